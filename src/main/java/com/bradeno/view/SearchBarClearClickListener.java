/*
 * Empties the search bar's input field when the clear control is tapped, by setting its text to an
 * empty string. The work is wrapped in NBSEventTraceEngine enter and exit calls.
 */
package com.bradeno.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * clear listener
 *
 */
@NBSInstrumented
class SearchBarClearClickListener implements View.OnClickListener {
	final LJSearchBar searchBar;
	
	SearchBarClearClickListener(LJSearchBar searchBar) {
		this.searchBar = searchBar;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		this.searchBar.inputView.setText("");
		NBSEventTraceEngine.onClickEventExit();
	}
}
