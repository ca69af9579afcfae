/*
 * Receives picker results for the publish screen and writes them into PublishShowActivity's static
 * text views and id fields.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.os.Handler;
import android.os.Message;

import cn.talvirix.sse309.ishow.model.Channel;
import cn.talvirix.sse309.ishow.model.Response;

/**
 * 接收频道（what=2）和群组（what=1）的选择结果
 */
class UiHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must match the what value, a Response for 1 and a Channel for 2, or the cast
        // throws; any other value does nothing.
        switch (msg.what) {
            case 1:
                Response group = (Response) msg.obj;
                PublishShowActivity.groupText.setText(group.getGroupName());
                PublishShowActivity.groupId = group.getGroupId();
                break;
            case 2:
                Channel channel = (Channel) msg.obj;
                PublishShowActivity.channelText.setText(channel.getName());
                PublishShowActivity.channelId = channel.getId();
                break;
        }
    }
}
