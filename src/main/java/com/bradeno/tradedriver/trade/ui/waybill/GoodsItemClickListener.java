/*
 * Item-click handler for the goods list in GoodsHomeFragment. It drops quick repeated taps, maps
 * the list position to an adapter index past the header rows, and opens the tapped goods detail.
 * Goods whose sign is "1" need a phone number first. Without one, a token refresh runs, and
 * GoodsItemLoginCallback restarts the list refresh instead of opening the detail.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.common.bridge.PartyFacade;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;
import com.bradeno.tradedriver.trade.utils.TradeUtil;

@NBSInstrumented
class GoodsItemClickListener implements AdapterView.OnItemClickListener {

    final GoodsHomeFragment goodsFragment;

    GoodsItemClickListener(GoodsHomeFragment goodsFragment) {
        this.goodsFragment = goodsFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Every return path calls the exit hook, so each enter hook is paired with an exit.
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // Header rows count toward position, so with two headers a tap at position 5 reads adapter
        // item 3.
        int itemPosition = position - goodsFragment.listView.getHeaderViewsCount();
        if (itemPosition < 0 || itemPosition > goodsFragment.goodsAdapter.getCount()) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        GoodsInfo goodsInfo = (GoodsInfo) goodsFragment.goodsAdapter.getItem(itemPosition);
        if (goodsInfo != null) {
            String goodsSign = goodsInfo.getGoodssign();
            if ("1".equals(goodsSign)) {
                if (TradeUtil.hasPhoneNumber()) {
                    goodsFragment.openGoodsDetail(view, goodsInfo);
                } else {
                    PartyFacade.refreshTokenWith(goodsFragment.getActivity(), new GoodsItemLoginCallback(this));
                }
            } else {
                goodsFragment.openGoodsDetail(view, goodsInfo);
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
