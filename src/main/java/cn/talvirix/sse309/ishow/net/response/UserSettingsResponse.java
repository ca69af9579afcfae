/*
 * Keeps the data object from JsonResponse in a private field when the inherited result equals 1;
 * for any other result it remains null.
 */
package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;
import org.json.JSONObject;

import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.JsonResponse;

public class UserSettingsResponse extends JsonResponse {
	
	private UserSession userInfo;
	private JSONObject json;

	public UserSettingsResponse(String json) throws JSONException {
		super(json);
		if(result == 1){
			this.json = getData();
		}
	}

}
