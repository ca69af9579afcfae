/*
 * Toggles the draft adapter between edit and normal mode and relabels the button to match:
 * "finish" while editing, "edit" otherwise.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;

import cn.talvirix.sse309.ishow.R;

class DraftEditClickListener implements View.OnClickListener {
    final DraftListActivity activity;

    DraftEditClickListener(DraftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.draftAdapter.getEditMode()) {
            activity.draftAdapter.setEditMode(false);
            activity.editButton.setText(R.string.edit);
        } else {
            activity.draftAdapter.setEditMode(true);
            activity.editButton.setText(R.string.finish);
        }
        // The adapter is refreshed after the mode flips, so the rows redraw in the new mode.
        activity.draftAdapter.notifyDataSetChanged();
    }
}
