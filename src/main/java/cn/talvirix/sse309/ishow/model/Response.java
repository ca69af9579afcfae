package cn.talvirix.sse309.ishow.model;

/**
 * 群组：code 为群组 id，message 为群组名称。
 */
public class Response {

	private int code;
	private String message;

	public Response() {
	}

	public Response(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
