/*
 * Handles the server's reply to a show deletion started by MineShowAdapter.deleteShow. A null
 * result gets the network error toast. A status of 1 removes the show at the stored position and
 * refreshes the list, and any non-null result shows the server's message.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.JsonPayloadResponse;
import cn.talvirix.sse309.ishow.util.DialogUtils;
import cn.talvirix.sse309.ishow.util.ToastUtils;

class DeleteShowCallback implements RequestTask.ResultCallback<JsonPayloadResponse> {
    final MineShowAdapter adapter;
    /**
     * Index into adapter.shows captured when the delete was issued; the removal uses it unchanged.
     */
    final int position;

    DeleteShowCallback(MineShowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onResult(JsonPayloadResponse result) {
        // The progress dialog is finished first, for every result: as a success only on status 1.
        DialogUtils.finishProgressDialog(result != null && result.getStatus() == 1);
        if (result==null) {
            ToastUtils.showToastResId(adapter.activity, R.string.internet_error);
        } else {
            if (result.getStatus() == 1) {
                // The show is removed before notifyDataSetChanged so the redrawn list no longer
                // has that row.
                adapter.shows.remove(position);
                adapter.notifyDataSetChanged();
            }
            ToastUtils.showToast(adapter.activity, result.getMessage());

        }
    }
}
