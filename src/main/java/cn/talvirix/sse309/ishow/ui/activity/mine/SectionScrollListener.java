/*
 * Jumps the member list in EditGroupMemberActivity to the section of the letter touched on the
 * side bar. It uses the adapter's first position for that character.
 */
package cn.talvirix.sse309.ishow.ui.activity.mine;

import com.example.sortlistview.SideBar;

class SectionScrollListener implements SideBar.OnTouchingLetterChangedListener {

    final EditGroupMemberActivity activity;

    SectionScrollListener(EditGroupMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Only the first character of s is used, so s must not be empty. A result of -1 leaves the
        // list where it is.
        int position = activity.adapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            activity.listView.setSelection(position);
        }
    }
}
