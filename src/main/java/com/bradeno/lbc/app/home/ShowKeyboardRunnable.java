/*
 * Posted after a search-type switch, it shows the soft keyboard for the search input and reaches
 * SearchActivity through listener.bridge.
 */
package com.bradeno.lbc.app.home;

import com.bradeno.lbc.util.KeyboardUtils;

class ShowKeyboardRunnable implements Runnable {

	private final SearchTypeSelectedListener listener;

	ShowKeyboardRunnable(SearchTypeSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		KeyboardUtils.toggleSoftInput(listener.bridge.activity, listener.bridge.activity.searchBar.getEditText(), true);
	}

}
