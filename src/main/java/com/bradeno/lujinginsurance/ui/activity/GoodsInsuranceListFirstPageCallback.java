/*
 * Receives the ad list requested for the top of the insurance list and settles the header. Ads go
 * into the ad view, while a null or empty list or a failure falls back to updateHeaderViews, and
 * every outcome then sets the refresh layout to refreshing.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.AdInfo;

import java.util.List;

/**
 * 投保列表广告请求回调接口
 */
class GoodsInsuranceListFirstPageCallback extends ResultHandler {
    final GoodsInsuranceListActivity activity;//宿主

    GoodsInsuranceListFirstPageCallback(GoodsInsuranceListActivity activity, Object data) {
        super(data);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        @SuppressWarnings("unchecked")
        List<AdInfo> adInfoList = (List<AdInfo>) object;
        // object is tested for null after the cast because casting null succeeds; isEmpty is
        // reached only for a non-null list.
        if (object == null || adInfoList.isEmpty()) {
            activity.updateHeaderViews();
        } else {
            activity.adView.setAds(adInfoList);
        }
        activity.refreshLayout.setRefreshing(true);
    }

    @Override
    public void onFailure(int code, String message) {
        activity.updateHeaderViews();
        if (!TextUtils.isEmpty(message)) {
            activity.showToast(message);
        }
        activity.refreshLayout.setRefreshing(true);
    }
}
