/*
 * Bundles two contact numbers with a goods-source ID, time and remaining-time text, the poster's
 * name, party and operator IDs, credit level and a one-level flag. Every value except the flag is
 * a string stored unchanged, with null until set.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

public class PhoneBean implements Serializable {

    private static final long serialVersionUID = 892074269476220513L;

    /**
     * phone and telephone are separate fields; either may be null, and nothing here picks one.
     */
    private String phone;
    private String goodssourceid;
    private String time;
    private String remaintime;
    private String fromrealname;
    private String frompartyid;
    private String fromoperatorid;//货主id
    /**
     * creditlevel is text and is not linked to isOneLevel; setting one does not change the other.
     */
    private String creditlevel;
    private String telephone;
    /**
     * Defaults to false and follows the JavaBean boolean pattern, so bean introspection sees the
     * property as oneLevel through isOneLevel and setOneLevel.
     */
    private boolean isOneLevel;//是一级吗

    public boolean isOneLevel() {
        return isOneLevel;
    }

    public void setOneLevel(boolean oneLevel) {
        isOneLevel = oneLevel;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGoodssourceid() {
        return goodssourceid;
    }

    public void setGoodssourceid(String goodssourceid) {
        this.goodssourceid = goodssourceid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemaintime() {
        return remaintime;
    }

    public void setRemaintime(String remaintime) {
        this.remaintime = remaintime;
    }

    public String getFromrealname() {
        return fromrealname;
    }

    public void setFromrealname(String fromrealname) {
        this.fromrealname = fromrealname;
    }

    public String getFrompartyid() {
        return frompartyid;
    }

    public void setFrompartyid(String frompartyid) {
        this.frompartyid = frompartyid;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getFromoperatorid() {
        return fromoperatorid;
    }

    public void setFromoperatorid(String fromoperatorid) {
        this.fromoperatorid = fromoperatorid;
    }

    public String getCreditlevel() {
        return creditlevel;
    }

    public void setCreditlevel(String creditlevel) {
        this.creditlevel = creditlevel;
    }
}
