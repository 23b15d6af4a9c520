/*
 * Applies a choice from GoodsSortDialog to GoodsListByClassActivity as its keyword and starts a
 * refresh.
 */
package com.bradeno.lbc.app.goods;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.lbc.app.goods.dialog.GoodsSortDialog;

class GoodsTypeSelectCallback implements GoodsSortDialog.SortSelectListener {

    final GoodsListByClassActivity activity;

    GoodsTypeSelectCallback(GoodsListByClassActivity goodsListByClassActivity) {
        activity = goodsListByClassActivity;
    }

    @Override
    public void onSortsSelected(String keyword) {
        // Set before setRefreshing so the refresh that follows sees the new keyword; the log line
        // then records it.
        activity.keyword = keyword;
        activity.refreshLayout.setRefreshing(true);
        LogUtil.log("goods", " 商品类型选择回来  " + activity.keyword);
    }

}
