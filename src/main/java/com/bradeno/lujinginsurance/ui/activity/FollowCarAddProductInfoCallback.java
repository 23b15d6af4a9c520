/*
 * Handles the product info reply for the follow-car add page. On success it hides the loading
 * view, then stores the plate number and a server clock offset. It loads the product list, selects
 * its last entry, and fills the sub-product list from that entry with no sub-product selected.
 * Whether the person list shows depends on that product's capitation flag. On failure it hides the
 * loading view and shows the error.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;

import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.lujinginsurance.business.entity.FollowCarProduct;
import com.bradeno.lujinginsurance.business.entity.FollowCarProductInfo;
import com.bradeno.logic.common.ResultHandler;

import java.util.List;

/**
 * 产品信息请求回调
 */
class FollowCarAddProductInfoCallback extends ResultHandler {

    final FollowCarAddActivity activity;

    FollowCarAddProductInfoCallback(FollowCarAddActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // Loading is dismissed before the null check, so a null payload still clears it.
        activity.dismissLoading();
        FollowCarProductInfo resultContent = (FollowCarProductInfo) obj;
        // 非空判断
        if (resultContent != null) {
            activity.plateNumber = resultContent.getCarplatenumber();
            // 服务器时间
            String servertime = resultContent.getServertime();
            if (!TextUtils.isEmpty(servertime)) {
                long time = TimeFormatter.parseTime(servertime);
                // This stores an offset, not an absolute time. For example, a parsed server value
                // of 10,500 against a device clock of 10,000 gives 500. An empty server time
                // leaves serverTime unchanged.
                activity.serverTime = time - System.currentTimeMillis();
            }
            List<FollowCarProduct> followCarProducts = resultContent.getProducts();
            // 非空判断
            if (followCarProducts != null && followCarProducts.size() > 0) {
                activity.productAdapter.setData(followCarProducts);
                // With three products, getCount() - 1 is 2, so the last product starts selected.
                // The list was checked non-empty above, so the index is never -1.
                activity.productAdapter.setSelectedPosition(activity.productAdapter.getCount() - 1);
                activity.hasSubProduct = true;

                FollowCarProduct selectItem = (FollowCarProduct) activity.productAdapter.getItem(activity.productAdapter.getSelectedPosition());
                if (selectItem != null) {
                    // -1 clears the sub-product selection before the new data is set, so no row
                    // from a previous product appears chosen.
                    activity.subProductAdapter.setSelectedPosition(-1);
                    activity.subProductAdapter.setData(selectItem.getProducts());
                    // Only the exact string "true" turns on per-person pricing; null, "TRUE" and
                    // "1" all give false.
                    activity.calculateByPerson = TextUtils.equals("true", selectItem.getCapitation());
                    activity.setPersonListVisible(activity.calculateByPerson);
                }
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        activity.dismissLoading();
        activity.showToast(errorMessage);
    }
}
