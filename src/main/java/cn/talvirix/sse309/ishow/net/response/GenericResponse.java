package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;

import cn.talvirix.sse309.ishow.net.JsonResponse;

/**
 * @Prject iShow
 * @Package cn.talvirix.sse309.ishow.net.response
 * @Description GenericResponse.java
 */

public class GenericResponse extends JsonResponse {

	/**
	 * Adds no fields. Only what JsonResponse parses is available.
	 */
	public GenericResponse(String jsonStr) throws JSONException {
		super(jsonStr);
	}

}
