/*
 * Applies the rate quote to InsuranceConfirmActivity. A rate ending in "%" is shown as given; any
 * other rate is converted from a fraction to a percentage. The same reply may also set the
 * insurance product number and the agreement URL that AgreementClickableSpan opens later.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lujinginsurance.business.entity.RiskInfo;
import com.bradeno.logic.common.ResultHandler;

import java.math.BigDecimal;

class RiskRateCallback extends ResultHandler {
    final InsuranceConfirmActivity activity;

    RiskRateCallback(final InsuranceConfirmActivity insuranceConfirmActivity,
            final Object owner) {
        super(owner);
        activity = insuranceConfirmActivity;
    }

    @Override
    public void onSuccess(final Object obj) {
        if (obj != null) {
            final RiskInfo risk = (RiskInfo) obj;
            if (risk != null) {
                final String rate = risk.getRate();
                if (!TextUtils.isEmpty(rate)) {
                    if (rate.endsWith("%")) {
                        activity.feeText.setText(rate);
                        // "5%" is cut to "5" and divided by 100, giving fee 0.05; this branch sets
                        // fee but not rate.
                        final String ratestr = rate.substring(0,
                                rate.length() - 1);
                        // 费率
                        activity.fee = new BigDecimal(ratestr)
                                .divide(new BigDecimal(100));
                    } else {
                        // "0.003" is kept in rate and shown as 0.003 × 100 = "0.3%"; this branch
                        // sets rate but not fee, and any exception during conversion is swallowed,
                        // leaving feeText unchanged.
                        activity.rate = rate;
                        try {
                            final double fee = AppUtil.toDouble(rate);
                            activity.feeText.setText(BigDecimal.valueOf(fee)
                                    .multiply(new BigDecimal(100)).doubleValue() + "%");
                        } catch (final Exception e) {
                        }
                    }
                }

                final String productNo = risk.getRiskname();
                if (!TextUtils.isEmpty(productNo)
                        && activity.insuranceInfo != null) {
                    activity.insuranceInfo.setProductNo(productNo);
                }
                final String xyurl = risk.getXyurl();
                if (!TextUtils.isEmpty(xyurl)) {
                    activity.feeValue = xyurl;
                }
            }
        }
    }

    @Override
    public void onFailure(final int code, final String msg) {
        if (!TextUtils.isEmpty(msg)) {
            activity.showToast(msg);
        }
    }
}
