package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;

import cn.talvirix.sse309.ishow.net.JsonResponse;

/**
 * Carries only the fields JsonResponse parses; no payload is read here.
 */
public class PassthroughResponse extends JsonResponse {

	public PassthroughResponse(String json) throws JSONException {
		super(json);
	}

}
