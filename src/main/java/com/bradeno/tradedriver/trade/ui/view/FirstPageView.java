/*
 * Screen contract for the first page, called by the first-page callbacks: it covers the latest
 * goods, attention-line state, follow count and their errors.
 */
package com.bradeno.tradedriver.trade.ui.view;

import com.bradeno.tradedriver.trade.model.entity.FirstPageGoodsInfo;

/**
 *
 * 首页投标信息列表页
 */
public interface FirstPageView extends BaseView {
    void showFirstPageGoods(FirstPageGoodsInfo goodsInfo);
    void showAttentionCount(int total);
    void showAttentionState(boolean attention);
    void showGoodsError(String message);
    void showAttentionError(String message);
    void showAttentionAdded(String message);
    void showAttentionAddError(String message);
}
