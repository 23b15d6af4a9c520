/*
 * Runs on the main looper and updates ServiceDownload's notification for each message. Each
 * terminal message (done, failed or aborted) also stops the service.
 */
package tf56.tradedriver.dl.download;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;

/**
 * Shows the download's progress and outcome in its notification; a finished download opens the
 * installer and the service stops.
 */
class DownloadHandler extends Handler {
	static final int PROGRESS = 1;
	static final int DONE = 2;
	static final int FAILED = -1;
	static final int ABORTED = -2;

	final ServiceDownload service;

	DownloadHandler(ServiceDownload service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case PROGRESS:
			service.notification.update(msg.arg1);
			if (service.callback != null) {
				service.callback.onResult(msg.arg1);
			}
			break;
		case DONE:
			service.notification.finish("下载完成");
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Uri.fromFile together with the package-archive MIME type asks the system to open the
			// saved file as an APK.
			intent.setDataAndType(Uri.fromFile((File) msg.obj), "application/vnd.android.package-archive");
			// NEW_TASK is required because the activity is started from a service context rather
			// than an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			service.startActivity(intent);
			// stopSelf runs after startActivity, so the install request is issued before the
			// service ends.
			service.stopSelf();
			break;
		case FAILED:
			service.notification.finish("下载失败");
			service.stopSelf();
			break;
		case ABORTED:
			service.notification.cancel();
			service.stopSelf();
			break;
		default:
			break;
		}
	}
}
