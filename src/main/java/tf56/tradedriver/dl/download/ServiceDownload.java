/*
 * Downloads an APK in the background when started: onStartCommand reads the apkUrl extra, sets up
 * a download notification, picks a save directory on external storage or under /data/data, and,
 * when a URL is given, runs a DownloadTask on a new thread. The task drives a FileDownloader,
 * passes it a DownloadProgressListener built on itself, and posts STATUS_FAILED to the
 * DownloadHandler on any exception. cancelDownload reaches the running downloader through the
 * stored task, and onDestroy tells an optional DownloadListener that work has finished.
 */
package tf56.tradedriver.dl.download;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.cyvedex.project.uc.R;

import java.io.File;

import tf56.tradedriver.util.StorageUtils;
import tf56.tradedriver.ui.base.BaseWebViewActivity;

public class ServiceDownload extends Service {
	static final String TAG = "ServiceDownload.class";
	/**
	 * Overwritten by the apkUrl extra on every start; a missing extra leaves it null and no
	 * download starts.
	 */
	private String apkUrl = "http://downloads.example/app/latest/app.apk";
	private static final int STATUS_FAILED = -1;
	private static final int STATUS_ABORTED = -2;
	private static final int THREAD_COUNT = 3;
	DownloadNotification notification;
	Handler handler = new DownloadHandler(this);// 接收downloadThread传递过来的msg，并展示

	String apkPath = "";
	Thread downloadThread;
	private DownloadTask downloadTask;
	private String saveDir = "";
	DownloadListener downloadListener = null;
	private Intent launchIntent = null;
	private PendingIntent pendingIntent = null;

	/**
	 * Does nothing until a download has started, and stops only the most recent task's downloader.
	 */
	public void cancelDownload() {
		if (downloadTask != null)
			downloadTask.cancel();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public interface ProgressCallback {
		void onResult(Object result);
	}

	ProgressCallback callback;

	private void startDownload(String url, File file) {
		downloadTask = new DownloadTask(url, file);
		new Thread(downloadTask).start();
	}

	private void logProgress(int persent) {
		Log.e(TAG, "当前下载\t" + persent);
	}

	public void setCallback(ProgressCallback cb) {
		callback = cb;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A restart without an intent stops only this start request and asks the system not to
		// recreate the service.
		if (intent == null) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		apkUrl = intent.getStringExtra("apkUrl");
		launchIntent = new Intent(this, BaseWebViewActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, launchIntent,
				0);
		notification = new DownloadNotification(this, contentIntent, 1);
		notification.setup(R.drawable.noti_launcher,
				getResources().getString(R.string.apk_name), R.layout.notification_install);
		// For a package named p, saveDir becomes the external storage root plus /p, or
		// /data/data/p when no external storage is present.
		if (StorageUtils.hasExternalStorage()) {
			saveDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ getPackageName()
							.toString();
		} else {
			Log.i(TAG, "外部存储卡不存在");
			saveDir = File.separator + "data" + File.separator + "data"
					+ File.separator
					+ getPackageName()
							.toString();

		}
		File file = new File(saveDir);

		if (!file.exists()) {
			file.mkdirs();
		}
		apkPath = saveDir + File.separator + "tradedriver.apk";
		if (apkUrl != null) {
			startDownload(apkUrl, file);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		// The listener is told onFinish on every destroy, whether or not the download succeeded.
		if (downloadListener != null)
			downloadListener.onFinish();
		stopSelf();
		super.onDestroy();
	}

	final class DownloadTask implements Runnable {
		FileDownloader downloader;
		/**
		 * Holds the size from getFileSize, or -1 if that call never returned.
		 */
		int result = -1;
		final ServiceDownload service = ServiceDownload.this;
		private String url;
		private File targetFile;

		public DownloadTask(String url, File file) {
			this.url = url;
			this.targetFile = file;
		}

		public void cancel() {
			if (downloader != null)
				downloader.stop();
		}

		@Override
		public void run() {
			try {
				downloader = new FileDownloader(getApplicationContext(), url,
						targetFile, THREAD_COUNT);
				result = downloader.getFileSize();
				downloader.download(new DownloadProgressListener(this));
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure in creating, sizing or running the downloader becomes one
				// STATUS_FAILED message.
				handler.sendMessage(handler.obtainMessage(STATUS_FAILED));
			}
		}
	}
}
