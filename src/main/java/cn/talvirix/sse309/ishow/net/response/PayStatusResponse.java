/*
 * Reads the integer pay value from the data object when the inherited result equals 1.
 */
package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;
import org.json.JSONObject;

import cn.talvirix.sse309.ishow.net.JsonResponse;

public class PayStatusResponse extends JsonResponse {

	private static final String PAY_KEY = "pay";
	public static final int PAY_TYPE_1 = 1;
	public static final int PAY_TYPE_2 = 2;
	public static final int PAY_TYPE_3 = 3;

	private JSONObject json;
	private int pay;

	/**
	 * Returns 0 when the result was not 1, data was null or pay was missing, and none of the three
	 * constants is 0.
	 */
	public int getPay() {
		return pay;
	}

	public PayStatusResponse(String json) throws JSONException {
		super(json);
		if (result == 1) {
			this.json = getData();
			if (this.json != null) {
				this.pay = this.json.optInt(PAY_KEY);
			}

		}
	}

}
