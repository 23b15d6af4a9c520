/*
 * Passes a cancel of the list picker's dialog on to the owner's listener as onCancelled, and does
 * nothing when no listener is set.
 */
package com.bradeno.view;

import android.content.DialogInterface;

/**
 * cancel listener
 *
 */
class ListPickerCancelListener implements DialogInterface.OnCancelListener {
	final ListPickerDialog owner;
	
	ListPickerCancelListener(ListPickerDialog picker) {
		this.owner = picker;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (this.owner.listener != null) {
			this.owner.listener.onCancelled();
		}
	}
}
