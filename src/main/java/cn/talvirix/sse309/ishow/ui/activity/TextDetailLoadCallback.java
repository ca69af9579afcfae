/*
 * A network result handler for the text show detail screen: it writes the reply into the
 * activity's detail field and then asks the activity to redraw from that field.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.ShowDetailResponse;

/**
 * Applies a detail response only when it is non-null with code 1. Anything else is ignored and the
 * activity keeps its previous detail.
 */
class TextDetailLoadCallback implements RequestTask.ResultCallback<ShowDetailResponse> {
    final TextShowDetailActivity activity;

    TextDetailLoadCallback(TextShowDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ShowDetailResponse response) {
        // A null reply and any code other than 1 fall through silently, so no error message is
        // shown here.
        if (response != null && response.getCode() == 1) {
            // Stored before bindData runs so the new response is already in place.
            activity.detail = response;
            activity.bindData();
        }
    }
}
