/*
 * Runs on the main looper and turns worker-thread messages into notification changes on
 * ServiceDownloadBinder.
 */
package tf56.tradedriver.dl.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;

/**
 * Shows the bound download's progress and outcome in its notification; a finished download opens
 * the installer.
 */
class BinderDownloadHandler extends Handler {
	static final int PROGRESS = 1;
	static final int DONE = 2;
	static final int FAILED = -1;
	static final int ABORTED = -2;

	final ServiceDownloadBinder service;

	BinderDownloadHandler(ServiceDownloadBinder service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case PROGRESS:
			// arg1 carries the whole percent, and the optional callback hears the same value.
			service.notification.update(msg.arg1);
			if (service.callback != null) {
				service.callback.onResult(msg.arg1);
			}
			break;
		case DONE:
			service.notification.finish("下载完成");
			// obj must be the saved File. The service is not stopped here.
			service.installApk(((File) msg.obj).getAbsolutePath());
			break;
		case FAILED:
			service.notification.finish("下载失败");
			break;
		case ABORTED:
			// An abort removes the notification instead of showing an outcome.
			service.notification.cancel();
			break;
		default:
			break;
		}
	}
}
