/*
 * Holds one party's profile. Identity fields include party ID, operator ID, names and mobile
 * number, and classification strings include party type, trade type, type and level. Nested
 * relationship, amounts and credit objects and a list of permissions complete it. It repeats
 * several PartyDetail fields, but the two classes share no code, so each must be filled
 * separately. Getters return exactly what was set, including null.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;
import java.util.List;

public class PartyInfo implements Serializable {

    private static final long serialVersionUID = 1256916966277582278L;
    private String inputdate;
    private String partytype;
    private String operatorid;
    /**
     * tradetype, type and level are unvalidated codes; comparisons must match the exact strings
     * the data source sends.
     */
    private String tradetype;
    private String level;
    private String type;

    /**
     * Kept as a nested object rather than strings; a null here means no relationship data was set,
     * so callers must check before reading from it.
     */
    private RelationshipBean relationship; //黑名单和关注关系

    private String fromcontactaddress;
    /**
     * partyname, realname and organization are separate name fields, and nothing here decides
     * which one to display.
     */
    private String partyname;
    private String organization;
    /**
     * amounts and credit use the same nested types as PartyDetail, so a change to those types
     * affects both classes.
     */
    private TradeMounts amounts;
    private String mobilenumber;
    private String remaintime;
    private String safepaystatus;
    private String realname;
    private String headimgurl;
    private String partyid;
    private CreaditInfo credit;
    /**
     * The field is not transient, so the list and every permission in it are written during Java
     * serialization, and the elements must be serializable too.
     */
    private List<FromPartPermission> permissions;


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

    public String getInputdate() {
        return inputdate;
    }

    public void setInputdate(String inputdate) {
        this.inputdate = inputdate;
    }

    public String getPartytype() {
        return partytype;
    }

    public void setPartytype(String partytype) {
        this.partytype = partytype;
    }

    public String getOperatorid() {
        return operatorid;
    }

    public void setOperatorid(String operatorid) {
        this.operatorid = operatorid;
    }

    public String getTradetype() {
        return tradetype;
    }

    public void setTradetype(String tradetype) {
        this.tradetype = tradetype;
    }

    public RelationshipBean getRelationship() {
        return relationship;
    }

    public void setRelationship(RelationshipBean relationship) {
        this.relationship = relationship;
    }

    public String getFromcontactaddress() {
        return fromcontactaddress;
    }

    public void setFromcontactaddress(String fromcontactaddress) {
        this.fromcontactaddress = fromcontactaddress;
    }

    public String getPartyname() {
        return partyname;
    }

    public void setPartyname(String partyname) {
        this.partyname = partyname;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public TradeMounts getAmounts() {
        return amounts;
    }

    public void setAmounts(TradeMounts amounts) {
        this.amounts = amounts;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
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

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public CreaditInfo getCredit() {
        return credit;
    }

    public void setCredit(CreaditInfo credit) {
        this.credit = credit;
    }

    public String getPartyid() {
        return partyid;
    }

    public void setPartyid(String partyid) {
        this.partyid = partyid;
    }

    public List<FromPartPermission> getPermissions() {
        return permissions;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getPermissions.
     */
    public void setPermissions(List<FromPartPermission> permissions) {
        this.permissions = permissions;
    }
}
