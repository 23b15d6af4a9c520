/*
 * Closes the screen when the search bar's back control is tapped by finishing the context if it is
 * an Activity; any other context makes the tap a no-op. The click is wrapped in
 * NBSEventTraceEngine enter and exit calls.
 */
package com.bradeno.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * back listener
 *
 */
@NBSInstrumented
class SearchBarBackClickListener implements View.OnClickListener {
	final LJSearchBar searchBar;
	final Context context;
	
	SearchBarBackClickListener(LJSearchBar searchBar, Context context) {
		this.searchBar = searchBar;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (this.context instanceof Activity) {
			((Activity)this.context).finish();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
