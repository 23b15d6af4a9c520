/*
 * Subclasses PartyInfoLoader for taps in search results and keeps the listener that created it;
 * onResult ignores the code.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import com.bradeno.square.common.cache.PartyInfoLoader;

class SearchAddFriendTask extends PartyInfoLoader {

    private final SearchItemClickListener listener;

    SearchAddFriendTask(SearchItemClickListener listener) { this.listener = listener; }

    @Override
    public void onResult(int code) { }
}
