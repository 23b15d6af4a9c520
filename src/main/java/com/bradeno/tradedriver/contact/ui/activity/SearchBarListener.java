/*
 * Copies search bar input into the activity's keyword field and shows the clear button only while
 * there is text.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.view.View;

import com.bradeno.view.LJSearchBar;

class SearchBarListener implements LJSearchBar.OnTextChangeListener {

    private final SearchFriendActivity activity;

    SearchBarListener(SearchFriendActivity activity) { this.activity = activity; }

    @Override
    public void onTextChange(String s) {
        activity.searchBar.getClearButton().setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        activity.keyword = s;
        // Clearing the text also hides the empty state and empties the result list, without
        // starting a search.
        if (s.length() == 0) {
            activity.showEmptyState(false);
            activity.friendList.clear();
            activity.adapter.setData(activity.friendList);
        }
    }
}
