/*
 * Applies a login response to the UserSession instance when the inherited result equals 1. User
 * name, id, email, phone and portrait come from the userInfo object if it is present. The session
 * is then marked logged in and given the token and device-change flag from the top level of data.
 * For any other result nothing is written to the session.
 */
package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;
import org.json.JSONObject;

import cn.talvirix.sse309.ishow.model.ImageBean;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.JsonResponse;

public class LoginResponse extends JsonResponse {
	private static final String TOKEN_KEY = "token";
	private static final String USER_INFO_KEY = "userInfo";
	private static final String USER_ID_KEY = "userId";
	private static final String USER_NAME_KEY = "userName";
	private static final String PHONE_NUMBER_KEY = "phoneNumber";
	private static final String EMAIL_KEY = "email";
	private static final String IS_CHANGE_DEV_KEY = "isChangeDev";

	private static final String PORTRAIT_KEY = "portrait";
	private static final String IMAGE_DIR_KEY = "imageDir";
	private static final String EXT_KEY = "ext";
	private static final String RATIO_KEY = "ratio";

	private JSONObject json;
	private UserSession userInfo = UserSession.getInstance();

	public LoginResponse(String json) throws JSONException {
		super(json);
		if (result == 1) {
			this.json = getData();
			JSONObject user = this.json.optJSONObject(USER_INFO_KEY);
			if (user != null) {
				userInfo = UserSession.getInstance();
				userInfo.setUserName(user.optString(USER_NAME_KEY));
				userInfo.setUserId(user.optInt(USER_ID_KEY));
				userInfo.setEmail(user.optString(EMAIL_KEY));
				userInfo.setPhone(user.optString(PHONE_NUMBER_KEY));
				// Portrait defaults to empty strings and 0.0.
				ImageBean cover = new ImageBean("", "", 0.0);
				JSONObject coverJSONObject = user.optJSONObject(PORTRAIT_KEY);
				if (coverJSONObject != null) {
					cover.setPrefix(coverJSONObject.optString(IMAGE_DIR_KEY));
					cover.setSuffix(coverJSONObject.optString(EXT_KEY));
					// optDouble returns NaN, not 0.0, when a portrait has no ratio, so the default
					// scale survives only when portrait itself is missing.
					cover.setScale(coverJSONObject.optDouble(RATIO_KEY));
				}
				userInfo.setCover(cover);

			}
			// These three calls run even when userInfo is absent, so a data object holding only a
			// token still marks the session logged in.
			userInfo.setLoggedIn(true);
			userInfo.setToken(this.json.optString("token"));
			userInfo.setDeviceChanged(this.json.optInt(IS_CHANGE_DEV_KEY));
		}

	}

}
