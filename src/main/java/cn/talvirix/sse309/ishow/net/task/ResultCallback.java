/*
 * Upload callback that routes RequestTask's onResult to onUploadFinished, so implementers write
 * only that method.
 */
package cn.talvirix.sse309.ishow.net.task;

import cn.talvirix.sse309.ishow.net.RequestTask;

/**
 * 上传结束的回调；null 表示上传失败。
 */
public interface ResultCallback<T> extends RequestTask.ResultCallback<T> {

	void onUploadFinished(T result);

	@Override
	default void onResult(T result) {
		onUploadFinished(result);
	}
}
