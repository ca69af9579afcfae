/*
 * Shows the activity_show_group layout only. It extends AppCompatActivity directly instead of
 * BaseActivity.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.talvirix.sse309.ishow.R;

public class ShowGroupActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_group);
	}
}
