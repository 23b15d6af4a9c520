/*
 * BaseMsg response whose data holds a CarInsuranceInquiredInfo, returned as is and possibly null.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.logic.common.BaseMsg;

public class CarInsuranceInquiredMsg extends BaseMsg {
    private CarInsuranceInquiredInfo data;

    public CarInsuranceInquiredInfo getData() {
        return data;
    }

    public void setData(CarInsuranceInquiredInfo data) {
        this.data = data;
    }
}
