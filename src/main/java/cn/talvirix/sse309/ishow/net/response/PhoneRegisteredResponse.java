/*
 * Reply to a phone registration check that keeps only the envelope. Callers read the outcome
 * through getResultCode and getMessage in JsonResponse.
 */
package cn.talvirix.sse309.ishow.net.response;

import org.json.JSONException;

import cn.talvirix.sse309.ishow.net.JsonResponse;

/**
 * @Prject iShow
 * @Package cn.talvirix.sse309.ishow.net.response
 * @Description 用户状态相应类
 */
public class PhoneRegisteredResponse extends JsonResponse {

	/**
	 * Only the base class parsing applies. A result code of 1 adds nothing.
	 */
	public PhoneRegisteredResponse(String jsonStr) throws JSONException {
		super(jsonStr);
		
		if (1 == getResultCode()) {
		}
	}

}
