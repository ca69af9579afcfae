/*
 * Applies a user-info response to the UserSession instance when the inherited result equals 1 and
 * data is present. When userInfo exists, it supplies the name, id, email, phone, an enabled flag
 * from isPay and the portrait, and the user type is set to 2. The session is then marked not
 * logged in and given the top-level token, even if userInfo was missing.
 */
package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;
import org.json.JSONObject;

import cn.talvirix.sse309.ishow.model.ImageBean;
import cn.talvirix.sse309.ishow.model.UserSession;
import cn.talvirix.sse309.ishow.net.JsonResponse;

public class UserSessionResponse extends JsonResponse {
	private static final String TOKEN_KEY = "token";
	private static final String USER_INFO_KEY = "userInfo";
	private static final String USER_ID_KEY = "userId";
	private static final String USER_NAME_KEY = "userName";
	private static final String PHONE_NUMBER_KEY = "phoneNumber";
	private static final String EMAIL_KEY = "email";

	private static final String PORTRAIT_KEY = "portrait";
	private static final String IMAGE_DIR_KEY = "imageDir";
	private static final String EXT_KEY = "ext";
	private static final String RATIO_KEY = "ratio";
	
	private static final String IS_PAY_KEY = "isPay";
	private static final String USER_TYPE_KEY = "userType";

	private JSONObject json;
	private UserSession userInfo = UserSession.getInstance();

	public UserSessionResponse(String json) throws JSONException {
		super(json);
		if (result == 1) {
			this.json = getData();
			if(this.json!=null){
				JSONObject user = this.json.optJSONObject(USER_INFO_KEY);
				if (user != null) {
					userInfo = UserSession.getInstance();
					userInfo.setUserName(user.optString(USER_NAME_KEY));
					userInfo.setUserId(user.optInt(USER_ID_KEY));
					userInfo.setEmail(user.optString(EMAIL_KEY));
					userInfo.setPhone(user.optString(PHONE_NUMBER_KEY));
					// Only an isPay of exactly 1 enables the user; 0, a missing key or any other
					// number gives false.
					userInfo.setEnabled(user.optInt(IS_PAY_KEY)==1 ? true : false);
					userInfo.setUserType(2);
					ImageBean cover = new ImageBean("", "", 0.0);
					JSONObject coverJSONObject = user.optJSONObject(PORTRAIT_KEY);
					if (coverJSONObject != null) {
						cover.setPrefix(coverJSONObject.optString(IMAGE_DIR_KEY));
						cover.setSuffix(coverJSONObject.optString(EXT_KEY));
						// A portrait that has no ratio leaves a NaN scale, since optDouble
						// defaults to NaN.
						cover.setScale(coverJSONObject.optDouble(RATIO_KEY));
					}
					userInfo.setCover(cover);
				}
				userInfo.setLoggedIn(false);
				userInfo.setToken(this.json.optString(TOKEN_KEY));
			}
		}

	}
}
