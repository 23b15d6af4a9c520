/*
 * Reloads the attention lines on every refresh, pull-down or not, by calling
 * owner.reloadAttentionLines.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import com.bradeno.view.LJRefreshLayout;

class RefreshListener implements LJRefreshLayout.OnRefreshListener {
    final AttentionFragment owner;

    RefreshListener(AttentionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(boolean isPullDownRefresh) {
        owner.reloadAttentionLines();
    }
}
