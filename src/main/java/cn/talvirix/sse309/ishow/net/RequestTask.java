/*
 * Runs one BaseRequest off the main thread and delivers the parsed reply, or null, to a
 * ResultCallback on the main thread. The callback's type is not checked, so T must match the
 * ApiResponse subclass that the request's parseResponse returns.
 */
package cn.talvirix.sse309.ishow.net;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

/**
 * 在后台发送一个请求，用请求自己的 parseResponse 解析，然后在主线程把结果交给回调。
 * Any failure (no connection, HTTP error, empty or bad reply) reaches the callback as null.
 */
public class RequestTask<T> extends AsyncTask<BaseRequest, Void, ApiResponse> {

	/**
	 * A callback implements one of the two methods; onResponse is the one the task calls.
	 */
	public interface ResultCallback<T> {
		default void onResult(T result) {
		}

		/**
		 * The task calls onResponse, which falls through to onResult unless it is overridden. A
		 * callback can therefore implement either method.
		 */
		default void onResponse(T result) {
			onResult(result);
		}
	}

	private final ResultCallback<?> callback;

	public RequestTask(ResultCallback<?> callback) {
		this.callback = callback;
	}

	@Override
	protected ApiResponse doInBackground(BaseRequest... requests) {
		// Only the first request passed to execute is sent, and any others are ignored.
		BaseRequest request = requests[0];
		try {
			String body = request.post();
			// A null or empty body skips parsing and yields null.
			return TextUtils.isEmpty(body) ? null : request.parseResponse(body);
		} catch (Exception e) {
			// The log tag is the request's queryName.
			Log.w(request.queryName(), "request failed: " + e);
			return null;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onPostExecute(ApiResponse result) {
		((ResultCallback<ApiResponse>) callback).onResponse(result);
	}
}
