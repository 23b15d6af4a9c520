/*
 * Runnable that shows the soft keyboard for SearchActivity's search-bar input when it runs, with
 * the true flag selecting show.
 */
package com.bradeno.lbc.app.home;

import com.bradeno.lbc.util.KeyboardUtils;

class KeyboardShowRunnable implements Runnable {

	private final SearchActivity activity;

	KeyboardShowRunnable(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		KeyboardUtils.toggleSoftInput(activity, activity.searchBar.getEditText(), true);
	}

}
