/*
 * Opens GoodsDetailActivity for a tapped goods row inside a service project, using the owning
 * adapter's context and the goods list captured when the row was bound.
 */
package com.bradeno.lbc.app.maintenance.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.goods.GoodsDetailActivity;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsDetailEntity;

import java.util.List;

/**
 * OnItemClickListener implementation for goods in service project list.
 * Navigates to goods detail screen.
 */
@NBSInstrumented
class GoodsItemClickListener implements AdapterView.OnItemClickListener {

    final ServiceProjectAdapter adapter;

    final List goodsList;

    GoodsItemClickListener(ServiceProjectAdapter adapter, List goodsList) {
        this.adapter = adapter;
        this.goodsList = goodsList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // A row whose goods id is null does nothing; the exit call comes before the return so
        // every trace enter has a matching exit.
        if (((GoodsDetailEntity) goodsList.get(position)).getGoodsId() == null) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        Intent intent = new Intent(adapter.context, GoodsDetailActivity.class);
        // position indexes goodsList directly, so the nested list must have no header views.
        intent.putExtra("goodsId", ((GoodsDetailEntity) goodsList.get(position)).getGoodsId());
        adapter.context.startActivity(intent);
        NBSEventTraceEngine.onItemClickExit();
    }
}
