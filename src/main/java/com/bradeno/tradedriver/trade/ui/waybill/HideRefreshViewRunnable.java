/*
 * Runnable that sets GoodsHomeFragment's realnameLayout to GONE when run, so the layout also gives
 * up its space.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;

class HideRefreshViewRunnable implements Runnable {

    final GoodsHomeFragment goodsFragment;

    HideRefreshViewRunnable(GoodsHomeFragment goodsFragment) {
        this.goodsFragment = goodsFragment;
    }

    @Override
    public void run() {
        goodsFragment.realnameLayout.setVisibility(View.GONE);
    }
}
