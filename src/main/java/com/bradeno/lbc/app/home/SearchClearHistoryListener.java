/*
 * Clears the stored search history, then empties and hides the suggestion list so the screen
 * matches the store.
 */
package com.bradeno.lbc.app.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.util.AppPrefs;

import java.util.ArrayList;

@NBSInstrumented
class SearchClearHistoryListener implements View.OnClickListener {

	private final SearchActivity activity;

	SearchClearHistoryListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		AppPrefs.clearSearchHistory(); // clear history
		// The adapter is emptied as well as hidden, so showing it again later without new items
		// cannot bring back old entries.
		activity.suggestAdapter.setItems(new ArrayList<String>());
		activity.suggestionList.setVisibility(View.GONE);
		NBSEventTraceEngine.onClickEventExit();
	}

}
