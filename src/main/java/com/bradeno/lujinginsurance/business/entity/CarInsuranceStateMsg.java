/*
 * BaseMsg response whose data is a CarInsuranceStateInfo, returned as is and possibly null.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.logic.common.BaseMsg;

public class CarInsuranceStateMsg extends BaseMsg {
    private CarInsuranceStateInfo data;

    public CarInsuranceStateInfo getData() {
        return data;
    }

    public void setData(CarInsuranceStateInfo data) {
        this.data = data;
    }
}
