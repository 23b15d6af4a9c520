/*
 * Turns a tap on the party's published goods list into a launch of the goods detail screen. It
 * passes the source id, unique code and publishing party id of the tapped item.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;

/**
 * 实现单击ListView的列表项的事件。
 */
@NBSInstrumented
class GoodsItemClickListener implements AdapterView.OnItemClickListener {

    final PartyInfoDetailActivity activity;

    GoodsItemClickListener(PartyInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }

        this.activity.onEvent("publishingGoods", "跳转到货源详情");
        // List positions include header rows, so the header count is subtracted to get the adapter
        // index; with one header, a tap at position 3 reads adapter item 2.
        GoodsInfo goodsInfo = (GoodsInfo) this.activity.goodsAdapter.getItem(position
            - this.activity.publishingGoodsList.getHeaderViewsCount());
        Intent intent;
        // When the adapter returns no item, nothing is launched, although the event has already
        // been logged.
        if (goodsInfo != null) {
            intent = new Intent(this.activity, GoodsDetailActivity.class);
            // If a detail screen is already in the back stack, FLAG_ACTIVITY_CLEAR_TOP reuses it
            // and closes the screens above it instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("goodsSourceId", goodsInfo.getGoodssourceid());
            intent.putExtra("onlyCode", goodsInfo.getOnlycode());
            intent.putExtra("fromPartyId", goodsInfo.getFrompartyid());
            // The umeng extra carries this screen's class name as the place the detail screen was
            // opened from.
            intent.putExtra("umeng", "PartyInfoDetailActivity");
            this.activity.startActivity(intent);
        }
        NBSEventTraceEngine.onItemClickExit();
    }

}
