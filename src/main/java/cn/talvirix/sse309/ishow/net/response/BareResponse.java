package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;

import cn.talvirix.sse309.ishow.net.JsonResponse;

public class BareResponse extends JsonResponse{

	/**
	 * Relies entirely on JsonResponse to parse the body and result.
	 */
	public BareResponse(String json) throws JSONException {
		super(json);
	}

}
