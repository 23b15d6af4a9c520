/*
 * Party-info load callback that sets clickEnabled back on the item listener's fragment once the
 * load reports a result.
 */
package com.bradeno.tradedriver.contact.ui.fragment;

import com.bradeno.square.common.cache.PartyInfoLoader;

class FocusRequestCallback extends PartyInfoLoader {
    final ItemClickListener listener;

    FocusRequestCallback(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int partyType) {
        listener.fragment.clickEnabled = true;
    }
}
