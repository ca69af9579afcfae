package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;

import cn.talvirix.sse309.ishow.net.JsonResponse;

/**
 * Exposes only what JsonResponse parses; no data fields are read.
 */
public class AckResponse extends JsonResponse {
	public AckResponse(String json) throws JSONException{
		super(json);
	}
}
