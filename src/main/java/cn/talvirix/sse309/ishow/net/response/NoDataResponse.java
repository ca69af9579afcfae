/*
 * Parses a response body through JsonResponse only, adding no fields or accessors of its own.
 */
package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;

import cn.talvirix.sse309.ishow.net.JsonResponse;

public class NoDataResponse extends JsonResponse {
	

	public NoDataResponse(String json) throws JSONException {
		super(json);
	}

}
