/*
 * Handles a tap on a banner ad in the insurance list fragment by passing the ad's detail string to
 * the fragment's openDetail, with false and 100 as the other arguments.
 */
package com.bradeno.lujinginsurance.ui.bill;

import com.bradeno.lujinginsurance.business.entity.AdInfo;
import com.bradeno.lujinginsurance.ui.view.ADView;

class InsuranceAdClickListener implements ADView.OnAdClickListener {
    final InsuranceListFragment fragment;

    InsuranceAdClickListener(InsuranceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClick(AdInfo info, int position) {
        this.fragment.openDetail(false, 100, info.getDetail());
    }
}
