/*
 * Tab-change hook holding a MainActivity reference; each switch only prints the newly selected tab
 * index to standard output.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.widget.RadioGroup;

class ExtraTabChangeListener extends FragmentTabController.OnTabChangeListener {
	final MainActivity activity;

	ExtraTabChangeListener(MainActivity a) {
		activity = a;
	}

	@Override
	public void onTabChanged(RadioGroup group, int checkedId, int index) {
		System.out.println("Extra---- " + index + " checked!!! ");
	}

}
