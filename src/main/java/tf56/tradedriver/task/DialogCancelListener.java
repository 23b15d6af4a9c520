/*
 * When the update dialog is cancelled, which the back key can do only for "apk" updates, this
 * re-shows the dialog with just the cancel-confirm section visible; other types do nothing.
 */
package tf56.tradedriver.task;

import android.content.DialogInterface;
import android.view.View;

class DialogCancelListener implements DialogInterface.OnCancelListener {
	final UpdateDownloadTask owner;
	
	DialogCancelListener(UpdateDownloadTask owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		if ("apk".equals(owner.updateType)) {
			owner.dialog.show();
			owner.cancelLayout.setVisibility(View.VISIBLE);
			owner.errorLayout.setVisibility(View.GONE);
			owner.downloadLayout.setVisibility(View.GONE);
		}
	}
}
