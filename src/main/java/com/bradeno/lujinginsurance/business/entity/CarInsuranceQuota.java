/*
 * A selectable premium or payout option: an item id and its display name, both returned raw and
 * possibly null. CarInsurance uses it for its items list and for the user's chosen option.
 */
package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

public class CarInsuranceQuota implements Serializable {

    private String insuranceitemid; // 保费项/赔付项
    private String displayname; // 保费项/赔付项名字

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getInsuranceitemid() {
        return insuranceitemid;
    }

    public void setInsuranceitemid(String insuranceitemid) {
        this.insuranceitemid = insuranceitemid;
    }

}
