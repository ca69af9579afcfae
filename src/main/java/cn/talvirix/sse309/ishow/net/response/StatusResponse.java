/*
 * Copies the result code and message from JsonResponse into its own fields for any result, not
 * only 1, and lets callers overwrite them through the setters.
 */
package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;

import cn.talvirix.sse309.ishow.net.JsonResponse;

public class StatusResponse extends JsonResponse{
	private String message;
	private int code;
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public StatusResponse(String json) throws JSONException {
		super(json);
		setCode(getResultCode());
		setMessage(getResultMessage());
	}
	

}
