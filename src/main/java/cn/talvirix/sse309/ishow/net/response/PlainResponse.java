package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;

import cn.talvirix.sse309.ishow.net.JsonResponse;

public class PlainResponse extends JsonResponse {
	
	/**
	 * Adds no parsing of its own beyond the JsonResponse constructor.
	 */
	public PlainResponse(String json) throws JSONException {
		super(json);
	}
}
