/*
 * Treats an Enter key-down on the search input as a submit: focus moves to focusView, the soft
 * keyboard for inputView is hidden, and the wrapped click listener gets the key's source view.
 */
package com.bradeno.view;

import android.view.KeyEvent;
import android.view.View;

/**
 * key listener
 *
 */
class SearchBarKeyListener implements View.OnKeyListener {
	final LJSearchBar searchBar;
	final View.OnClickListener listener;
	
	SearchBarKeyListener(LJSearchBar searchBar, View.OnClickListener listener) {
		this.searchBar = searchBar;
		this.listener = listener;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_ENTER) && 
				(event.getAction() == KeyEvent.ACTION_DOWN)) {
			// trigger click event
			this.searchBar.focusView.requestFocus();
			this.searchBar.setSoftInputVisible(this.searchBar.inputView, false);
			
			if (this.listener != null) {
				this.listener.onClick(v);
			}
		}
		
		// Returns false even after handling Enter, so the event still reaches the view's default
		// key handling; the Enter key-up passes through untouched.
		return false;
	}
}
