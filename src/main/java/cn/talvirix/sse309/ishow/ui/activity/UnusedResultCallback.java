/*
 * Receives the reply to ShowDetailActivity's share-count request. onResult does nothing, so the
 * response is dropped whether it succeeds or fails.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import cn.talvirix.sse309.ishow.net.RequestTask.ResultCallback;
import cn.talvirix.sse309.ishow.net.response.UserRoleResponse;

class UnusedResultCallback implements ResultCallback<UserRoleResponse> {

	final ShowDetailActivity activity;
	
	UnusedResultCallback(ShowDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(UserRoleResponse data) {
	}
}
