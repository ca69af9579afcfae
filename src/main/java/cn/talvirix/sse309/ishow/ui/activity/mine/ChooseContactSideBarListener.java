/*
 * Scrolls the chooser's list to the first contact under the side-bar letter being touched.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import com.example.sortlistview.SideBar;

class ChooseContactSideBarListener implements SideBar.OnTouchingLetterChangedListener {
    final ChooseContactActivity activity;

    ChooseContactSideBarListener(ChooseContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = activity.contactAdapter.getPositionForSection(s.charAt(0));
        // A position of -1 means no contact has that letter, so the list stays where it is.
        if (position != -1) {
            activity.listView.setSelection(position);
        }
    }
}
