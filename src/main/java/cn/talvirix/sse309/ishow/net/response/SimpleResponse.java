package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;

import cn.talvirix.sse309.ishow.net.JsonResponse;

/**
 * Adds nothing to JsonResponse; all parsing happens in the superclass constructor.
 */
public class SimpleResponse extends JsonResponse {

	public SimpleResponse(String json) throws JSONException {
		super(json);
	}

}
