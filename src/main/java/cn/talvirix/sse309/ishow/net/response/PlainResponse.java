package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;

import cn.talvirix.sse309.ishow.net.ApiResponse2;

public class PlainResponse extends ApiResponse2 {
	
	/**
	 * Adds no parsing of its own beyond the ApiResponse2 constructor.
	 */
	public PlainResponse(String json) throws JSONException {
		super(json);
	}
}
