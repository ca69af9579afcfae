/*
 * Keeps a crash report for every uncaught exception and uploads saved reports later. init installs
 * the single instance as the JVM-wide default handler and keeps the previous handler. On a crash,
 * uncaughtException writes one device line plus the stack trace into a timestamped file under the
 * app's files directory, hands the same text to CrashLogThread, and then passes the crash on.
 * uploadCrashFiles must run after init because it reads the stored context. It starts one upload
 * task per matching file.
 */
package cn.talvirix.sse309.ishow.appconfig;

import android.content.Context;

import cn.talvirix.sse309.ishow.net.RequestTask;
import cn.talvirix.sse309.ishow.net.response.NoDataResponse;
import cn.talvirix.sse309.ishow.query.UploadFileRequest;
import cn.talvirix.sse309.ishow.util.TimeUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;

/**
 * 未捕获异常的处理：崩溃信息写入files目录下的.cr文件，下次启动时上传
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance;
	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;

	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * 设为默认的异常处理器，原来的处理器在写完崩溃文件后继续处理
	 */
	public void init(Context context) {
		this.context = context;
		// Without this check, a second init would store this handler as its own predecessor, and
		// every crash would then call itself without end.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		DeviceInfo info = AppData.getInstance().getDeviceInfo();
		StringWriter report = new StringWriter();
		report.write(info.getModel() + " Android " + info.getOsVersion() + " "
				+ info.getVersionName() + "(" + info.getVersionCode() + ")\n");
		ex.printStackTrace(new PrintWriter(report));
		// The file name is the formatted current time plus ".cr". Two crashes in the same
		// formatted instant would write to the same file.
		File file = new File(context.getFilesDir(), TimeUtils.formatCurrentTime(null) + ".cr");
		// The report is written to disk before the previous handler runs, because that handler may
		// end the process.
		try (FileWriter out = new FileWriter(file)) {
			out.write(report.toString());
		} catch (IOException e) {
			e.printStackTrace();
		}
		new CrashLogThread(this, report.toString()).start();
		// When no handler existed before init, the crash stops here after logging.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	/**
	 * 逐个上传崩溃文件，上传成功的文件被删除
	 */
	public void uploadCrashFiles() {
		File[] files = context.getFilesDir().listFiles(new CrashFileFilter(this));
		if (files == null) {
			return;
		}
		for (File file : files) {
			new RequestTask<NoDataResponse>(new CrashFileDeleter(this, file))
					.execute(new UploadFileRequest(Collections.singletonList(file)));
		}
	}
}
