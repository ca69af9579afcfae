package cn.talvirix.sse309.ishow.ui.activity.mine;

import android.widget.PopupWindow;

/**
 * Turns the arrow back down when the group filter closes.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final MineFragment fragment;

    PopupDismissListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.arrowView.setRotation(0);
    }
}
