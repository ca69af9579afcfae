package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;

import cn.talvirix.sse309.ishow.net.ApiResponse2;

public class BareResponse extends ApiResponse2{

	/**
	 * Relies entirely on ApiResponse2 to parse the body and result.
	 */
	public BareResponse(String json) throws JSONException {
		super(json);
	}

}
