/*
 * Receives the reply to the online-message request that ShowsFragment sends on view creation;
 * onResult takes no action on it.
 */
package cn.talvirix.sse309.ishow.ui.activity.shows;

import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.ResultResponse;

class RecommendInitCallback implements RequestTask.ResultCallback<ResultResponse> {
    final ShowsFragment fragment;

    RecommendInitCallback(ShowsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ResultResponse resultResponse) {
    }
}
