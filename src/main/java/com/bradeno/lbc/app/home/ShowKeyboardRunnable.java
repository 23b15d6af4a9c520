package com.bradeno.lbc.app.home;

import com.bradeno.lbc.util.KeyboardUtils;

/**
 * Shows the search field's keyboard, reaching the activity through the selection listener's
 * bridge.
 */
class ShowKeyboardRunnable implements Runnable {

	private final SearchTypeSelectedListener dialog;

	ShowKeyboardRunnable(SearchTypeSelectedListener dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		KeyboardUtils.toggleSoftInput(dialog.bridge.activity, dialog.bridge.activity.searchBar.getEditText(), true);
	}

}
