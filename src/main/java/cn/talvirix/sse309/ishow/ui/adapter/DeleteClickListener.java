/*
 * Click handler for a draft row's delete button; it passes the row view and position captured at
 * bind time to DraftListAdapter.deleteDraft.
 */
package cn.talvirix.sse309.ishow.ui.adapter;

import android.view.View;

/** 
 *<b>DraftListAdapter</b>中删除按钮的点击监听
 */    
class DeleteClickListener implements View.OnClickListener {
    final View view;
    final int position;
    final DraftListAdapter adapter;

    DeleteClickListener(DraftListAdapter adapter,View view, int position) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.deleteDraft(view, position);
    }
}
