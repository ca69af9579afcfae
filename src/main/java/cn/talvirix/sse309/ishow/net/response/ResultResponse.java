package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;
import org.json.JSONObject;

import cn.talvirix.sse309.ishow.net.ApiResponse2;

public class ResultResponse extends ApiResponse2{
	private JSONObject json;

	/**
	 * The result check has an empty body; only the superclass parsing takes effect.
	 */
	public ResultResponse(String json) throws JSONException {
		super(json);
		if(result == 1){
		}
	}

	

}
