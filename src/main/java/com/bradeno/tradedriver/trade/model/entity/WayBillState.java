/*
 * Holds four per-state waybill counts for the driver and the owner, each kept as the string it was
 * filled with and read only through getters.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

/**
 * Number of waybills in each state.
 */
public class WayBillState implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The counts are text, not numbers, so a caller comparing one with zero has to convert it and
     * handle null when the field was never filled.
     */
    private String driverwaitpaycount; // 司机待付款
    private String driverwaitloadcount; // 待装货
    private String driverwaitunloadcount; // 待卸货
    private String ownerwaitpaycount; // 货主待付款

    public String getDriverwaitpaycount() {
        return driverwaitpaycount;
    }

    public String getDriverwaitloadcount() {
        return driverwaitloadcount;
    }

    public String getDriverwaitunloadcount() {
        return driverwaitunloadcount;
    }

    public String getOwnerwaitpaycount() {
        return ownerwaitpaycount;
    }

}
