package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;

import cn.talvirix.sse309.ishow.net.ApiResponse2;

/**
 * @Prject iShow
 * @Package cn.talvirix.sse309.ishow.net.response
 * @Description GenericResponse.java
 */

public class GenericResponse extends ApiResponse2 {

	/**
	 * Adds no fields. Only what ApiResponse2 parses is available.
	 */
	public GenericResponse(String jsonStr) throws JSONException {
		super(jsonStr);
	}

}
