/*
 * Stores the data object from JsonResponse in a private field only when the inherited result
 * equals 1; otherwise the field stays null.
 */
package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;
import org.json.JSONObject;

import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.JsonResponse;

public class UserInfoResponse extends JsonResponse {
	
	private UserSession userInfo;
	private JSONObject json;
	
	public UserInfoResponse(String json) throws JSONException {
		super(json);
		if(result == 1){
			this.json = getData();
		}
	}

}
