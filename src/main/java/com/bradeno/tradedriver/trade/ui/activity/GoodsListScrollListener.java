package com.bradeno.tradedriver.trade.ui.activity;

import android.widget.AbsListView;

/**
 * The shipper's goods list on the shipper profile: when it is scrolled to its end and the server
 * holds more goods than are shown, the next page is loaded from the number already shown.
 */
class GoodsListScrollListener implements AbsListView.OnScrollListener {
    final PartyInfoDetailActivity activity;

    GoodsListScrollListener(PartyInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE || view.getLastVisiblePosition() < view.getCount() - 1) {
            return;
        }
        int shown = activity.goodsAdapter.getCount();
        if (shown > 0 && shown < activity.loadCount) {
            activity.pageNumber = shown;
            activity.loadGoodsList(activity.partyId);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
