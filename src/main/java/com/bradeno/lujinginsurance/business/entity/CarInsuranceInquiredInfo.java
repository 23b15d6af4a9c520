/*
 * Payload holding only an order id. The getter passes null through when the id is absent.
 */
package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

public class CarInsuranceInquiredInfo implements Serializable {
    private String carinsuranceorderid; // 订单ID

    public String getCarinsuranceorderid() {
        return carinsuranceorderid;
    }

    public void setCarinsuranceorderid(String carinsuranceorderid) {
        this.carinsuranceorderid = carinsuranceorderid;
    }
}
