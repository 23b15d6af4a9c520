/*
 * When the back key cancels the loading dialog, this tells the helper's callback first and then
 * has the helper drop its dialog, so the next show builds a new one.
 */
package com.bradeno.view;

import android.content.DialogInterface;

/**
 * cancel listener
 *
 */
class LoadingDialogCancelListener implements DialogInterface.OnCancelListener {
	final LoadingDialogHelper owner;
	
	LoadingDialogCancelListener(LoadingDialogHelper helper) {
		this.owner = helper;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		if (this.owner.callback != null) {
			this.owner.callback.onCancelled();
		}
		this.owner.dismiss();
	}
}
