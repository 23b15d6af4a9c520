/*
 * Runnable that sets GoodsHomeFragment's noGoodsTips view to GONE, hiding it and freeing its
 * layout space.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;

class HideTipViewRunnable implements Runnable {

    final GoodsHomeFragment goodsFragment;

    HideTipViewRunnable(GoodsHomeFragment goodsFragment) {
        this.goodsFragment = goodsFragment;
    }

    @Override
    public void run() {
        goodsFragment.noGoodsTips.setVisibility(View.GONE);
    }
}
