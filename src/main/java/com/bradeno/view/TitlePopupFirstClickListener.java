/*
 * Handles the first entry of a title-bar popup: it closes the popup and then passes the tap to the
 * title bar's menuClickListener. It passes the stored TextView rather than the tapped view.
 */
package com.bradeno.view;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * first item click listener
 *
 */
@NBSInstrumented
class TitlePopupFirstClickListener implements View.OnClickListener {
	final LJH5TitleBar titleBar;
	final PopupWindow popup;
	final TextView textView;
	
	TitlePopupFirstClickListener(LJH5TitleBar bar, PopupWindow window, TextView view) {
		this.titleBar = bar;
		this.popup = window;
		this.textView = view;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Dismissing first means the popup is already closed when the menu handler runs, even if
		// that handler throws.
		this.popup.dismiss();
		
		if (this.titleBar.menuClickListener != null) {
			this.titleBar.menuClickListener.onClick(this.textView);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
