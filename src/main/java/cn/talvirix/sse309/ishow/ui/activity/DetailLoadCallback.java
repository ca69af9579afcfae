/*
 * Handles the show detail response for ShowDetailActivity. A missing response or a code other than
 * 1 puts the error view into its error state and hides the web view. A code of 1 stores the
 * response and binds it.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.view.View;

import cn.talvirix.sse309.ishow.net.RequestTask.ResultCallback;
import cn.talvirix.sse309.ishow.net.response.ShowDetailResponse;
import cn.talvirix.sse309.view.CustomErrorInfoView;

class DetailLoadCallback implements ResultCallback<ShowDetailResponse> {

	final ShowDetailActivity activity;
	
	DetailLoadCallback(ShowDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(ShowDetailResponse data) {
		if (data == null || data.getCode() != 1) {
			activity.errorView.setState(CustomErrorInfoView.State.ERROR);// 网络故障或没有这个秀
			activity.webView.setVisibility(View.GONE);
		} else {
			// detail has to be set before bindShowData runs, because that method reads it.
			activity.detail = data;
			activity.bindShowData();
			activity.errorView.setState(CustomErrorInfoView.State.SUCCESS);// 网络正常
		}
	}
}
