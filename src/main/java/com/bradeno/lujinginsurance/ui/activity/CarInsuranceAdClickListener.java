/*
 * Turns an ad tap into opening its detail page. The ad's detail URL gets the encoded title
 * appended as a query parameter, and the result goes to CarInsuranceListActivity.openDispatchPage
 * with the arguments false and 100.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.net.Uri;

import com.bradeno.lujinginsurance.business.entity.AdInfo;
import com.bradeno.lujinginsurance.ui.view.ADView;

class CarInsuranceAdClickListener implements ADView.OnAdClickListener {

    final CarInsuranceListActivity activity;

    CarInsuranceAdClickListener(CarInsuranceListActivity activity) {
        this.activity = activity;
    }

    /**
     * Adds the title to the ad detail URL. "page?id=1" becomes "page?id=1&title=T", and "page"
     * becomes "page?title=T".
     */
    @Override
    public void onAdClick(AdInfo ad, int position) {
        // Uri.encode percent-encodes the title, so an "&" or a space in it cannot split the added
        // parameter.
        String adTitle = Uri.encode(ad.getTitle());
        if (ad.getDetail().contains("?")) {
            String url = ad.getDetail() + "&title=" + adTitle;
            activity.openDispatchPage(false, 100, url);
        } else {
            String url = ad.getDetail() + "?title=" + adTitle;
            activity.openDispatchPage(false, 100, url);
        }
    }
}
