/*
 * Dialog button handler that closes the share screen by finishing the activity.
 */
package tf56.tradedriver.ui;

import com.bradeno.baselib.ui.ShareActivity;
import android.content.DialogInterface;

class ShareDialogCloseListener implements DialogInterface.OnClickListener {

	final ShareActivity activity;

	ShareDialogCloseListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
