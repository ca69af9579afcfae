/*
 * When its popup is dismissed, it performs a programmatic click on the child of MainActivity's tab
 * group at FragmentTabController's previous index, which reselects that tab.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.widget.PopupWindow;

import cn.talvirix.sse309.ishow.ui.activity.FragmentTabController;
import cn.talvirix.sse309.ishow.ui.activity.MainActivity;

class TabDismissListener implements PopupWindow.OnDismissListener
{
    final CreateFragment fragment;

    TabDismissListener(CreateFragment fragment)
    {
        this.fragment = fragment;
    }

	@Override
	public void onDismiss()
    {
        MainActivity.tabGroup.getChildAt(FragmentTabController.getPreviousIndex()).performClick();
    }

}
