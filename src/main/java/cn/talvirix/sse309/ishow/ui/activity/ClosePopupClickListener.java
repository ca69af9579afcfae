/*
 * Cancel-button listener: while the popup is showing, it starts the popup's slide-out sequence,
 * which posts the dismissal when the layout holds the app-icon child.
 */
package cn.talvirix.sse309.ishow.ui.activity;

import android.view.View;

class ClosePopupClickListener implements View.OnClickListener {
    final CreatePopupWindow popup;

    ClosePopupClickListener(CreatePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (popup.isShowing()) {
            popup.animateChildrenOut(popup.popupLayout);
        }
    }
}
