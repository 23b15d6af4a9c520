/*
 * Handles taps on the nearby-goods list. After a double-click guard and a stat event, it maps the
 * tapped position to an adapter index and opens the goods detail. Goods whose goodssign is "1"
 * also need a stored phone number. Without one, the login token is refreshed instead, and
 * GoodsLoginCallback reloads the fragment when that login succeeds.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;
import com.bradeno.tradedriver.trade.utils.TradeUtil;
import com.bradeno.tradedriver.common.bridge.PartyFacade;

@NBSInstrumented
class GoodsItemClickListener2 implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }

        nearbyGoodsFragment.recordStatEvent("homeNeayByItemClickEvent",
                "homeNeayByItemClickEvent");

        int realPosition = position;
        // Header rows count in position but not in the adapter. With one header, tapping position
        // 3 reads adapter item 2, and tapping the header gives -1, so the method returns.
        realPosition = realPosition - nearbyGoodsFragment.listView.getHeaderViewsCount();
        if (realPosition < 0 || realPosition > nearbyGoodsFragment.adapter.getCount()) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }

        GoodsInfo goodsInfo = (GoodsInfo) nearbyGoodsFragment.adapter.getItem(realPosition);
        if (goodsInfo != null) {
            if ("1".equals(goodsInfo.getGoodssign())) {
                if (TradeUtil.hasPhoneNumber()) {
                    nearbyGoodsFragment.showGoodsDetail(view, goodsInfo);
                } else {
                    // After login the tapped goods is not opened again, because the callback only
                    // reloads the list.
                    PartyFacade.refreshTokenWith(nearbyGoodsFragment.getActivity(),
                            new GoodsLoginCallback(this));
                }
            } else {
                nearbyGoodsFragment.showGoodsDetail(view, goodsInfo);
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    GoodsItemClickListener2(NearbyGoodsFragment nearbyGoodsFragment) {
        this.nearbyGoodsFragment = nearbyGoodsFragment;
    }

    NearbyGoodsFragment nearbyGoodsFragment;

}
