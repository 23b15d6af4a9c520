/*
 * Loads party info for the wallet message item listener, keeping that listener and doing nothing
 * with the result code it gets back.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import com.bradeno.square.common.cache.PartyInfoLoader;

class ActionCallback extends PartyInfoLoader {

    final WalletMessageItemClickListener outer;

    ActionCallback(WalletMessageItemClickListener listener) {
        this.outer = listener;
    }

    @Override
    public void onResult(int resultCode) {
    }
}
