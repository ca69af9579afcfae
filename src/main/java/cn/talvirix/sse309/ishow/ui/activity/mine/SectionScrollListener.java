package cn.talvirix.sse309.ishow.ui.activity.mine;

import com.example.sortlistview.SideBar;

class SectionScrollListener implements SideBar.a_2 {

    final EditGroupMemberActivity activity;

    SectionScrollListener(EditGroupMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String s) {
        // Only the first character of the letter is looked up, and -1 (no entry under it) leaves
        // the list where it is.
        int position = activity.adapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            activity.listView.setSelection(position);
        }
    }
}
