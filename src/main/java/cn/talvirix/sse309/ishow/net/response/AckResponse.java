package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;

import cn.talvirix.sse309.ishow.net.ApiResponse2;

/**
 * Exposes only what ApiResponse2 parses; no data fields are read.
 */
public class AckResponse extends ApiResponse2 {
	public AckResponse(String json) throws JSONException{
		super(json);
	}
}
