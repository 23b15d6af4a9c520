/*
 * PartyInfoLoader for ContactItemClickListener whose empty onResult means a finished load triggers
 * no action here.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import com.bradeno.square.common.cache.PartyInfoLoader;

class FriendRequestHandler extends PartyInfoLoader {
    final ContactItemClickListener listener;

    FriendRequestHandler(ContactItemClickListener owner) {
        this.listener = owner;
    }

    @Override
    public void onResult(int result) {}
}
