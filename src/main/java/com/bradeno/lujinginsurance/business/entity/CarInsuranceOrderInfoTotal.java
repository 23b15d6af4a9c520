/*
 * BaseMsg response whose data is one CarInsuranceOrderInfo. getData returns null when the payload
 * is absent.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.logic.common.BaseMsg;

public class CarInsuranceOrderInfoTotal extends BaseMsg {
    private CarInsuranceOrderInfo data;

    public CarInsuranceOrderInfo getData() {
        return data;
    }

    public void setData(CarInsuranceOrderInfo data) {
        this.data = data;
    }
}
