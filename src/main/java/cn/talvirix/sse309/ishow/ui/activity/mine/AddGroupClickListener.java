package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.util.ToastUtils;

/**
 * Create button for a new group.
 */
class AddGroupClickListener implements View.OnClickListener {
    final AddGroupActivity activity;

    AddGroupClickListener(AddGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only an empty name is blocked, so a name made only of spaces goes through to submitGroup.
        if (activity.groupNameEdit.getText().toString().isEmpty()) {
            ToastUtils.showToast(activity, activity.getString(R.string.group_name_empty_tip));
        } else {
            activity.submitGroup();
        }
    }
}
