/*
 * Read-only parking entry with four String fields in lowercase names. money is a String, so
 * callers must parse it before doing arithmetic.
 */
package com.bradeno.lbc.biz.lbcApi.order.entity;

import com.bradeno.lbc.common.base.BaseEntity;

/**
 * 订单中的停车信息
 */
public class OrderParkEntity extends BaseEntity {
    private String businessnumber;
    private String carname;
    private String money;
    private String memo;

    public String getBusinessnumber() {
        return businessnumber;
    }

    public String getCarname() {
        return carname;
    }

    public String getMoney() {
        return money;
    }

    public String getMemo() {
        return memo;
    }
}
