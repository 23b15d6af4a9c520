package tf56.tradedriver.ui;

import android.content.DialogInterface;

class ShareDialogCloseListener implements DialogInterface.OnClickListener {

	final ShareQQandWeixinActivity activity;

	ShareDialogCloseListener(ShareQQandWeixinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any dialog button closes the whole activity; which button is not checked.
		activity.finish();
	}
}
