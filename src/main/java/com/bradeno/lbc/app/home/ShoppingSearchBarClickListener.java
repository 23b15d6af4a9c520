/*
 * On a pull from the search-bar list view, opens SearchActivity with searchType 2 (the value
 * SearchActivity's code treats as goods) for the city ApiConfig reports as chosen by the user.
 */
package com.bradeno.lbc.app.home;

import android.content.Intent;

import com.bradeno.lbc.app.home.view.SearchBarHiddenListView;
import com.bradeno.lbc.http.ApiConfig;

class ShoppingSearchBarClickListener implements SearchBarHiddenListView.OnPullListener {

	private final ShoppingActivity activity;

	ShoppingSearchBarClickListener(ShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPull() {
		Intent intent = new Intent(activity, SearchActivity.class);
		intent.putExtra("cityName", ApiConfig.getUserChosenCity());
		intent.putExtra("searchType", 2);
		activity.startActivity(intent);
	}

}
