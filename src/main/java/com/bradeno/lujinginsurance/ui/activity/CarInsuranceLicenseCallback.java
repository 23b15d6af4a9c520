package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;

import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.CarInsuranceInfo;

class CarInsuranceLicenseCallback extends ResultHandler {

    final CarInsuranceInquireActivity activity;

    CarInsuranceLicenseCallback(CarInsuranceInquireActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        CarInsuranceInfo insuranceInfo = (CarInsuranceInfo) result;
        String photourl = insuranceInfo.getDrivinglicensephotourl();
        // A non-empty photo URL clears drivingLicenseNeedsUpload, and the URL is stored under
        // "drivervehicleurl" in photoUrls. CarInsurancePhotoCallback fills the same key after an
        // upload. The photo is shown in drivingLicensePhoto, and the plate number comes from the
        // same record.
        if (!TextUtils.isEmpty(photourl)) {
            activity.drivingLicenseNeedsUpload = false;
            activity.photoUrls.put("drivervehicleurl", photourl);
            ImageLoader.getInstance().displayImage(activity.drivingLicensePhoto, photourl, null);
            activity.plateNumber = insuranceInfo.getPlatenumber();
        }
        // The product list is shown whether or not a photo URL came back.
        activity.showInsurances(insuranceInfo.getProducts());
    }

    @Override
    public void onFailure(int status, String msg) {
        activity.showToast(msg + "");
    }
}
