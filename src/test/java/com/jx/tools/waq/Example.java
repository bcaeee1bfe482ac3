/*
 * Runs an embedded Jetty server whose one servlet routes four paths to the library. /form issues a
 * CSRF token and prints the page model, /submit checks it, /sign signs the values given as v, and
 * /jump checks the parameters named by k. Any exception becomes a 400 carrying its message, and
 * unknown paths get a 404.
 */
package com.jx.tools.waq;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

import com.jx.argo.BeatContext;

//示例：Jetty里像Argo控制器一样调用本库
public class Example extends HttpServlet {

	@Override
	protected void service(HttpServletRequest req, HttpServletResponse res) throws java.io.IOException {
		BeatContext beat = new BeatContext(req, res);
		Object body;
		try {
			// A request with no path info makes this switch throw NullPointerException, which the
			// catch turns into a 400.
			switch (req.getPathInfo()) {
			case "/form":
				new CSRF().createCookieToken(beat);
				body = beat.getModel();
				break;
			case "/submit":
				body = new CSRF().validCookieToken(beat);
				break;
			case "/sign":
				body = new JumpURL().createForJumpURL(beat, req.getParameterValues("v"));
				break;
			case "/jump":
				body = new JumpURL().validForJumpURL(beat, req.getParameterValues("k"));
				break;
			default:
				res.sendError(404);
				return;
			}
		} catch (Exception e) {
			res.sendError(400, e.getMessage());
			return;
		}
		res.getWriter().println(body);
	}

	public static void main(String[] args) throws Exception {
		// The port comes from the first argument, or 8080 when there is none.
		Server server = new Server(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(new ServletHolder(new Example()), "/*");
		server.setHandler(context);
		server.start();
		server.join();
	}
}
