/*
 * Holds the detail profile of a goods-source poster. Type, operator ID, avatar URL, remaining
 * time, safe-pay status, registration date, time division and level are strings, and amounts and
 * credit are nested TradeMounts and CreaditInfo objects. Values are stored and returned unchanged,
 * with null for anything not set.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

public class PartyDetail implements Serializable {
    private static final long serialVersionUID = -7984514472894797946L;

    private String type;// 货源发布方类型
    private String fromoperatorid;
    private String headimgurl;
    /**
     * remaintime and timedivision are kept as text, so any countdown or time arithmetic needs
     * parsing outside this class.
     */
    private String remaintime;
    private String safepaystatus;
    private String registdate;//登记时间
    private String timedivision;
    /**
     * Neither nested field is transient, so both objects must themselves be serializable for Java
     * serialization of this object to succeed.
     */
    private TradeMounts amounts ;//交易明细金额
    private CreaditInfo credit;//信用
    /**
     * level is separate from the credit object; nothing here keeps the two consistent.
     */
    private String level;


    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public CreaditInfo getCredit() {
        return credit;
    }

    public void setCredit(CreaditInfo credit) {
        this.credit = credit;
    }

    public TradeMounts getAmounts() {
        return amounts;
    }

    public void setAmounts(TradeMounts amounts) {
        this.amounts = amounts;
    }

    public String getFromoperatorid() {
        return fromoperatorid;
    }

    public void setFromoperatorid(String fromoperatorid) {
        this.fromoperatorid = fromoperatorid;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getRemaintime() {
        return remaintime;
    }

    public void setRemaintime(String remaintime) {
        this.remaintime = remaintime;
    }

    public String getSafepaystatus() {
        return safepaystatus;
    }

    public void setSafepaystatus(String safepaystatus) {
        this.safepaystatus = safepaystatus;
    }

    public String getRegistdate() {
        return registdate;
    }

    public void setRegistdate(String registdate) {
        this.registdate = registdate;
    }

    public String getTimedivision() {
        return timedivision;
    }

    public void setTimedivision(String timedivision) {
        this.timedivision = timedivision;
    }


}
