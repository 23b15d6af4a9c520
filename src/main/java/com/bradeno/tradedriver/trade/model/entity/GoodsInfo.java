/*
 * Holds one goods-source listing as plain mutable properties: where it starts and ends, when it
 * was entered, updated and published, who posted it with contact and credit details, and what
 * vehicle it needs. It also keeps three flags for call state. Every value except the flags is an
 * unparsed String, so whoever reads the object formats or converts dates, distances and amounts.
 * There is no constructor logic and no validation. Each getter returns what the matching setter
 * last stored, or null (false for the flags) if nothing was set.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

public class GoodsInfo implements Serializable {
    /**
     * Fixed so that Java serialization of instances stays compatible when fields are added;
     * changing this value makes previously serialized objects fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 7563807289222748397L;
    /**
     * Independent of goodssourceid: no code here derives one from the other, so whoever builds the
     * object must fill both.
     */
    private String onlycode;//报价的唯一标识
    private String goodssourceid;//货源ID
    private String goodsinfo;
    private String goodssign;//货源标识
    /**
     * The from and to locations are split into province, city and region strings with no combined
     * form. The from side also has a town. toaddresses and fromcontactaddress are separate free
     * strings that are not kept in step with these parts.
     */
    private String fromcity;
    private String fromprovince;
    private String fromregion;
    private String fromtown;//乡镇
    private String tocity;
    private String toprovince;
    private String toregion;
    private String toaddresses;//目的地
    /**
     * Unlike inputdate, publishtime, updatedate and releasedate, this is text ready for display,
     * so it is not a reliable source for sorting or date arithmetic.
     */
    private String time;//时间显示结果 日期 分钟 小时
    private String inputdate;
    /**
     * Stored as text, so any numeric comparison needs parsing and a plan for null or non-numeric
     * values.
     */
    private String distance;// 距离
    private String publishtime;
    private String updatedate;
    private String releasedate;
    private String tradeaddress;
    private String fromcontactaddress;

    /**
     * Mobile and landline numbers are held separately; either may be null, and nothing here
     * chooses which one to dial.
     */
    private String trademobilenumber;
    private String tradetelephonenumber;
    private String credittype;
    private String headimgurl;//货主头像
    private String realname;
    private String fromoperatorid;//货主id
    private String creditlevel;


    private String goodsmsg;
    private String carstructrequire;//车型描述
    private String carstruct;
    private String carlength;
    private String description;
    private String safepaystatus;
    /**
     * organization and partytype are independent strings; setting one does not update the other.
     */
    private String organization;// fromparttype 公司 个人等
    private String partytype;
    /**
     * Amounts are text like every other field, so their unit and format are whatever the data
     * source sends.
     */
    private String transportamount;
    private String frompartyid;
    private String fromrealname;  //货主名字

    /**
     * These three flags are plain, non-transient booleans. They default to false on construction
     * and are written out with the rest of the object during Java serialization.
     */
    private boolean isCalled;//订单是否接单
    private boolean isColorChanged;//电话是否改变颜色
    private boolean phoneClick;//电话是否点击

    public String getFromtown() {
        return fromtown;
    }

    public void setFromtown(String fromtown) {
        this.fromtown = fromtown;
    }

    public String getTransportamount() {
        return transportamount;
    }

    public void setTransportamount(String transportamount) {
        this.transportamount = transportamount;
    }

    public String getCarstructrequire() {
        return carstructrequire;
    }

    public void setCarstructrequire(String carstructrequire) {
        this.carstructrequire = carstructrequire;
    }

    public String getFromcontactaddress() {
        return fromcontactaddress;
    }

    public void setFromcontactaddress(String fromcontactaddress) {
        this.fromcontactaddress = fromcontactaddress;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public String getPartytype() {
        return partytype;
    }

    public void setPartytype(String partytype) {
        this.partytype = partytype;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }


    public String getGoodsinfo() {
        return goodsinfo;
    }

    public void setGoodsinfo(String goodsinfo) {
        this.goodsinfo = goodsinfo;
    }

    /**
     * The accessor pair follows the JavaBean boolean pattern, so bean introspection exposes the
     * property as called rather than isCalled; the same holds for colorChanged.
     */
    public boolean isCalled() {
        return isCalled;
    }

    public void setCalled(boolean called) {
        isCalled = called;
    }

    public boolean isColorChanged() {
        return isColorChanged;
    }

    public void setColorChanged(boolean colorChanged) {
        isColorChanged = colorChanged;
    }

    public String getGoodssign() {
        return goodssign;
    }

    public void setGoodssign(String goodssign) {
        this.goodssign = goodssign;
    }

    public boolean isPhoneClick() {
        return phoneClick;
    }

    /**
     * phoneClick keeps its field name in the accessor pair, unlike isCalled and isColorChanged.
     */
    public void setPhoneClick(boolean phoneClick) {
        this.phoneClick = phoneClick;
    }

    public String getToaddresses() {
        return toaddresses;
    }

    public void setToaddresses(String toaddresses) {
        this.toaddresses = toaddresses;
    }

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

    /**
     * carlength and carstruct are free text beside carstructrequire, so any matching of a vehicle
     * against the listing's requirement is done outside this class.
     */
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

    public String getSafepaystatus() {
        return safepaystatus;
    }

    public void setSafepaystatus(String safepaystatus) {
        this.safepaystatus = safepaystatus;
    }

    /**
     * frompartyid, fromoperatorid and fromrealname each describe the poster but are stored
     * independently; nothing checks that they refer to the same party.
     */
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
