/*
 * Handles the second entry of a title-bar popup: it closes the popup and then passes the tap to
 * the title bar's homeClickListener. It passes the stored TextView rather than the tapped view.
 */
package com.bradeno.view;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * second item click listener
 *
 */
@NBSInstrumented
class TitlePopupSecondClickListener implements View.OnClickListener {
	final LJH5TitleBar titleBar;
	final PopupWindow popup;
	final TextView textView;
	
	TitlePopupSecondClickListener(LJH5TitleBar bar, PopupWindow window, TextView view) {
		this.titleBar = bar;
		this.popup = window;
		this.textView = view;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Dismissing first means the popup is already closed when the home handler runs, even if
		// that handler throws.
		this.popup.dismiss();
		
		if (this.titleBar.homeClickListener != null) {
			this.titleBar.homeClickListener.onClick(this.textView);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
