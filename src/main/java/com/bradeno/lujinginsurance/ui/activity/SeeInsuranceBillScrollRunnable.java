package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.baselib.utils.DensityUtils;

/**
 * Posted to scroll the bill page down by 48dp, converted to pixels so the distance looks the same
 * on any screen density.
 */
class SeeInsuranceBillScrollRunnable implements Runnable {

    final SeeInsuranceBillActivity activity;

    SeeInsuranceBillScrollRunnable(SeeInsuranceBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollBy(0, DensityUtils.dipToPx(activity, 48.0F));
    }
}
