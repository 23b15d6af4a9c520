/*
 * Downloads an APK in a bound service: each DownloadBinder constructor reads the apkUrl extra,
 * sets up the notification, picks the save directory and, if a URL is present, starts a
 * DownloadTask thread, then lets clients reach this service through getService. The task runs a
 * FileDownloader, reporting through a BinderDownloadProgressListener and posting STATUS_FAILED to
 * the BinderDownloadHandler on any exception. Clients can then call cancelDownload, which stops
 * the downloader and removes the notification, or installApk with a file path.
 */
package tf56.tradedriver.dl.download;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.cyvedex.project.uc.R;

import java.io.File;

import tf56.tradedriver.util.StorageUtils;

public class ServiceDownloadBinder extends Service {
    static final String TAG = "ServiceDownload.class";
    private String apkUrl = "http://downloads.example/app/latest/app.apk";
    private static final int STATUS_FAILED = -1;
    private static final int STATUS_ABORTED = -2;
    private static final int THREAD_COUNT_SMALL = 4;
    /**
     * Count passed to each FileDownloader created by DownloadTask.
     */
    private static final int THREAD_COUNT = 5;
    DownloadNotification notification;
    Handler handler = new BinderDownloadHandler(this);// 接收downloadThread传递过来的msg，并展示

    String apkPath = "";
    Thread downloadThread;
    private DownloadTask downloadTask;
    private String saveDir = "";

    private Intent launchIntent = null;
    private PendingIntent pendingIntent = null;


    /**
     * Before binding, both downloadTask and notification are null, so the check also guards the
     * notification call.
     */
    public void cancelDownload() {
        if (downloadTask != null) {
            downloadTask.cancel();
            notification.cancel();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Creating the binder sets up the notification and starts the download, so binding, not
        // startService, begins the work.
        return new DownloadBinder(intent);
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

    /**
     * Local binder: clients in the same process cast it and call getService to reach the service's
     * methods directly.
     */
    public class DownloadBinder extends Binder {
        Intent intent;

        public DownloadBinder(Intent intent) {
            this.intent = intent;
            initNotification(intent);
        }

        public ServiceDownloadBinder getService() {
            return ServiceDownloadBinder.this;
        }

    }

    private void initNotification(Intent intent) {
        apkUrl = intent.getStringExtra("apkUrl");
        launchIntent = new Intent("com.tf56.notification_launcher_action");
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // FLAG_ONE_SHOT lets this pending intent fire only once; NEW_TASK and RESET_TASK_IF_NEEDED
        // open the target activity in its own task.
        pendingIntent = PendingIntent.getActivity(this, 0, launchIntent,
                PendingIntent.FLAG_ONE_SHOT);
        notification = new DownloadNotification(this, pendingIntent, 1);
        notification.setup(R.drawable.noti_launcher, getResources()
                .getString(R.string.apk_name), R.layout.notification_install);
        if (StorageUtils.hasExternalStorage()) {
            saveDir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator
                    + getPackageName().toString();
        } else {
            Log.i(TAG, "外部存储卡不存在");
            saveDir = File.separator + "data" + File.separator + "data"
                    + File.separator
                    + getPackageName().toString();

        }
        File file = new File(saveDir);

        if (!file.exists()) {
            file.mkdirs();
        }
        // The file name is appended here, but the task receives only the directory in file.
        apkPath = saveDir + File.separator + "tradedriver.apk";
        if (apkUrl != null) {
            startDownload(apkUrl, file);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    final class DownloadTask implements Runnable {
        FileDownloader downloader;
        /**
         * Holds the size from getFileSize, or -1 if that call never returned.
         */
        int result = -1;
        final ServiceDownloadBinder service = ServiceDownloadBinder.this;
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
                downloader.download(new BinderDownloadProgressListener(this));
            } catch (Exception e) {
                e.printStackTrace();
                // Errors from creating, sizing or downloading all reach the handler as a single
                // STATUS_FAILED message.
                handler.sendMessage(handler.obtainMessage(STATUS_FAILED));
            }
        }
    }

    /**
     * Opens the system viewer for the archive; when the path is not an existing regular file the
     * intent carries only the MIME type, and NEW_TASK is needed because a service has no activity
     * task.
     */
    void installApk(String apkPath) {
        Intent intent = new Intent();
        File apkFile = new File(apkPath);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("application/vnd.android.package-archive");
        if (apkFile != null && apkFile.exists() && apkFile.isFile()) {
            intent.setData(Uri.fromFile(apkFile));
            intent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
