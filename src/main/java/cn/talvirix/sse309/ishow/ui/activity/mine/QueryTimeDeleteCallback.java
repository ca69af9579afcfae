package cn.talvirix.sse309.ishow.ui.activity.mine;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.UserPreferenceResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

/**
 * Handles the reply after the time slot is deleted.
 */
class QueryTimeDeleteCallback implements RequestTask.ResultCallback<UserPreferenceResponse> {
    final QueryTimeActivity activity;

    QueryTimeDeleteCallback(QueryTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(UserPreferenceResponse response) {
        // Any reply that is null or not code 1 shows the same network error tip, so the server
        // message is dropped.
        if (response != null && response.getCode() == 1) {
            ToastUtils.showToast(activity, response.getMessage());
            activity.finish();
        } else {
            ToastUtils.showToastResId(activity, R.string.internet_error);
        }
    }
}
