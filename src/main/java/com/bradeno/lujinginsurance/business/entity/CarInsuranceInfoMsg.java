/*
 * Response wrapper that adds a CarInsuranceInfo payload to the fields inherited from BaseMsg.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.logic.common.BaseMsg;

public class CarInsuranceInfoMsg extends BaseMsg {
    private CarInsuranceInfo data;

    public CarInsuranceInfo getData() {
        return data;
    }

    public void setData(CarInsuranceInfo data) {
        this.data = data;
    }
}
