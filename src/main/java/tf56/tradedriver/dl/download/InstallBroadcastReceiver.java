/*
 * Asks the user, in a dialog that cannot be dismissed without choosing, whether to install an APK
 * whose path arrives in the broadcast; onReceive stores the context and path in fields that the
 * dialog listeners and installApk use later.
 */
package tf56.tradedriver.dl.download;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class InstallBroadcastReceiver extends BroadcastReceiver {
	private static final String ACTION_INSTALL = "install_receiver";
	Context context = null;
	String filePath = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		filePath = intent.getStringExtra("filePathString");
		this.context = context;
		// Only the install_receiver action shows the dialog, though the path and context are
		// stored for any action.
		if (action.equals(ACTION_INSTALL)) {
			showInstallDialog();
		}
	}

	protected void showInstallDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("安装？").setCancelable(false)
				.setPositiveButton("是", new InstallConfirmListener(this))
				.setNegativeButton("否", new InstallCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	protected void installApk(String filePath) {
		Intent intent = new Intent();
		File apkFile = new File(filePath);
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("application/vnd.android.package-archive");
		if (apkFile != null && apkFile.exists() && apkFile.isFile()) {
			intent.setData(Uri.fromFile(apkFile));
			intent.setDataAndType(Uri.fromFile(apkFile),
					"application/vnd.android.package-archive");
		}
		// NEW_TASK is required because the activity is started from a receiver context, not from
		// an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

	}
}
