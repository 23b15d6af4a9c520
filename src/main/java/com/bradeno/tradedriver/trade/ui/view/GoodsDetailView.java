/*
 * Screen contract for showing a goods booking result or its error message.
 */
package com.bradeno.tradedriver.trade.ui.view;

import com.bradeno.tradedriver.trade.model.entity.FirstPageGoodsInfo;

/**
 * 抢货源详情页
 */
public interface GoodsDetailView extends BaseView {
    void showGoodsDetail(FirstPageGoodsInfo goodsInfo);
    void showGoodsDetailError(String message);
}
