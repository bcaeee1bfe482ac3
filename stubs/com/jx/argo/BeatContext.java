// 代替 Argo web 框架的 BeatContext，只有本库调用的成员
package com.jx.argo;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BeatContext {

	private final HttpServletRequest request;
	private final HttpServletResponse response;
	private final Model model = new Model();

	public BeatContext(HttpServletRequest request, HttpServletResponse response) {
		this.request = request;
		this.response = response;
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public HttpServletResponse getResponse() {
		return response;
	}

	public Model getModel() {
		return model;
	}

	//页面模型，按键读取
	public static class Model extends HashMap<String, Object> {
		public void add(String key, Object value) {
			put(key, value);
		}
	}
}
