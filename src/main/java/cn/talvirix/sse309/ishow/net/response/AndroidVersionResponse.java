/*
 * Reads the android_version string from the data object of a response whose inherited result
 * equals 1; otherwise androidVersion stays null.
 */
package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;
import org.json.JSONObject;

import cn.talvirix.sse309.ishow.net.JsonResponse;

public class AndroidVersionResponse extends JsonResponse {
	private static final String ANDROID_VERSION_KEY = "android_version";
	private JSONObject json;
	private String androidVersion;

	public String getAndroidVersion() {
		return androidVersion;
	}

	public void setAndroidVersion(String androidVersion) {
		this.androidVersion = androidVersion;
	}

	public AndroidVersionResponse(String json) throws JSONException {
		super(json);
		if (result == 1) {
			this.json = getData();
			// optString gives an empty string when the key is missing, so a present but empty
			// version and an absent one look the same.
			this.androidVersion = this.json.optString(ANDROID_VERSION_KEY);
		}
	}
}
