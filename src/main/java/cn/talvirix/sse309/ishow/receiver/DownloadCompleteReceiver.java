/*
 * Relays DownloadManager completion broadcasts to DownloadService, calling installApk only when
 * the finished download's id equals the id the service stored from its last enqueue; completions
 * of any other download are ignored.
 */
package cn.talvirix.sse309.ishow.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final DownloadService service;

    DownloadCompleteReceiver(DownloadService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long downloadId = intent.getLongExtra(
                DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (service.downloadId == downloadId) {
            service.installApk();
        }
    }
}
