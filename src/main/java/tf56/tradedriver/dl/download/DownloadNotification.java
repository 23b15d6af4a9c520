package tf56.tradedriver.dl.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

/**
 * The download's notification: the title with a progress bar, then the outcome. The system's
 * progress notification shows it (the layout given to setup is not inflated).
 */
class DownloadNotification {

	private final Context context;
	private final PendingIntent contentIntent;
	private final int id;
	private Notification.Builder builder;

	DownloadNotification(Context context, PendingIntent contentIntent, int id) {
		this.context = context;
		this.contentIntent = contentIntent;
		this.id = id;
	}

	void setup(int icon, String title, int layout) {
		builder = new Notification.Builder(context).setSmallIcon(icon).setContentTitle(title)
				.setContentIntent(contentIntent).setOngoing(true).setProgress(100, 0, false);
		show();
	}

	void update(int percent) {
		builder.setProgress(100, percent, false).setContentText(percent + "%");
		show();
	}

	void finish(String text) {
		builder.setProgress(0, 0, false).setOngoing(false).setAutoCancel(true).setContentText(text);
		show();
	}

	void cancel() {
		manager().cancel(id);
	}

	private void show() {
		manager().notify(id, builder.build());
	}

	private NotificationManager manager() {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
