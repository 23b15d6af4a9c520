/*
 * Handles cancelling a LoadingDialog: it runs the owner's cancel callback, if one is set, then
 * dismisses the owner, which also clears the owner's dialog reference.
 */
package tf56.tradedriver.util;

import android.content.DialogInterface;

	class DialogCancelListener implements DialogInterface.OnCancelListener {
		final LoadingDialog owner;
		DialogCancelListener(LoadingDialog loadingDialog) {
			owner = loadingDialog;
		}

		@Override
		public void onCancel(DialogInterface dialogInterface) {
			if (owner.callback != null) {
				owner.callback.onCancel();
			}
			owner.dismiss();
		}
	}
