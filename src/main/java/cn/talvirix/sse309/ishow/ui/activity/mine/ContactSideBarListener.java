/*
 * Scrolls ContactActivity's list to the first contact filed under the touched side-bar letter,
 * using the adapter's section lookup.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import com.example.sortlistview.SideBar;

class ContactSideBarListener implements SideBar.OnTouchingLetterChangedListener {
    final ContactActivity activity;

    ContactSideBarListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = activity.contactAdapter.getPositionForSection(s.charAt(0));
        // -1 means no contact has that letter, and the list is then left unchanged.
        if (position != -1) {
            activity.listView.setSelection(position);
        }
    }
}
