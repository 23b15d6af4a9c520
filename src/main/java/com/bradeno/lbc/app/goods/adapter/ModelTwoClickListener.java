/*
 * Selects the second model of a GoodsModelAdapter row when tapped: it stores that model's SKU id
 * in the adapter, asks all rows to redraw, then passes the model to the adapter's listener.
 */
package com.bradeno.lbc.app.goods.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsModelListViewItemEntity;

@NBSInstrumented
class ModelTwoClickListener implements View.OnClickListener {

    final GoodsModelAdapter adapter;

    ModelTwoClickListener(GoodsModelAdapter goodsModelAdapter, GoodsModelListViewItemEntity goodsModelListViewItemEntity) {
        entity = goodsModelListViewItemEntity;
        adapter = goodsModelAdapter;
    }

    final GoodsModelListViewItemEntity entity;

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Same rule as the first button: tapping the selected model does nothing. The second
        // button is shown only on rows with two models, where getModelEntity2 is bound.
        if (adapter.selectedSkuId != entity.getModelEntity2().getLbcGoodsSkuId()) {
            adapter.selectedSkuId = entity.getModelEntity2().getLbcGoodsSkuId();
            adapter.notifyDataSetChanged();
            if (adapter.selectListener != null)
                adapter.selectListener.onModelSelected(entity.getModelEntity2());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
