package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;

import cn.talvirix.sse309.ishow.net.ApiResponse2;

/**
 * Adds no fields; the result state comes entirely from ApiResponse2.
 */
public class StatusOnlyResponse extends ApiResponse2{

	public StatusOnlyResponse(String json) throws JSONException {
		super(json);
	}

}
