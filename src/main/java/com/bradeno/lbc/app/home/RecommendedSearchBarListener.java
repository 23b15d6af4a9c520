/*
 * When the search bar is pulled on RecommendedMerchantsActivity's list, this opens SearchActivity
 * for the user's chosen city with searchType set to 1.
 */
package com.bradeno.lbc.app.home;

import android.content.Intent;

import com.bradeno.lbc.app.home.view.SearchBarHiddenListView;
import com.bradeno.lbc.http.ApiConfig;

class RecommendedSearchBarListener implements SearchBarHiddenListView.OnPullListener {
    final RecommendedMerchantsActivity activity;

    RecommendedSearchBarListener(RecommendedMerchantsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPull() {
        Intent intent = new Intent(activity, SearchActivity.class);
        // The city comes from ApiConfig.getUserChosenCity rather than a field on the activity, so
        // it follows the globally stored choice.
        intent.putExtra("cityName", ApiConfig.getUserChosenCity());
        intent.putExtra("searchType", 1);
        activity.startActivity(intent);
    }
}
