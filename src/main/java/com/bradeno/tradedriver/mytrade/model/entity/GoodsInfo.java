/*
 * Describes one goods source listing. It holds strings for origin and destination (province, city,
 * region), contact numbers, vehicle length and structure, credit and publish details, plus two
 * boolean flags. Every accessor stores or returns its field unchanged; no field is parsed, trimmed
 * or checked, and the string fields start null. The two booleans are primitives, so unlike the
 * strings they start false and can never be null. A fixed serialVersionUID lets instances travel
 * through an object stream.
 */
package com.bradeno.tradedriver.mytrade.model.entity;

import java.io.Serializable;

/**
 * 货源信息
 */
public class GoodsInfo implements Serializable {
    private static final long serialVersionUID = 7563807289222748397L;
    private String fromprovince;
    private String toprovince;
    /**
     * The time-like fields inputdate, updatedate, time and publishtime are independent strings
     * with no format enforced here; comparing them as text orders them correctly only if they
     * share one fixed-width format.
     */
    private String inputdate;
    private String updatedate;
    /**
     * onlycode and goodssourceid are separate fields, and setting one never fills the other.
     */
    private String onlycode;
    private String fromcity;
    private String fromregion;
    private String tocity;
    private String toregion;
    /**
     * goodsmsg, goodsinfo and description each hold their own text, and no accessor copies between
     * them.
     */
    private String goodsmsg;
    private String time;
    private String tradeaddress;
    /**
     * credittype and creditlevel share their names with fields in CreaditInfo but are held
     * directly here; nothing copies values between the two classes.
     */
    private String credittype;
    private String headimgurl;
    private String fromoperatorid;
    private String creditlevel;
    /**
     * Kept as text, so a value such as "9.6" must be parsed before any numeric comparison.
     */
    private String carlength;
    private String carstruct;
    /**
     * Mobile and landline numbers are strings, so leading zeros and separators survive; either one
     * may be null.
     */
    private String trademobilenumber;
    private String tradetelephonenumber;
    private String description;
    private String publishtime;
    private String safepaystatus;
    /**
     * frompartyid, fromoperatorid and fromrealname describe the publisher separately, and none is
     * derived from another.
     */
    private String frompartyid;
    private String fromrealname;
    private String goodssourceid;

    private String goodsinfo;

    public String getGoodsinfo() {
        return goodsinfo;
    }

    public void setGoodsinfo(String goodsinfo) {
        this.goodsinfo = goodsinfo;
    }

    public boolean isCalled() {//是否拨打过
        return isCalled;
    }

    public void setCalled(boolean called) {
        isCalled = called;
    }

    /**
     * The accessors isCalled and setCalled describe a bean property named called, while the field
     * itself is named isCalled. A mapper that reads fields and one that reads accessors therefore
     * use different keys.
     */
    private boolean isCalled;

    /**
     * Follows the same pattern as isCalled: the accessors name a property colorChanged. The flag
     * starts false and changes only through setColorChanged.
     */
    public boolean isColorChanged() {
        return isColorChanged;
    }

    public void setColorChanged(boolean colorChanged) {
        isColorChanged = colorChanged;
    }

    //是否改变过颜色
    private boolean isColorChanged;

    public String getFromprovince() {
        return fromprovince;
    }

    public void setFromprovince(String fromprovince) {
        this.fromprovince = fromprovince;
    }

    public String getToprovince() {
        return toprovince;
    }

    public void setToprovince(String toprovince) {
        this.toprovince = toprovince;
    }

    public String getInputdate() {
        return inputdate;
    }

    public void setInputdate(String inputdate) {
        this.inputdate = inputdate;
    }

    public String getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    public String getOnlycode() {
        return onlycode;
    }

    public void setOnlycode(String onlycode) {
        this.onlycode = onlycode;
    }

    public String getFromcity() {
        return fromcity;
    }

    public void setFromcity(String fromcity) {
        this.fromcity = fromcity;
    }

    public String getFromregion() {
        return fromregion;
    }

    public void setFromregion(String fromregion) {
        this.fromregion = fromregion;
    }

    public String getTocity() {
        return tocity;
    }

    public void setTocity(String tocity) {
        this.tocity = tocity;
    }

    public String getToregion() {
        return toregion;
    }

    public void setToregion(String toregion) {
        this.toregion = toregion;
    }

    public String getGoodsmsg() {
        return goodsmsg;
    }

    public void setGoodsmsg(String goodsmsg) {
        this.goodsmsg = goodsmsg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTradeaddress() {
        return tradeaddress;
    }

    public void setTradeaddress(String tradeaddress) {
        this.tradeaddress = tradeaddress;
    }

    public String getCredittype() {
        return credittype;
    }

    public void setCredittype(String credittype) {
        this.credittype = credittype;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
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

    public String getCarlength() {
        return carlength;
    }

    public void setCarlength(String carlength) {
        this.carlength = carlength;
    }

    public String getCarstruct() {
        return carstruct;
    }

    public void setCarstruct(String carstruct) {
        this.carstruct = carstruct;
    }

    public String getTrademobilenumber() {
        return trademobilenumber;
    }

    public void setTrademobilenumber(String trademobilenumber) {
        this.trademobilenumber = trademobilenumber;
    }

    public String getTradetelephonenumber() {
        return tradetelephonenumber;
    }

    public void setTradetelephonenumber(String tradetelephonenumber) {
        this.tradetelephonenumber = tradetelephonenumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    /**
     * The status is held as text, so callers decide which values mean what; null is possible until
     * it is set.
     */
    public String getSafepaystatus() {
        return safepaystatus;
    }

    public void setSafepaystatus(String safepaystatus) {
        this.safepaystatus = safepaystatus;
    }

    public String getFrompartyid() {
        return frompartyid;
    }

    public void setFrompartyid(String frompartyid) {
        this.frompartyid = frompartyid;
    }

    public String getFromrealname() {
        return fromrealname;
    }

    public void setFromrealname(String fromrealname) {
        this.fromrealname = fromrealname;
    }

    public String getGoodssourceid() {
        return goodssourceid;
    }

    public void setGoodssourceid(String goodssourceid) {
        this.goodssourceid = goodssourceid;
    }

}
