/*
 * When the search input gains focus, fills the suggestion list with the saved search history and
 * shows it; losing focus changes nothing here.
 */
package com.bradeno.lbc.app.home;

import android.view.View;

import com.bradeno.lbc.util.AppPrefs;

import java.util.List;

class SearchFocusChangeListener implements View.OnFocusChangeListener {

	private final SearchActivity activity;

	SearchFocusChangeListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// origin search history
			List<String> searchUsed = AppPrefs.getSearchHistory();
			// With no saved history, the list keeps its current items and visibility.
			if (searchUsed != null && !searchUsed.isEmpty()) {
				activity.suggestAdapter.setItems(searchUsed);
				activity.suggestionList.setVisibility(View.VISIBLE);
			}
		}
	}

}
