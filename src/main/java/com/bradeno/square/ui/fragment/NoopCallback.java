/*
 * A PartyInfoLoader whose onResult does nothing, whatever resultCode it receives.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.square.common.cache.PartyInfoLoader;

/**
 * 无操作回调。
 * <p>
 * 用于占位的空回调，不执行任何操作。
 *
 */
class NoopCallback extends PartyInfoLoader {

    final SquareDetailFragment fragment;

    NoopCallback(SquareDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode) {
    }
}
