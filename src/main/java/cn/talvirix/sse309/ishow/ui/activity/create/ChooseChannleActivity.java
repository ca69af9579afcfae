/*
 * Lists channels and passes the one the user toggles back to the publish screen. The adapter is
 * built on an initially empty channels list, and loadChannels runs a GetPlateRequest through
 * RequestTask with a ChannelListCallback. On a toggle, the callback takes the Channel at that
 * position from the same list, posts it to PublishShowActivity's static handler and closes this
 * screen.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ToggleButton;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.model.Channel;
import cn.talvirix.sse309.ishow.net.BaseRequest;
import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.query.GetPlateRequest;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;
import cn.talvirix.sse309.ishow.ui.adapter.ChannelChooserAdapter;
import cn.talvirix.sse309.ishow.ui.adapter.ChannelChooserAdapter.ChannelCheckListener;

import java.util.ArrayList;

public class ChooseChannleActivity extends BaseActivity {
	private final String TAG = ChooseChannleActivity.class.getSimpleName();

	private ListView channelList;
	ChannelChooserAdapter channelAdapter;
	ArrayList<Channel> channels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_channle);
		initListView();
		setItemListener();
		loadChannels();
	}
	private void initListView() {
		channelList = (ListView) findViewById(R.id.lv_channle);
		channels = new ArrayList<Channel>();
		channelAdapter = new ChannelChooserAdapter(this, channels);
		channelList.setAdapter(channelAdapter);
	}
	private void setItemListener() {
		channelAdapter.setCallback(new ChannelItemListener());
	}
	/**
	 * 回调实现
	 */
	private class ChannelItemListener implements ChannelCheckListener{

		@Override
		public void onToggle(ToggleButton cb, int position,
				boolean isChecked,Button btn) {
			if(isChecked){
				btn.setBackgroundResource(R.mipmap.selected);
			}else{
				btn.setBackgroundResource(R.mipmap.unselected);
			}
		    // The chosen Channel goes as msg.obj with what = 2. finish then closes the picker
		    // right after the first toggle, so only one channel is ever sent.
		    Message msg = new Message();
	 		msg.what =2;
	 		
	 		// position indexes the same list the adapter was built on, so it has to be in range of
	 		// channels at the time of the tap.
	 		msg.obj = channels.get(position);
	 		PublishShowActivity.handler.sendMessage(msg);
			finish();
		}
	}
	
	private void loadChannels() {
		// The request runs asynchronously, and this activity is handed to the callback.
		new RequestTask<>(new ChannelListCallback(this))
				.execute(new BaseRequest[]{new GetPlateRequest()});
	}


	@Override
	public String getPageName() {
		return "ChooseChannleActivity";
	}



}
