/*
 * Handles the cancel button of the update dialog: it cancels the owning download, closes the
 * dialog, and, only on the startup screen, reports the finish to the startup listener.
 */
package tf56.tradedriver.task;

import android.view.View;

import com.bradeno.tradedriver.common.ui.StartupActivity;

class CancelClickListener implements View.OnClickListener {
		final UpdateDownloadTask owner;
		
		CancelClickListener(UpdateDownloadTask owner) {
			this.owner = owner;
		}
		
		@Override
		public void onClick(View v) {
			owner.cancel(true);
			owner.dialog.dismiss();
			if (owner.activity instanceof StartupActivity) {
					owner.notifyFinished();
			}
		}
}
