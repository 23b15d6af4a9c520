/*
 * Subclasses PartyInfoLoader for the add-friend screen and holds its activity; onResult ignores
 * the result code.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import com.bradeno.square.common.cache.PartyInfoLoader;

class AddFriendSubmitTask extends PartyInfoLoader {

    private final AddFriendActivity activity;

    AddFriendSubmitTask(AddFriendActivity activity) { this.activity = activity; }

    @Override
    public void onResult(int code) { }
}
