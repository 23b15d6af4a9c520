/*
 * PartyInfoLoader subclass whose onResult ignores the position, so a result reported to it changes
 * nothing. It only holds the message fragment.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.square.common.cache.PartyInfoLoader;

class EmptyItemPositionListener extends PartyInfoLoader {
    final SquareMessageFragment fragment;

    EmptyItemPositionListener(SquareMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int position) {
    }
}
