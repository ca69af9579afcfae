package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.view.View;

/**
 * Opens the group filter below "my groups"; the arrow turns up while it is open.
 */
class ShowPopupClickListener implements View.OnClickListener {
    final MineFragment fragment;

    ShowPopupClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.groupPopup.showAsDropDown(v);
        fragment.arrowView.setRotation(180);
    }
}
