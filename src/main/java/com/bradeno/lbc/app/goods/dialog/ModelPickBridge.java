/*
 * Relays a model picked in the adapter to the dialog: it swaps the selected model, shows that
 * model's price, stock and image, and resets the quantity.
 */
package com.bradeno.lbc.app.goods.dialog;

import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.lbc.app.goods.adapter.GoodsModelAdapter;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsModelEntity;

class ModelPickBridge implements GoodsModelAdapter.OnModelSelectListener {
    /** GoodsModelDialog */
    final GoodsModelDialog dialog;

    ModelPickBridge(GoodsModelDialog goodsModelDialog) {
        this.dialog = goodsModelDialog;
    }

    /* (non-Javadoc)
     * @see com.bradeno.lbc.app.goods.adapter.GoodsModelAdapter.OnModelSelectListener#onModelSelected(com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsModelEntity)
     */
    @Override
    public void onModelSelected(GoodsModelEntity model) {
        dialog.selectedModel = model;
        dialog.priceText.setText("￥" + dialog.selectedModel.getGoodsPrice());
        dialog.stockText.setText("库存 " + dialog.selectedModel.getStock() + "件");
        // Resetting to "1" fires the dialog's text watcher, which recomputes the button states
        // against the new model's stock.
        dialog.quantityEdit.setText("1");
        ImageLoader.getInstance().displayImage(dialog.goodsImage, model.getViewGoodsImageUrl(), null);
    }

}
