/*
 * Mutable holder for a package offer: each field has a getter and setter that pass the value
 * through unchanged. amount, daycount and lookcount are Strings, so parsing them to numbers and
 * handling empty or non-numeric text is left to callers.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

/**
 * One membership package on sale: price, days and number of goods views.
 */
public class HongBaoPurchase implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This id can be replaced independently of the price and count fields; nothing keeps them in
     * step.
     */
    private String vipamountconfigid;
    private String configname;
    private String amount;
    private String daycount;
    private String lookcount;

    public String getVipamountconfigid() {
        return vipamountconfigid;
    }

    public void setVipamountconfigid(String vipamountconfigid) {
        this.vipamountconfigid = vipamountconfigid;
    }

    public String getConfigname() {
        return configname;
    }

    public void setConfigname(String configname) {
        this.configname = configname;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDaycount() {
        return daycount;
    }

    public void setDaycount(String daycount) {
        this.daycount = daycount;
    }

    public String getLookcount() {
        return lookcount;
    }

    public void setLookcount(String lookcount) {
        this.lookcount = lookcount;
    }

}
