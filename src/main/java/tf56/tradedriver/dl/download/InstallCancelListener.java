package tf56.tradedriver.dl.download;

import android.content.DialogInterface;

/**
 * "No" of the install question: closes it; the package stays where it was downloaded.
 */
class InstallCancelListener implements DialogInterface.OnClickListener {
	private final InstallBroadcastReceiver receiver;

	InstallCancelListener(InstallBroadcastReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
