/*
 * Callback for one crash file upload. A null response means the upload failed, so the file is kept
 * and a message is logged; any non-null response deletes the file so it is not sent again.
 */
package cn.talvirix.sse309.ishow.appconfig;

import android.util.Log;

import cn.talvirix.sse309.ishow.net.response.NoDataResponse;
import cn.talvirix.sse309.ishow.net.task.ResultCallback;

import java.io.File;

class CrashFileDeleter implements ResultCallback<NoDataResponse> {
    final File crashFile;
    final CrashHandler crashHandler;

    CrashFileDeleter( CrashHandler crashhandler,  File file) {
        super();
        crashHandler = crashhandler;
        crashFile = file;
    }

    @Override
    public void onUploadFinished( NoDataResponse noDataResponse) {
        if (noDataResponse == null) {
            Log.i("CrashHandler", "Crash\u6587\u4ef6\u4e0a\u4f20\u5931\u8d25");
        } else {
            crashFile.delete();
        }
    }
}
