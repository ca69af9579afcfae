/*
 * Copies the result code and message parsed by JsonResponse into fields of its own, which callers
 * can read or overwrite through the getters and setters without touching the base values.
 */
package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;

import cn.talvirix.sse309.ishow.net.JsonResponse;

/**
 * @Prject iShow
 * @Package cn.talvirix.sse309.ishow.net.response
 * @Description MessageResponse.java
 */
public class MessageResponse extends JsonResponse {

    /**
     * Starts as the base result code; setCode changes only this copy.
     */
    private int code;

    private String message;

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

    public MessageResponse(String jsonStr) throws JSONException {
        super(jsonStr);
        setCode(getResultCode());
        setMessage(getResultMessage());
    }

}
