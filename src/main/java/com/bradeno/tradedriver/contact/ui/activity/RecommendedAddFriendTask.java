/*
 * Subclasses PartyInfoLoader for taps on the recommendation list and keeps the listener that
 * created it; onResult ignores the code.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import com.bradeno.square.common.cache.PartyInfoLoader;

class RecommendedAddFriendTask extends PartyInfoLoader {

    private final RecommendedItemClickListener listener;

    RecommendedAddFriendTask(RecommendedItemClickListener listener) { this.listener = listener; }

    @Override
    public void onResult(int code) { }
}
