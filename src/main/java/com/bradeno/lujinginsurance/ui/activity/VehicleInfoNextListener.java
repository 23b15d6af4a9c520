/*
 * Validates the vehicle form when the finish button is clicked and, if every check passes, returns
 * the form to the caller with RESULT_OK and closes the page. The checks run in order: the required
 * plates, chosen by the trailer section's visibility, then the car plate format, then the trailer
 * plate prefix when the trailer choice is 有挂车. The first failing check shows a message and stops.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lujinginsurance.utils.InputUtils;

@NBSInstrumented
/**
 * 完成按钮点击监听器
 */
class VehicleInfoNextListener implements View.OnClickListener {
    final GoodsInsuranceVehicleInformationActivity activity;//宿主

    VehicleInfoNextListener(GoodsInsuranceVehicleInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // With the trailer section hidden, only the car plate is required; when it is shown, both
        // are; when it is INVISIBLE, neither check here runs.
        if (activity.trailerLayout.getVisibility() == View.GONE) {
            if (TextUtils.isEmpty(activity.goodsInsurancePara.getCarPlateNum())) {
                activity.showToast("车牌号不能为空");
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
        } else if (activity.trailerLayout.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(activity.goodsInsurancePara.getCarPlateNum())) {
                activity.showToast("车牌号不能为空");
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (TextUtils.isEmpty(activity.goodsInsurancePara.getTrailerPlateNum())) {
                activity.showToast("挂车车牌号不能为空");
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
        }

        // An empty plate counts as invalid here, so an empty car plate that skipped the checks
        // above still stops with this message.
        if (TextUtils.isEmpty(activity.goodsInsurancePara.getCarPlateNum()) ? true : !InputUtils.isPlateNumber(activity.goodsInsurancePara.getCarPlateNum())) {
            activity.showToast("请输入正确的车牌号码");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (activity.goodsInsurancePara.getTrailer().equals("有挂车")) {
            // The trailer plate is checked only with isPlatePrefix, not with the full plate check
            // used for the car.
            if (TextUtils.isEmpty(activity.goodsInsurancePara.getTrailerPlateNum()) ? true : !InputUtils.isPlatePrefix(activity.goodsInsurancePara.getTrailerPlateNum())) {
                activity.showToast("请输入正确的挂车号码");
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
        }

        Intent it = new Intent();
        // The whole form object is returned under the goodsInsurancePara key.
        it.putExtra("goodsInsurancePara", activity.goodsInsurancePara);
        activity.setResult(Activity.RESULT_OK, it);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
