/*
 * Reacts when the cancelable update dialog is cancelled, for example by the back key. It shows the
 * dialog again and, unless the error view is up, switches it to the confirm view.
 */
package com.bradeno.tradedriver.update;

import android.content.DialogInterface;
import android.view.View;

/**
 * Dialog的取消按键将事件拦截到这边，所以提供一个事件传给dialog
 *
 */
class DialogCancelListener implements DialogInterface.OnCancelListener{
	
	final UpdateDialog2 dialog;
	
	DialogCancelListener(UpdateDialog2 dialog) {
		this.dialog = dialog;
	}

    @Override
    public void onCancel(DialogInterface dialog) {
    	// Cancelling also dismisses the dialog, so it is shown again here to keep it on screen.
    	if (!this.dialog.dialog.isShowing()) {
    		this.dialog.dialog.show();
		}
    	
    	if (this.dialog.errorLayout.getVisibility() != View.VISIBLE) {	
    		this.dialog.confirmLayout.setVisibility(View.VISIBLE);
    		this.dialog.errorLayout.setVisibility(View.GONE);
    		this.dialog.downloadLayout.setVisibility(View.GONE);
		}
    }
}
