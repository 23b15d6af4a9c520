/*
 * Decides what a buy tap does on the goods detail screen, using the SKU count and whether a model
 * was already picked: it does nothing, opens the spec dialog, or goes straight to goToCommitOrder.
 */
package com.bradeno.lbc.app.goods;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GoodsBuyClickListener implements View.OnClickListener {

    final GoodsDetailActivity activity;

    GoodsBuyClickListener(GoodsDetailActivity goodsDetailActivity) {
        activity = goodsDetailActivity;
    }

    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // No detail loaded yet, or a null or empty SKU list: the tap is ignored, but the trace
        // exit still runs before returning.
        if ((this.activity.goodsDetail == null) || (this.activity.goodsDetail.getGoodsSkuList() == null) || (this.activity.goodsDetail.getGoodsSkuList().isEmpty()))
        {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // With exactly one SKU the spec dialog opens even if selectedModel is already set.
        if (this.activity.goodsDetail.getGoodsSkuList().size() == 1)
        {
            this.activity.showSpecDialog(true);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Several SKUs and a model already stored, for example by GoodsModelSelectCallback, skip
        // the dialog and pass the saved id and model on to the order.
        if (this.activity.selectedModel != null)
        {
            this.activity.goToCommitOrder(this.activity.goodsDetail, this.activity.merchant, this.activity.selectedModelId, this.activity.selectedModel);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Several SKUs and nothing picked yet.
        this.activity.showSpecDialog(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
