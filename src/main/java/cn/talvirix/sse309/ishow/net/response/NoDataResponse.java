package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;

import cn.talvirix.sse309.ishow.net.ApiResponse2;

public class NoDataResponse extends ApiResponse2 {
	

	/**
	 * Nothing beyond the superclass parsing; the body is never inspected here.
	 */
	public NoDataResponse(String json) throws JSONException {
		super(json);
	}

}
