package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.CarInsurancePhotoInfo;

import java.util.List;

class CarInsurancePhotoCallback extends ResultHandler {

    final CarInsuranceInquireActivity activity;

    CarInsurancePhotoCallback(CarInsuranceInquireActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        List<CarInsurancePhotoInfo> pathInfos = (List<CarInsurancePhotoInfo>) result;
        for (CarInsurancePhotoInfo info : pathInfos) {
            // Each entry's name selects its key, and a key is filled only while the matching local
            // path field is set. The "drivervehicleurl" entry may replace a URL that
            // CarInsuranceLicenseCallback put there.
            if (activity.certificationPhotoPath != null && "certificationPhotoPath".equals(info.getName())) {
                activity.photoUrls.put("carownerurl", info.getUrl());
            }
            if (activity.vehiclePhotoPath != null && "vehiclePhotoPath".equals(info.getName())) {
                activity.photoUrls.put("drivervehicleurl", info.getUrl());
            }
        }
        activity.submitInquiry();
    }

    @Override
    public void onFailure(int status, String msg) {
        activity.dismissLoading();
        activity.showToast(msg + "");
    }
}
