/*
 * Turns an ad tap into a dispatch-page request: the ad's detail URL gets a URL-encoded title query
 * parameter and is passed to InsuranceActivity.openDispatchPage with false and 100.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.net.Uri;

import com.bradeno.lujinginsurance.business.entity.AdInfo;
import com.bradeno.lujinginsurance.ui.view.ADView;

class AdClickListener implements ADView.OnAdClickListener {
    final InsuranceActivity activity;

    AdClickListener(final InsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClick(final AdInfo adInfo, final int position) {
        final String title = Uri.encode(adInfo.getTitle());
        // A detail that already has a query string gets "&title=" and any other gets "?title=";
        // for example "page?id=1" with title "Car cover" becomes "page?id=1&title=Car%20cover".
        if (adInfo.getDetail().contains("?")) {
            String url = adInfo.getDetail() + "&title="+title;
            activity.openDispatchPage(false, 100, url);
        } else {
            String url = adInfo.getDetail() + "?title="+title;
            activity.openDispatchPage(false, 100, url);
        }
    }
}
