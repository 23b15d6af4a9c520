/*
 * Holds one goods-source report as plain strings: the goods source id, the dialed phone, myPhone
 * and a reason. No value is validated, and each field starts null.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

/**
 * 类描述：货源举报
 */
public class ReportGoodInfo implements Serializable{

    private static final long serialVersionUID = -4181422432252973977L;
    private String goodssourceid;
    private String dialedPhone;

    public String getGoodssourceid() {
        return goodssourceid;
    }

    public void setGoodssourceid(String goodssourceid) {
        this.goodssourceid = goodssourceid;
    }

    public String getDialedPhone() {
        return dialedPhone;
    }

    public void setDialedPhone(String dialedPhone) {
        this.dialedPhone = dialedPhone;
    }

    public String getMyPhone() {
        return myPhone;
    }

    public void setMyPhone(String myPhone) {
        this.myPhone = myPhone;
    }

    /**
     * myPhone and reason are declared below their accessors. Declaration order changes nothing,
     * and both stay null until set.
     */
    private String myPhone;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    private String reason;
}
