/*
 * Passes a swipe-triggered refresh on to the layout's own refreshListener, always with false, and
 * does nothing when that listener is null.
 */
package com.bradeno.view;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * refresh listener
 *
 */
class RefreshLayoutRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final LJRefreshLayout layout;
	
	RefreshLayoutRefreshListener(LJRefreshLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onRefresh() {
		if (this.layout.refreshListener != null) {
			this.layout.refreshListener.onRefresh(false);
		}
	}
}
