/*
 * Issues and checks a token stored in a cookie. The cookie, named PRE plus the key, holds a random
 * value, and the page model gets the first 32 characters of Base.secMD5 of that value plus SALT.
 * Validation rebuilds that digest from the cookie and compares it with the request parameter of
 * the same key. A create call must therefore have set the cookie on an earlier response.
 */
package com.jx.tools.waq;

import com.jx.argo.BeatContext;

import javax.servlet.http.Cookie;

public class CSRF extends Token {

	/**
	 * An existing cookie is reused, so reloading a page keeps the token; a new one is made only
	 * when the cookie is absent. The model maps VALUE to the digest and NAME to itself.
	 */
	public void createCookieToken(BeatContext beat) throws Exception {
		Cookie ctoken = Base.getCookieByName(beat.getRequest(), this.PRE + NAME);
		if (ctoken == null) {
			String token = Base.generateToken();
			Base.addCookie(beat.getResponse(), PRE + NAME, token, EXPIREDTIME, true);
			token = Base.secMD5(token + SALT).substring(0, 32);
			beat.getModel().add(VALUE, token);
		} else {
			beat.getModel().add(VALUE, Base.secMD5(ctoken.getValue() + SALT).substring(0, 32));
		}
		beat.getModel().add(NAME, NAME);
	}
	
	/**
	 * Same flow, but name is the cookie suffix and form key, and val is the model key for the
	 * digest.
	 */
	public void createCookieToken(BeatContext beat, String name, String val) throws Exception {
		Cookie ctoken = Base.getCookieByName(beat.getRequest(), this.PRE + name);
		if (ctoken == null) {
			String token = Base.generateToken();
			Base.addCookie(beat.getResponse(), PRE + name, token, EXPIREDTIME, true);
			token = Base.secMD5(token + SALT).substring(0, 32);
			beat.getModel().add(val, token);
		} else {
			beat.getModel().add(val, Base.secMD5(ctoken.getValue() + SALT).substring(0, 32));
		}
		beat.getModel().add(name, name);
	}

	/**
	 * A missing cookie or parameter raises an exception that is rethrown wrapped. Case is ignored
	 * when comparing.
	 */
	public boolean validCookieToken(BeatContext beat) throws Exception {
		boolean result = false;
		try {
			Cookie ctoken = Base.getCookieByName(beat.getRequest(), this.PRE + NAME);
			//比较传过来的token和自己产生的token
			String ftoken = beat.getRequest().getParameter(NAME);

			String token = Base.secMD5(ctoken.getValue() + SALT).substring(0, 32);

			result = ftoken.equalsIgnoreCase(token);
		} catch (Exception e) {
			throw new Exception(e);
		}

		return result;
	}
	
	public boolean validCookieToken(BeatContext beat, String name) throws Exception {
		boolean result = false;
		try {
			Cookie ctoken = Base.getCookieByName(beat.getRequest(), this.PRE + name);
			//比较传过来的token和自己产生的token
			String ftoken = beat.getRequest().getParameter(name);

			String token = Base.secMD5(ctoken.getValue() + SALT).substring(0, 32);

			result = ftoken.equalsIgnoreCase(token);
		} catch (Exception e) {
			throw new Exception(e);
		}

		return result;
	}

}
