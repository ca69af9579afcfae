/*
 * Parses the outer envelope of every JSON reply: the result code, the message and the data object.
 * Subclasses call this constructor first and then read their fields from getData. The numeric and
 * text accessors are alternate names for the same two values.
 */
package cn.talvirix.sse309.ishow.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回的外层 JSON：{"result": 1, "message": "...", "data": {...}}，result 1 为成功。
 */
public class JsonResponse extends ApiResponse {

	protected int result;
	protected int resultCode;
	private String message;
	private JSONObject data;

	public JsonResponse(String json) throws JSONException {
		JSONObject envelope = new JSONObject(json);
		// optInt gives 0 when result is missing or not a number, so such a reply never counts as
		// success. result and resultCode always hold the same value.
		result = resultCode = envelope.optInt("result");
		message = envelope.optString("message");
		// optJSONObject gives null when data is missing or is not an object.
		data = envelope.optJSONObject("data");
	}

	public int getResultCode() {
		return resultCode;
	}

	public int getCode() {
		return resultCode;
	}

	public int getCheck() {
		return resultCode;
	}

	public int getStatus() {
		return resultCode;
	}

	public String getResultMessage() {
		return message;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * The data object, or null when the reply has none.
	 */
	protected JSONObject getData() {
		return data;
	}
}
