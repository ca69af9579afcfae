/*
 * Receives the group picked for a text show and writes its name and id into ALLTextActivity's
 * static view and field.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.os.Handler;
import android.os.Message;

import cn.talvirix.sse309.ishow.model.Response;

/**
 * 接收群组（what=1）的选择结果
 */
class ALLTextHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        // Any other what value is ignored.
        if (msg.what == 1) {
            Response group = (Response) msg.obj;
            ALLTextActivity.joinGroupView.setText(group.getGroupName());
            ALLTextActivity.selectedGroupId = group.getGroupId();
        }
    }
}
