/*
 * Receives the model picked in GoodsModelDialog, stores it on GoodsDetailActivity and shows its
 * name in promoText, then, if asked to, goes straight to ordering.
 */
package com.bradeno.lbc.app.goods;

import com.bradeno.lbc.app.goods.dialog.GoodsModelDialog;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsModelEntity;

class GoodsModelSelectCallback implements GoodsModelDialog.ModelPickListener {

    final GoodsDetailActivity activity;
    /**
     * Fixed at construction; decides whether a pick also starts the order.
     */
    final boolean autoRefresh;

    GoodsModelSelectCallback(GoodsDetailActivity activity, boolean autoRefresh) {
        this.activity = activity;
        this.autoRefresh = autoRefresh;
    }

    @Override
    public void onModelPicked(GoodsModelEntity entity, String model) {
        // Stored first, so a later buy tap with several SKUs finds selectedModel set and skips the
        // dialog.
        activity.selectedModel = entity;
        activity.selectedModelId = model;
        activity.promoText.setText(activity.selectedModel.getModel());
        // With autoRefresh the pick goes straight to goToCommitOrder with the picked values.
        if (autoRefresh) {
            activity.goToCommitOrder(activity.goodsDetail, activity.merchant, model, entity);
        }
    }

}
