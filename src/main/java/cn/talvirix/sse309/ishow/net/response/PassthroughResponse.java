package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;

import cn.talvirix.sse309.ishow.net.ApiResponse2;

/**
 * Carries only the fields ApiResponse2 parses; no payload is read here.
 */
public class PassthroughResponse extends ApiResponse2 {

	public PassthroughResponse(String json) throws JSONException {
		super(json);
	}

}
