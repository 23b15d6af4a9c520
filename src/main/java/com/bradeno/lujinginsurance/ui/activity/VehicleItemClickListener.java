/*
 * Fills goodsInsurancePara from a tapped saved vehicle and closes the vehicle screen with
 * RESULT_OK, returning the filled object under goodsInsurancePara. Each plate number is split into
 * its first character and the rest. A missing trailer plate clears the trailer fields. If no
 * insured info or vehicle list is loaded, the tap changes nothing.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lujinginsurance.business.entity.CommonVehicle;

@NBSInstrumented
class VehicleItemClickListener implements AdapterView.OnItemClickListener {
    VehicleItemClickListener(GoodsInsuranceVehicleInformationActivity activity) {
        this.activity = activity;
    }
    final GoodsInsuranceVehicleInformationActivity activity;
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                            long arg3) {
        NBSEventTraceEngine.onItemClickEnter(arg1, arg2, this);
        if (activity.insuredInfo != null && activity.insuredInfo.getCarinfos() != null) {
            // The tapped position indexes getCarinfos directly.
            CommonVehicle truckInfo = activity.insuredInfo.getCarinfos().get(arg2);
            // Example: "A12345" gives plate "A" and number "12345".
            activity.goodsInsurancePara.setCarPlate(truckInfo.getCarplatenumber().substring(0, 1));
            activity.goodsInsurancePara.setCarPlateNum(truckInfo.getCarplatenumber().substring(1));
            if (!TextUtils.isEmpty(truckInfo.getTrailerplatenumber())) {
                activity.goodsInsurancePara.setTrailer("有挂车");
                activity.goodsInsurancePara.setTrailerPlate(truckInfo.getTrailerplatenumber().substring(0, 1));
                // Only characters 1 to 5 are kept for the trailer number, so the trailer plate
                // needs at least six characters. Example: "B67890X" gives plate "B" and number
                // "67890".
                activity.goodsInsurancePara.setTrailerPlateNum(truckInfo.getTrailerplatenumber().substring(1, 6));
            } else {
                activity.goodsInsurancePara.setTrailer("无挂车");
                activity.goodsInsurancePara.setTrailerPlate("");
                activity.goodsInsurancePara.setTrailerPlateNum("");
            }
            Intent data = new Intent();
            data.putExtra("goodsInsurancePara", activity.goodsInsurancePara);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
        NBSEventTraceEngine.onItemClickExit();
    }

}
