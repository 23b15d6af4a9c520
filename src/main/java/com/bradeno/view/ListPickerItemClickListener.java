/*
 * Handles a tap in the list picker by passing the tapped position and the item at that position in
 * the owner's items list to onItemSelected. It then dismisses the dialog it was built with, which
 * also fires onDismissed.
 */
package com.bradeno.view;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * item click listener
 *
 */
@NBSInstrumented
class ListPickerItemClickListener implements AdapterView.OnItemClickListener {
	final ListPickerDialog owner;
	final Dialog dialog;
	
	ListPickerItemClickListener(ListPickerDialog picker, Dialog dialog) {
		this.owner = picker;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		if (this.owner.listener != null) {
			// get(position) throws if the position lies outside the owner's items list.
			this.owner.listener.onItemSelected(position,
					this.owner.items.get(position));
		}

		this.dialog.dismiss();
		NBSEventTraceEngine.onItemClickExit();
	}
}
