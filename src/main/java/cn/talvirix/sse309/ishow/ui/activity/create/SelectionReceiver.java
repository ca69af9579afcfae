/*
 * The adapter is refreshed first so the grid's check marks match the selection, and then the
 * activity updates the views that depend on the selection.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 选中栏删除图片后，刷新图片列表的勾选、标题和下一步按钮
 */
class SelectionReceiver extends BroadcastReceiver {
    final AlbumActivity activity;

    SelectionReceiver(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.imageAdapter.notifyDataSetChanged();
        activity.updateSelectionState();
    }
}
