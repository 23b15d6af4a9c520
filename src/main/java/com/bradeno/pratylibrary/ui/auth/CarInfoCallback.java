/*
 * Handles the car info response for VehicleCertFragment. Whatever the result, the page's
 * fillCarInfo receives the auth entity given at construction. The car data is cached in PartyPrefs
 * and passed on only when the call succeeds with non-null data. Otherwise null is passed.
 */
package com.bradeno.pratylibrary.ui.auth;

import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.CarInfoResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.utils.PartyPrefs;

/**
 * 处理获取车辆信息接口的返回
 * 1、返回成功且有数据时，保存车辆信息并显示页面
 * 2、否则只用认证信息显示页面
 */
class CarInfoCallback implements ResponseCallback {

    private PartyAuthInfoEntity entity;

    CarInfoCallback(VehicleCertFragment page, PartyAuthInfoEntity info) {
        entity = info;
        this.page = page;
    }

    @Override
    public void onSuccess(BaseResponse resp) {
        // Casting a null response is allowed in Java, so the null check that follows still handles
        // it.
        CarInfoResponse response = (CarInfoResponse) resp;
        if (response != null && response.getData() != null) {
            PartyPrefs.saveCarInfo(response.getData());
            page.fillCarInfo(entity, response.getData());
        } else {
            page.fillCarInfo(entity, null);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        page.fillCarInfo(entity, null);
    }

    private VehicleCertFragment page;
}
