/*
 * Downloads the app's APK with DownloadManager and offers it for install when done. Each start
 * deletes the old file, registers DownloadCompleteReceiver and enqueues the request, keeping the
 * id that receiver matches before calling installApk. installApk goes on only for an archive whose
 * package name and signatures equal the running app's, then posts a notification carrying the
 * install intent and also launches that intent directly.
 */
package cn.talvirix.sse309.ishow.receiver;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.net.BaseRequest;

import java.io.File;
import java.util.Arrays;

public class DownloadService extends Service {
    /**
     * Built once, when the class loads, from whatever host BaseRequest reports at that moment.
     */
    private static final String apkUrl = BaseRequest.getHost() + "/iShow/uploads/AndroidApp/ishow.apk";
    private DownloadManager downloadManager;
    /**
     * Id of the most recent enqueue; DownloadCompleteReceiver compares each completion against it,
     * so only the latest download leads to an install.
     */
    long downloadId;
    private String logTag = "DownloadService";
    File apkFile = new File(Environment.getExternalStorageDirectory() + "/爱秀魔方.apk");
    BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Removes an earlier download so the destination path holds only the file fetched now.
        if (apkFile.exists())
            apkFile.delete();
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registered before the enqueue so the completion broadcast for the new id already has a
        // listener.
        registerReceiver(downloadReceiver, intentFilter);
        Log.i(this.logTag, "Downloading");
        this.downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.allowScanningByMediaScanner();
        request.setDestinationUri(Uri.fromFile(apkFile));
        request.setTitle("爱秀魔方");
        this.downloadId = this.downloadManager.enqueue(request);

        // If the process is killed, the system restarts the service with the same intent, which
        // runs this method again and starts a fresh download.
        return Service.START_REDELIVER_INTENT;
    }

    final void installApk() {
        if (null != apkFile) {
            if (!hasMatchingSignature(apkFile)) {
                Log.i(this.logTag, "Downloaded package does not match the installed package");
                return;
            }
            Intent intent = new Intent();
            // Needed because the activity is started from a Service context, which has no task of
            // its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            NotificationHelper.show(getString(R.string.app_name), getString(R.string.download_complete),
                    getString(R.string.download_complete), R.mipmap.ic_launcher, intent);
            startActivity(intent);
        }
    }

    private boolean hasMatchingSignature(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            // Rejects an archive that cannot be parsed, carries no signatures or belongs to a
            // different package.
            if (archiveInfo == null || archiveInfo.signatures == null
                    || archiveInfo.signatures.length == 0
                    || !getPackageName().equals(archiveInfo.packageName))
                return false;
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same signatures in the same order; a missing installed
            // package ends in the catch below as false.
            return Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(downloadReceiver);
    }
}
