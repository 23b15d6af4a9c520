/*
 * Passes any dismissal of the list picker's dialog, whether by selection or by cancel, on to the
 * owner's onDismissed, and skips it when no listener is set.
 */
package com.bradeno.view;

import android.content.DialogInterface;

/**
 * dismiss listener
 *
 */
class ListPickerDismissListener implements DialogInterface.OnDismissListener {
	final ListPickerDialog owner;
	
	ListPickerDismissListener(ListPickerDialog picker) {
		this.owner = picker;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (this.owner.listener != null) {
			this.owner.listener.onDismissed();
		}
	}
}
