/*
 * Holds the data object from JsonResponse, read only when the inherited result equals 1; otherwise
 * the field stays null.
 */
package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;
import org.json.JSONObject;

import cn.talvirix.sse309.ishow.net.JsonResponse;

public class JsonPayloadResponse extends JsonResponse {

	private JSONObject json;

	public JsonPayloadResponse(String json) throws JSONException {
		super(json);
		if (result == 1) {
			this.json = getData();
		}
	}

}
