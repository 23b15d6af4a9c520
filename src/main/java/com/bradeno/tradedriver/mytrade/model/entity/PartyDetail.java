/*
 * Gathers a party's profile: operator id, head image address, remaining time, safe pay status,
 * registration date and time division as strings. It also holds a nested CreaditInfo, a nested
 * TradeMounts and a list of PermissionInfo. The accessors hand out and accept the nested objects
 * and the list by reference, so changing a returned object or list changes this instance too. The
 * nested members start null, so callers must check before reading through them.
 */
package com.bradeno.tradedriver.mytrade.model.entity;

import java.io.Serializable;
import java.util.List;

public class PartyDetail implements Serializable {
    private static final long serialVersionUID = -7984514472894797946L;
    private String fromoperatorid;
    private String headimgurl;
    /**
     * Held as text; nothing here counts it down over time.
     */
    private String remaintime;
    private String safepaystatus;
    private String registdate;
    private String timedivision;

    public TradeMounts getTradeMounts() {
        return tradeMounts;
    }

    public void setTradeMounts(TradeMounts tradeMounts) {
        this.tradeMounts = tradeMounts;
    }

    private CreaditInfo creaditInfo;
    private TradeMounts tradeMounts;


    public CreaditInfo getCreaditInfo() {
        return creaditInfo;
    }

    public void setCreaditInfo(CreaditInfo creaditInfo) {
        this.creaditInfo = creaditInfo;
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

    public List<PermissionInfo> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<PermissionInfo> permissions) {
        this.permissions = permissions;
    }

    /**
     * Declared after its accessors. A null list and an empty list are different states here,
     * because nothing substitutes one for the other.
     */
    private List<PermissionInfo> permissions;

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
