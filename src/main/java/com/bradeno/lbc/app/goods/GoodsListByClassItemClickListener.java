/*
 * Opens GoodsDetailActivity for the tapped goods row in GoodsListByClassActivity, sending the
 * goods id as "goodsId" and starting it for a result with request code 33.
 */
package com.bradeno.lbc.app.goods;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsDetailEntity;

@NBSInstrumented
class GoodsListByClassItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final GoodsListByClassActivity activity;

    GoodsListByClassItemClickListener(GoodsListByClassActivity goodsListByClassActivity) {
        activity = goodsListByClassActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // ListView positions count header rows; with one header, a tap at position 3 becomes
        // adapter item 2, and a tap on the header becomes -1.
        position -= activity.listView.getHeaderViewsCount();
        // Header taps, which go negative, and rows past the adapter's items, such as footers, are
        // dropped.
        if ((position < 0) || (position >= activity.adapter.getCount())) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        } else {
            Intent intent = new Intent(activity, GoodsDetailActivity.class);
            // The adapter item is cast to GoodsDetailEntity; only its goods id travels in the
            // intent.
            intent.putExtra("goodsId", ((GoodsDetailEntity)activity.adapter.getItem(position)).getGoodsId());
            activity.startActivityForResult(intent, 33);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
