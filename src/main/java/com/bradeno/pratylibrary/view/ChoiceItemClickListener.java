/*
 * The grid-item handler for ChoiceGridDialog. It records the tapped position as the selection,
 * repaints the grid and dismisses the dialog. It then hands the chosen string to the caller by
 * storing it as the tapped view's tag before calling the caller's onClick.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChoiceItemClickListener implements AdapterView.OnItemClickListener {

	final ChoiceGridDialog dialog;
	final View.OnClickListener listener;

	ChoiceItemClickListener(ChoiceGridDialog dialog, View.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, pos, this);
		dialog.selectedIndex = pos;
		dialog.adapter.notifyDataSetInvalidated();
		dialog.dismiss();
		if (listener != null) {
			// The caller reads the choice with view.getTag(). The tag is set only when a listener
			// exists.
			view.setTag(dialog.getSelectedItem());
			listener.onClick(view);
		}
		NBSEventTraceEngine.onItemClickExit();
	}
}
