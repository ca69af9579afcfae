/*
 * Opens the group picker from the text show screen and marks the launch with FROM_ALL_TEXT, so the
 * picker can tell this caller apart from the publish screen, which passes FROM_PUBLISH.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.os.Bundle;
import android.view.View;

/**
 * 加入群组，结果经 ALLTextActivity.handler 返回
 */
class JoinGroupClickListener implements View.OnClickListener {
    final ALLTextActivity activity;

    JoinGroupClickListener(ALLTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt(ChooseGroupActivity.FROM_EXTRA, ChooseGroupActivity.FROM_ALL_TEXT);
        activity.startActivityWithExtras(ChooseGroupActivity.class, bundle);
    }
}
