package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;

import cn.talvirix.sse309.ishow.net.ApiResponse2;

/**
 * Adds nothing to ApiResponse2; all parsing happens in the superclass constructor.
 */
public class SimpleResponse extends ApiResponse2 {

	public SimpleResponse(String json) throws JSONException {
		super(json);
	}

}
