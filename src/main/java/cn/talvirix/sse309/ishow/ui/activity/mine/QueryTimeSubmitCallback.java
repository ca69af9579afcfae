/*
 * Finishes QueryTimeActivity when the server answers the time query with code 1. Any non-null
 * reply's message is toasted, and a null reply shows the network error.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.UserAccountResponse;
import cn.talvirix.sse309.ishow.util.ToastUtils;

class QueryTimeSubmitCallback implements RequestTask.ResultCallback<UserAccountResponse> {
    final QueryTimeActivity activity;

    QueryTimeSubmitCallback(QueryTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(UserAccountResponse response) {
        // The dialog is closed first, whatever the reply.
        activity.showLoadingDialog(false);
        if (response == null) {
            ToastUtils.showToastResId(activity, R.string.internet_error);
        } else {
            if (response.getCode() == 1) {
                activity.finish();
            }
            ToastUtils.showToast(activity, response.getMessage());
        }
    }
}
