/*
 * Run as a deferred task, this sets the search header title's margins in density-scaled pixels and
 * gives the content view the layout params captured at construction.
 */
package com.bradeno.lbc.app.home.view;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class SearchHeaderMarginRunnable implements Runnable {
	final SearchHeaderView searchHeaderView;
	final LinearLayout.LayoutParams params;

	SearchHeaderMarginRunnable(SearchHeaderView searchHeaderView, LinearLayout.LayoutParams params) {
		this.searchHeaderView = searchHeaderView;
		this.params = params;
	}

	@Override
	public void run() {
		RelativeLayout.LayoutParams viewParam = (RelativeLayout.LayoutParams) searchHeaderView.titleView.getLayoutParams();
		// Margins are dp values times density, truncated to int: density 2 gives 16, -80, 16, 16
		// px, so the negative top pulls the title upward. The cast requires the title to sit in a
		// RelativeLayout.
		viewParam.setMargins((int) (8 * searchHeaderView.density), (int) (-40 * searchHeaderView.density),
				(int) (8 * searchHeaderView.density), (int) (8 * searchHeaderView.density));
		searchHeaderView.titleView.setLayoutParams(viewParam);
		searchHeaderView.contentView.setLayoutParams(params);
	}
}
