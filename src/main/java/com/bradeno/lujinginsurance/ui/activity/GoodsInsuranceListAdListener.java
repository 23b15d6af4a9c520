/*
 * Turns a header ad click into a page open: the ad title is URL-encoded and appended to the ad's
 * detail URL as a title parameter, then the host activity opens the result.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.net.Uri;

import com.bradeno.lujinginsurance.business.entity.AdInfo;
import com.bradeno.lujinginsurance.ui.view.ADView;

/**
 * 列表头部广告点击监听器
 */
class GoodsInsuranceListAdListener implements ADView.OnAdClickListener {
    final GoodsInsuranceListActivity activity;//宿主

    GoodsInsuranceListAdListener(GoodsInsuranceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClick(AdInfo adInfo, int index) {
        String title = Uri.encode(adInfo.getTitle());
        // A detail that already holds a query, e.g. page?id=1, gets &title=...; one without, e.g.
        // page, gets ?title=... instead.
        if (adInfo.getDetail().contains("?")) {
            String url = adInfo.getDetail() + "&title=" + title;
            activity.openDispatchPage(false, 100, url);
        } else {
            String url = adInfo.getDetail() + "?title=" + title;
            activity.openDispatchPage(false, 100, url);
        }
    }
}
