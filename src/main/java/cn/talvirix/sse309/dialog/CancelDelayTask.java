/*
 * Holds one ProgressDialog and, when run, cancels it only if it is still showing, so a run after
 * the dialog has closed only writes log lines.
 */
package cn.talvirix.sse309.dialog;

import cn.talvirix.sse309.log.Logger;

class CancelDelayTask implements Runnable {
    final ProgressDialog dialog;

    CancelDelayTask(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        Logger.info("dialog factory progress", "in post delay!");
        if (this.dialog.isShowing()) {
            Logger.info("dialog factory progress", "in post delay, about to cancel!");
            this.dialog.cancel();
            Logger.info("dialog factory progress", "in post delay, canceled!");
        }
    }
}
