/*
 * Static, stateless helpers for servlet cookies, random tokens and MD5 hex digests, so they can be
 * called in any order.
 */
package com.jx.tools.waq;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Base {

	//按名取请求中的Cookie，没有时返回null
	public static Cookie getCookieByName(HttpServletRequest request, String name) {
		Cookie[] cookies = request.getCookies();
		// getCookies gives null when the request carries no cookies, so this guard is needed
		// before looping.
		if (cookies == null) {
			return null;
		}
		for (Cookie cookie : cookies) {
			// Names are compared case-sensitively and the first match wins, so later cookies with
			// the same name are ignored.
			if (cookie.getName().equals(name)) {
				return cookie;
			}
		}
		return null;
	}

	//生成随机token，只含字母和数字
	public static String generateToken() {
		// A UUID string has 32 lowercase hex digits and four hyphens, so removing the hyphens
		// leaves exactly 32 hex characters.
		return UUID.randomUUID().toString().replace("-", "");
	}

	//写Cookie，路径为根
	public static void addCookie(HttpServletResponse response, String name, String value, int maxAge, boolean httpOnly) {
		Cookie cookie = new Cookie(name, value);
		cookie.setMaxAge(maxAge);
		cookie.setHttpOnly(httpOnly);
		cookie.setPath("/");
		response.addCookie(cookie);
	}

	//md5编码，32位小写十六进制
	public static String secMD5(String str) throws Exception {
		byte[] md5 = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
		// Signum 1 keeps the number non-negative, and %032x pads leading zeros, so a digest
		// starting with byte 0x00 still gives 32 characters.
		return String.format("%032x", new BigInteger(1, md5));
	}
}
