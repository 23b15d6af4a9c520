/*
 * Opens the goods detail screen for a tapped row of the attention list. Repeated taps that
 * AppUtil.isDoubleClick reports are dropped. The adapter index is found by subtracting the list's
 * header views from the row position. The matching GoodsInfo's source id, only code and from-party
 * id are passed as extras. The tapped row's four text views are then recolored to the visited
 * color, and the goods id is marked read through GoodsInfoActions.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;
import com.bradeno.tradedriver.trade.service2.GoodsInfoActions;

import tf56.tradedriver.test.R;

@NBSInstrumented
class AttentionItemClickListener implements AdapterView.OnItemClickListener {
    final TradeAttentionConcreteListActivity activity;

    AttentionItemClickListener(TradeAttentionConcreteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);

        activity.onEvent("attentionItemClickEvent", "attentionItemClickEvent");
        // The event is logged before this check, so dropped double taps are still counted.
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // Example: with one header view, position 3 maps to adapter index 2, and a tap on the
        // header itself gives -1, which returns early.
        int listHeader = position - activity.listView.getHeaderViewsCount();
        if (listHeader < 0 || listHeader > activity.adapter.getCount()) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        GoodsInfo goodsInfo = (GoodsInfo) activity.adapter.getItem(listHeader);
        if (goodsInfo != null) {

            Intent intent = new Intent();
            intent.setClass(activity, GoodsDetailActivity.class);
            intent.putExtra("goodsSourceId", goodsInfo.getGoodssourceid());
            intent.putExtra("onlyCode", goodsInfo.getOnlycode());
            intent.putExtra("fromPartyId", goodsInfo.getFrompartyid());
            activity.startActivity(intent);
            ((TextView) view.findViewById(R.id.txt_sourceplace)).setTextColor(activity.getResources().getColor(R.Layout2.visited_item_text));
            ((TextView) view.findViewById(R.id.txt_destinationplace)).setTextColor(activity.getResources().getColor(R.Layout2.visited_item_text));
            ((TextView) view.findViewById(R.id.txt_goodsdivider)).setTextColor(activity.getResources().getColor(R.Layout2.visited_item_text));
            ((TextView) view.findViewById(R.id.txt_descriptions)).setTextColor(activity.getResources().getColor(R.Layout2.visited_item_text));
            // Records the read state through the shared GoodsInfoActions instance, in addition to
            // recoloring this row view.
            GoodsInfoActions.getInstance().markGoodsRead(goodsInfo.getGoodssourceid());
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
