/*
 * Forwards a delete tap on a MineShowAdapter row to confirmDelete with the position captured at
 * bind time, so nothing is deleted until the user confirms.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.view.View;

class MineShowDeleteListener implements View.OnClickListener {
    final MineShowAdapter adapter;
    final int position;

    MineShowDeleteListener(MineShowAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        adapter.confirmDelete(position);
    }
}
