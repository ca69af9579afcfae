/*
 * Runnable posted by the slide-out sequence with a delay; it dismisses the popup when run.
 */
package cn.talvirix.sse309.ishow.ui.activity;

class DismissPopupRunnable implements Runnable {
    final CreatePopupWindow popup;

    DismissPopupRunnable(CreatePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.dismiss();
    }
}
