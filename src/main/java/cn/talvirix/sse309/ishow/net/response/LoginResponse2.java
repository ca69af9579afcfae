/*
 * Parses a login reply and copies it into the shared UserSession singleton while the object is
 * being constructed. Nothing changes unless resultCode is 1 and the data object is present. In
 * that case the optional userInfo block fills in the profile and cover image. The token, the
 * device-change flag and the logged-in state are then set whether or not userInfo was sent.
 */
package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;
import org.json.JSONObject;

import cn.talvirix.sse309.ishow.net.JsonResponse;
import cn.talvirix.sse309.ishow.model.ImageBean;
import cn.talvirix.sse309.ishow.model.UserSession;

public class LoginResponse2 extends JsonResponse {

	private static final String TOKEN = "token";
	private static final String USER_INFO = "userInfo";
	private static final String USER_ID = "userId";
	private static final String USER_NAME = "userName";
	private static final String PHONE_NUMBER = "phoneNumber";
	private static final String EMAIL = "email";
	private static final String IS_CHANGE_DEV = "isChangeDev";
	private static final String PORTRAIT = "portrait";
	private static final String IMAGE_DIR = "imageDir";
	private static final String EXT = "ext";
	private static final String RATIO = "ratio";

	private static final String IS_PAY = "isPay";
	private static final String USER_TYPE = "userType";

	private JSONObject json;

	private UserSession user = UserSession.getInstance();

	public LoginResponse2(String jsonStr) throws JSONException {
		super(jsonStr);

		if (1 == resultCode) {
			json = getData();

			if (json != null) {
				JSONObject userInfoJ = json.optJSONObject(USER_INFO);
				if (null != userInfoJ) {
					user=UserSession.getInstance();
					user.setUserName(userInfoJ.optString(USER_NAME));
					user.setUserId(userInfoJ.optInt(USER_ID));
					user.setEmail(userInfoJ.optString(EMAIL));
					user.setPhone(userInfoJ.optString(PHONE_NUMBER));
					// Only an isPay of exactly 1 enables the account; an absent key or any other
					// value disables it.
					user.setEnabled(userInfoJ.optInt(IS_PAY)==1);
					user.setUserType(userInfoJ.optInt(USER_TYPE));
					// Without a portrait object the cover becomes this default of empty prefix and
					// suffix with scale 0.0, so an earlier session's cover is not kept.
					ImageBean bean = new ImageBean("", "", 0.0);
					JSONObject portraitJson = userInfoJ
							.optJSONObject(PORTRAIT);
					if(null!=portraitJson) {
						bean.setPrefix(portraitJson.optString(IMAGE_DIR));
						bean.setSuffix(portraitJson.optString(EXT));
						bean.setScale(portraitJson.optDouble(RATIO));
					}
					user.setCover(bean);
				}

				user.setLoggedIn(true);
				user.setToken(json.optString(TOKEN));
				user.setDeviceChanged(json.optInt(IS_CHANGE_DEV));

			}
		}
	}
}
