/*
 * On a tap, moves focus to the search bar's focusView before passing the same view to the wrapped
 * listener, if one is set, so the wrapped handler runs after the focus has moved.
 */
package com.bradeno.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * click listener
 *
 */
@NBSInstrumented
class SearchBarClickListener implements View.OnClickListener {
	final LJSearchBar searchBar;
	final View.OnClickListener listener;
	
	SearchBarClickListener(LJSearchBar searchBar, View.OnClickListener listener) {
		this.searchBar = searchBar;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		this.searchBar.focusView.requestFocus();
		
		if (this.listener != null) {
			this.listener.onClick(v);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
