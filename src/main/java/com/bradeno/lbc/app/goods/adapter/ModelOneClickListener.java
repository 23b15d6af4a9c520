/*
 * Selects the first model of a GoodsModelAdapter row when tapped: it stores the model's SKU id in
 * the adapter, asks all rows to redraw, then passes the model to the adapter's listener.
 */
package com.bradeno.lbc.app.goods.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsModelListViewItemEntity;

@NBSInstrumented
class ModelOneClickListener implements View.OnClickListener {

    final GoodsModelAdapter adapter;

    ModelOneClickListener(GoodsModelAdapter goodsModelAdapter, GoodsModelListViewItemEntity goodsModelListViewItemEntity) {
        entity = goodsModelListViewItemEntity;
        adapter = goodsModelAdapter;
    }

    final GoodsModelListViewItemEntity entity;

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A tap on the model that is already selected changes nothing and sends no callback.
        if (adapter.selectedSkuId != entity.getModelEntity1().getLbcGoodsSkuId()) {
            adapter.selectedSkuId = entity.getModelEntity1().getLbcGoodsSkuId();
            // selectedSkuId is updated before both the redraw and the callback, so each of them
            // sees the new id.
            adapter.notifyDataSetChanged();
            if (adapter.selectListener != null)
                adapter.selectListener.onModelSelected(entity.getModelEntity1());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
