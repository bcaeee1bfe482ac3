/*
 * Exercises CSRF and JumpURL through a BeatContext built on Spring mock requests and responses.
 * JUnit makes a new instance for each test method, so every test starts with empty mocks.
 */
package com.jx.tools.waq;

import static org.junit.Assert.*;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import com.jx.argo.BeatContext;

public class WaqTest {

	MockHttpServletRequest req = new MockHttpServletRequest();
	MockHttpServletResponse res = new MockHttpServletResponse();
	BeatContext beat = new BeatContext(req, res);

	@Test
	public void csrfToken() throws Exception {
		CSRF csrf = new CSRF();
		csrf.createCookieToken(beat);
		Cookie c = res.getCookie("secwbtk");
		assertTrue(c.isHttpOnly());
		assertEquals(600, c.getMaxAge());
		assertEquals("/", c.getPath());
		assertEquals("wbtk", beat.getModel().get("wbtk"));
		String v = (String) beat.getModel().get("wbtv");
		assertTrue(v.matches("[0-9a-f]{32}"));

		// Sending the issued cookie back with the model's token as parameter wbtk acts like a real
		// form submit.
		req.setCookies(c);
		req.setParameter("wbtk", v);
		assertTrue(csrf.validCookieToken(beat));
		// replace swaps every occurrence of the first character for x, so the value surely differs
		// and validation must fail.
		req.setParameter("wbtk", v.replace(v.charAt(0), 'x'));
		assertFalse(csrf.validCookieToken(beat));

		BeatContext again = new BeatContext(req, new MockHttpServletResponse());
		// The request already holds secwbtk, so no new cookie is set and the existing token is
		// reused in the model.
		csrf.createCookieToken(again);
		assertNull(((MockHttpServletResponse) again.getResponse()).getCookie("secwbtk"));
		assertEquals(v, again.getModel().get("wbtv"));

		BeatContext named = new BeatContext(req, res);
		// A custom name n gives cookie secn, with the token stored under model key nv.
		csrf.createCookieToken(named, "n", "nv");
		req.setCookies(res.getCookie("secn"));
		req.setParameter("n", (String) named.getModel().get("nv"));
		assertTrue(csrf.validCookieToken(named, "n"));
	}

	@Test(expected = Exception.class)
	public void csrfWithoutCookie() throws Exception {
		req.setParameter("wbtk", "x");
		new CSRF().validCookieToken(beat);
	}

	@Test
	public void jumpURL() throws Exception {
		JumpURL jump = new JumpURL();
		String sign = jump.createForJumpURL(beat, new String[] { "1", "b" });
		String[] keys = { "id", "t" };
		req.setParameter("id", "1");
		req.setParameter("t", "b");
		req.setParameter("wbtk", sign);
		assertTrue(jump.validForJumpURL(beat, keys));
		req.setParameter("wbtk", "x");
		req.setParameter("s", sign);
		// The third argument names the parameter holding the signature, so the bad wbtk value set
		// above is not read.
		assertTrue(jump.validForJumpURL(beat, keys, "s"));
		req.setParameter("id", "2");
		assertFalse(jump.validForJumpURL(beat, keys, "s"));
		// "1b" with "" joins to the same text as "1" with "b", so this failing check shows that
		// value boundaries count in the signature.
		req.setParameter("id", "1b");
		req.setParameter("t", "");
		assertFalse(jump.validForJumpURL(beat, keys, "s"));
		// Setting waq.salt changes the signature, and the property is cleared so it does not leak
		// into other tests.
		System.setProperty("waq.salt", "k");
		assertNotEquals(sign, new JumpURL().createForJumpURL(beat, new String[] { "1", "b" }));
		System.clearProperty("waq.salt");
	}
}
