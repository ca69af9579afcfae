/*
 * Opens the group picker from the publish screen and marks the launch with FROM_PUBLISH, so the
 * picker can tell this caller apart from the text show screen, which passes FROM_ALL_TEXT.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.os.Bundle;
import android.view.View;

/**
 * 加入群组，结果经 PublishShowActivity.handler 返回
 */
class GroupClickListener implements View.OnClickListener {
    final PublishShowActivity activity;

    GroupClickListener(PublishShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt(ChooseGroupActivity.FROM_EXTRA, ChooseGroupActivity.FROM_PUBLISH);
        activity.startActivityWithExtras(ChooseGroupActivity.class, bundle);
    }
}
