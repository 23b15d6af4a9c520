/*
 * Handles the retry button: it closes the dialog if it is showing and starts a fresh
 * UpdateDownloadTask with the same activity, URL, path and type, because an AsyncTask runs only
 * once.
 */
package tf56.tradedriver.task;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final UpdateDownloadTask owner;
	
	RetryClickListener(UpdateDownloadTask owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.dialog !=null && owner.dialog.isShowing()) {
			owner.dialog.dismiss();
		}
		new UpdateDownloadTask().start(owner.activity, owner.updateUrl, owner.savePath, owner.updateType);
	}
}
