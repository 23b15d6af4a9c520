/*
 * Opens GoodsDetailActivity for a tapped row of GoodsListActivity, with the goods id as "goodsId"
 * and request code 33, the same flow GoodsListByClassItemClickListener runs for its screen.
 */
package com.bradeno.lbc.app.goods;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsDetailEntity;

@NBSInstrumented
class GoodsListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final GoodsListActivity activity;

    GoodsListItemClickListener(GoodsListActivity goodsListActivity) {
        activity = goodsListActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Header rows shift ListView positions: with two headers, position 2 is adapter item 0.
        position -= activity.listView.getHeaderViewsCount();
        // Negative results from header taps and indexes at or past goodsListAdapter's count, such
        // as a footer, end the handler without opening anything.
        if ((position < 0) || (position >= activity.goodsListAdapter.getCount())) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        } else {
            Intent intent = new Intent(activity, GoodsDetailActivity.class);
            intent.putExtra("goodsId", ((GoodsDetailEntity)activity.goodsListAdapter.getItem(position)).getGoodsId());
            activity.startActivityForResult(intent, 33);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
