package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;

import cn.talvirix.sse309.ishow.net.JsonResponse;

/**
 * Adds no fields; the result state comes entirely from JsonResponse.
 */
public class StatusOnlyResponse extends JsonResponse{

	public StatusOnlyResponse(String json) throws JSONException {
		super(json);
	}

}
