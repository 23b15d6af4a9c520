/*
 * Applies the premium-calculation result to GoodsInsuredActivity. The premium is rounded to two
 * decimals for display and storage, the rate is copied and premiumCalculated is set. A failure
 * only toasts, and any result that arrives after the activity has started finishing is ignored.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.GoodsInsurancePremium;

import java.text.DecimalFormat;

class PremiumCallback extends ResultHandler {
    final GoodsInsuredActivity activity;
    PremiumCallback(GoodsInsuredActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }
    @Override
    public void onSuccess(Object result) {
        if (activity.isFinishing()) {
            return;
        }
        GoodsInsurancePremium premium = (GoodsInsurancePremium) result;
        activity.insurancePara.setPremium(premium.getPremium());
        if (!TextUtils.isEmpty(activity.insurancePara.getPremium())) {
            // Example: a premium of "12.3" is parsed and formatted with the pattern 0.00 as
            // "12.30", and "8" becomes "8.00".
            double dissurance = Double.parseDouble(activity.insurancePara
                    .getPremium());
            activity.insurancePara.setPremium((new DecimalFormat("0.00"))
                    .format(dissurance));
            activity.premiumText.setText(activity.insurancePara
                    .getPremium());
            // activity.premium keeps the unformatted server string, while insurancePara holds the
            // two-decimal form.
            activity.premium = premium.getPremium();
        }
        // This is set even when the premium is empty, so it marks that a response arrived, not
        // that a value is present.
        activity.premiumCalculated = true;
        activity.insurancePara.setInsuranceRate(premium.getRate());
        activity.insuranceRate = premium.getRate();
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        if (activity.isFinishing()) {
            return;
        }
        activity.showToast(error_msg);
    }
}
