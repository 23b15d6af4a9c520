/*
 * One row of the order list: premium, order id, status and its note, plate and last update time.
 * The display getters turn null into "". The order id and orderstatus are returned raw.
 */
package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

/**
 * 车险列表
 */
public class CarInsuranceListInfo implements Serializable {
    private String amount; // 保费
    private String carinsuranceorderid; // 订单ID
    private String orderstatus; // 订单状态
    private String orderstatusnote; // 订单状态描述
    private String platenumber; // 车牌号
    private String userupdatedate; // 最后更新时间

    /**
     * Only null is replaced here, not by a TextUtils check. An empty string is returned unchanged,
     * so the result is "" in both cases.
     */
    public String getAmount() {
        return amount != null ? amount : "";
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCarinsuranceorderid() {
        return carinsuranceorderid;
    }

    public void setCarinsuranceorderid(String carinsuranceorderid) {
        this.carinsuranceorderid = carinsuranceorderid;
    }

    public String getUserupdatedate() {
        return userupdatedate != null ? userupdatedate : "";
    }

    public void setUserupdatedate(String userupdatedate) {
        this.userupdatedate = userupdatedate;
    }

    /**
     * Raw value that may be null. Comparisons should put the constant first, as
     * "x".equals(getOrderstatus()).
     */
    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public String getOrderstatusnote() {
        return orderstatusnote != null ? orderstatusnote : "";
    }

    public void setOrderstatusnote(String orderstatusnote) {
        this.orderstatusnote = orderstatusnote;
    }

    public String getPlatenumber() {
        return platenumber != null ? platenumber : "";
    }

    public void setPlatenumber(String platenumber) {
        this.platenumber = platenumber;
    }
}
