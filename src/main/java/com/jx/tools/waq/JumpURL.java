/*
 * Signs an ordered list of values for a redirect link and checks such signatures. Each value is
 * appended as its length, a colon and the value, then hashed twice with SALT, keeping 32
 * characters. Validation rebuilds this from request parameters named in params, in order, and
 * compares it with the signature parameter.
 */
package com.jx.tools.waq;

import com.jx.argo.BeatContext;

public class JumpURL extends Token{
	
	//生成跳转用签名串
	public String createForJumpURL(BeatContext beat, String[] params) throws Exception{
		String token = null;
		//按顺序把参数带长度拼接到一起
		for (String param : params) {
			// For instance, ["ab","c"] appends "2:ab1:c"; the lengths keep ["a","bc"] from giving
			// the same string.
			token = token + String.valueOf(param).length() + ":" + param;
		}
		//拼接salt对内容进行md5编码，生成签名串
		return Base.secMD5(Base.secMD5(token + SALT)).substring(0, 32);
	}
	
	//验证跳转用签名token
	public boolean validForJumpURL(BeatContext beat, String[] params) throws Exception {
		String token = null;
		try {
			//根据key值获取实参，并按key值顺序带长度拼接到一起
			for (String param : params) {
				String v = beat.getRequest().getParameter(param);
				// A missing parameter appends "4:null".
				token = token + String.valueOf(v).length() + ":" + v;
			}
			//拼接salt对内容进行md5编码，生成签名串
			String signval = Base.secMD5(Base.secMD5(token + SALT)).substring(0, 32);
			//获取传递过来的签名参数值
			String signval_by_url = beat.getRequest().getParameter(NAME);
			return signval_by_url.equalsIgnoreCase(signval);
		} catch (Exception e) {
			throw new Exception(e);
		}
	}
	
	//验证跳转用签名token
	public boolean validForJumpURL(BeatContext beat, String[] params, String name) throws Exception {
		String token = null;
		try {
			//根据key值获取实参，并按key值顺序带长度拼接到一起
			for (String param : params) {
				String v = beat.getRequest().getParameter(param);
				token = token + String.valueOf(v).length() + ":" + v;
			}
			//拼接salt对内容进行md5编码，生成签名串
			String signval = Base.secMD5(Base.secMD5(token + SALT)).substring(0, 32);
			//获取传递过来的签名参数值
			String signval_by_url = beat.getRequest().getParameter(name);
			return signval_by_url.equalsIgnoreCase(signval);
		} catch (Exception e) {
			throw new Exception(e);
		}
	}
	
}
