/*
 * Wraps a response whose parsing is done entirely by JsonResponse; the result check reads nothing
 * more.
 */
package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;
import org.json.JSONObject;

import cn.talvirix.sse309.ishow.net.JsonResponse;

public class ResultResponse extends JsonResponse{
	private JSONObject json;

	public ResultResponse(String json) throws JSONException {
		super(json);
		if(result == 1){
		}
	}

	

}
