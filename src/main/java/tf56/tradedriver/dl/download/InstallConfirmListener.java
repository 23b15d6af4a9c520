package tf56.tradedriver.dl.download;

import android.content.DialogInterface;

/**
 * "Yes" of the install question: closes it and installs the downloaded package.
 */
class InstallConfirmListener implements DialogInterface.OnClickListener {
	private final InstallBroadcastReceiver receiver;

	InstallConfirmListener(InstallBroadcastReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		receiver.installApk(receiver.filePath);
	}
}
