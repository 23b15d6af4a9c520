/*
 * Receives one page of the party's published goods. It records the server's total count for the
 * load-more check in LoadMoreScrollListener. It then replaces the adapter's data on the first page
 * or appends to it on later pages. If the adapter ends up empty, it shows the no-goods layout.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.FirstPageGoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;

import java.util.List;

class GoodsListCallback extends ResultHandler {

    final PartyInfoDetailActivity activity;

    GoodsListCallback(PartyInfoDetailActivity activity, Object activityObject) {
        super(activityObject);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        this.activity.dismissProgressDialog();
        if (object != null) {
            FirstPageGoodsInfo goodsInfos = (FirstPageGoodsInfo) object;
            if (goodsInfos != null) {
                // loadCount is compared against the last visible position in
                // LoadMoreScrollListener to decide whether more items remain.
                this.activity.loadCount = AppUtil.toInt(goodsInfos.getCount());
                List<GoodsInfo> goodsList = goodsInfos.getData();
                if (goodsList != null) {
                    // A pageNumber of 0 means a fresh load, so old rows are replaced;
                    // LoadMoreScrollListener raises it by 10 before each further load, and those
                    // results are appended.
                    if (this.activity.pageNumber == 0) {
                        this.activity.goodsAdapter.setData(goodsList);
                    } else {
                        this.activity.goodsAdapter.addData(goodsList);
                    }
                }
                // This handler only shows the empty layout and does not hide it again.
                if (this.activity.goodsAdapter.isEmpty()) {
                    this.activity.noGoodsLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        this.activity.dismissProgressDialog();
        this.activity.showToast(errorMessage);
    }

}
