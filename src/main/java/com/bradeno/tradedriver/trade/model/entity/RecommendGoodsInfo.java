/*
 * Holds one recommended goods-source record as a flat serializable bean in which every instance
 * field is a String. Weights, volumes, coordinates, dates, amounts and flags all arrive and leave
 * as text, with no parsing or validation. Each getter returns its field unchanged and each setter
 * overwrites it, with no checks across fields. A min/max pair or a from/to route can therefore be
 * stored in a state that contradicts itself, and readers must check for that. Fields start null
 * and stay null until a setter or a deserializer fills them, so any of them may be null when read.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so instances start empty and are filled
 * through setters. equals and hashCode are not overridden, so two records with the same
 * goodssourceid are still distinct entries in sets and maps.
 */
public class RecommendGoodsInfo implements Serializable {

    /**
     * The fixed serialVersionUID keeps Java serialization stable when fields are added. Changing
     * this number, or a field's type, makes older serialized instances fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 71766537537306011L;

    /**
     * Kept as text like every id here, and nothing checks it for null or blank, so code that looks
     * records up by it must check first.
     */
    private String goodssourceid;

    /**
     * frompartyid and topartyid are independent strings, and nothing stops them being equal or
     * null.
     */
    private String frompartyid;

    private String topartyid;

    /**
     * Held apart from frompartyid and topartyid and never derived from them, so setting either of
     * those leaves this value as it was.
     */
    private String oldpartyid;

    private String site;

    /**
     * goodsname, goodstype, goodsunit and goodsnumber are stored verbatim. goodsnumber is text,
     * not a count, so "10" and "10.0" are different values until parsed.
     */
    private String goodsname;

    private String goodstype;

    private String goodsunit;

    private String goodsnumber;

    /**
     * The weight and its max are plain strings, so comparing them as text gives wrong answers:
     * "9".compareTo("15") is positive because '9' sorts after '1'. Parse both to numbers before
     * comparing.
     */
    private String goodsweight;

    private String goodsweightmax;

    /**
     * goodsvolume and goodsvolumemax follow the same pattern as the weight pair. Either may be
     * null independently of the other, and neither is checked against the other.
     */
    private String goodsvolume;

    private String goodsvolumemax;

    /**
     * The vehicle requirement fields are stored as given, and no setter checks carlengthrequire
     * against carlengthmin or carlengthmax.
     */
    private String caraxlerequire;

    private String carlengthrequire;

    /**
     * A min above the max, such as carlengthmin "17.5" with carlengthmax "9.6", is accepted as is,
     * so range checks belong to the caller.
     */
    private String carlengthmax;

    private String carlengthmin;

    private String carstructrequire;

    private String carotherrequire;

    /**
     * fromcity, fromregion, tocity and toregion are separate from the province, town and address
     * fields below. None of them is filled from another.
     */
    private String fromcity;

    private String fromregion;

    private String tocity;

    private String toregion;

    private String fromaddress;

    /**
     * Coordinates are decimal text. Double.parseDouble throws NullPointerException on a null value
     * and NumberFormatException on a blank or non-numeric one, so parse them with guards.
     */
    private String fromlatitude;

    private String fromlongitude;

    private String fromprovince;

    private String fromtown;

    private String toaddress;

    /**
     * The destination coordinates follow the same text rule as the origin pair. A record can hold
     * one pair without the other.
     */
    private String tolatitude;

    private String tolongitude;

    private String toprovince;

    private String totown;

    private String realname;

    /**
     * phone and phone2 are two separate slots with no ordering or de-duplication, so the same
     * number can appear in both, or in neither.
     */
    private String phone;

    private String phone2;

    /**
     * The spelling is used as it stands in the field and in getVaildtype/setVaildtype. Renaming
     * any of them changes the bean property name.
     */
    private String vaildtype;

    private String elescreen;

    /**
     * invaliddate, transactiondate, inputdate and releasedate are unparsed text with no format
     * fixed here. Comparing them as strings orders them correctly only if every value uses one
     * zero-padded layout; otherwise "9" sorts after "10".
     */
    private String invaliddate;

    private String transactiondate;

    private String datasource;

    private String level;

    private String status;

    private String tradefacility;

    private String inputdate;

    private String releasedate;

    private String isshowhall;

    /**
     * Money is kept as text. Parsing it with BigDecimal keeps sums exact, so "0.1" plus "0.2"
     * gives exactly 0.3, where double gives 0.30000000000000004.
     */
    private String transportamount;

    /**
     * credit's accessors sit at the end of the class, with the setter before the getter. Their
     * position has no effect.
     */
    private String credit;

    /**
     * mileage is text like the other measures, and no unit is attached to it here.
     */
    private String mileage;

    private String description;

    private String operator;

    /**
     * tradeid and tradenumber are distinct fields, and neither is derived from the other.
     */
    private String tradeid;

    private String cardno;

    private String tradetelephonenumber;

    private String trademobilenumber;

    private String tradenumber;

    private String tradeaddress;

    private String carplatenumber;

    /**
     * goodsMsg is the only camelCase field in this group, so its property name is goodsMsg. It is
     * separate from goodsinfo further down, and the two are never kept in step.
     */
    private String goodsMsg;

    /**
     * time is independent of timestamp, publishtime and the date fields. Setting one leaves the
     * others unchanged.
     */
    private String time;

    /**
     * Flag values are strings, so a check must compare text. "1".equals(safepayflag) is null-safe,
     * where safepayflag.equals("1") throws NullPointerException when the flag was never set.
     */
    private String safepayflag;

    /*报价信息start*/
    private String fromrealname;

    /**
     * fromoperatorid is separate from operator and operId, and nothing copies one into another.
     */
    private String fromoperatorid;

    /**
     * headimgurl is stored as plain text and is not checked as a URL here.
     */
    private String headimgurl;

    private String creditlevel;

    private String credittype;

    /**
     * onlycode is stored verbatim, and this class does not enforce uniqueness.
     */
    private String onlycode;

    /**
     * timestamp is text, so numeric use needs Long.parseLong or similar, with guards for null and
     * non-numeric values.
     */
    private String timestamp;

    /**
     * goodsinfo is a single text field and is not built from the separate goods fields above.
     */
    private String goodsinfo;

    private String publishtime;

    /**
     * flag is independent of safepayflag and isshowhall, and holds whatever text was set.
     */
    private String flag;

    /*报价信息end*/

    private String operId;

    /**
     * Accessors are grouped roughly by name rather than in field order, so look them up by name.
     * Each one only reads or writes its own field.
     */
    public String getCaraxlerequire() {
        return caraxlerequire;
    }

    public void setCaraxlerequire(String caraxlerequire) {
        this.caraxlerequire = caraxlerequire;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getCarlengthmax() {
        return carlengthmax;
    }

    public void setCarlengthmax(String carlengthmax) {
        this.carlengthmax = carlengthmax;
    }

    public String getCarlengthmin() {
        return carlengthmin;
    }

    public void setCarlengthmin(String carlengthmin) {
        this.carlengthmin = carlengthmin;
    }

    public String getCarlengthrequire() {
        return carlengthrequire;
    }

    public void setCarlengthrequire(String carlengthrequire) {
        this.carlengthrequire = carlengthrequire;
    }

    public String getCarotherrequire() {
        return carotherrequire;
    }

    public void setCarotherrequire(String carotherrequire) {
        this.carotherrequire = carotherrequire;
    }

    public String getCarplatenumber() {
        return carplatenumber;
    }

    public void setCarplatenumber(String carplatenumber) {
        this.carplatenumber = carplatenumber;
    }

    public String getCarstructrequire() {
        return carstructrequire;
    }

    public void setCarstructrequire(String carstructrequire) {
        this.carstructrequire = carstructrequire;
    }

    public String getDatasource() {
        return datasource;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getElescreen() {
        return elescreen;
    }

    public void setElescreen(String elescreen) {
        this.elescreen = elescreen;
    }

    public String getFromaddress() {
        return fromaddress;
    }

    public void setFromaddress(String fromaddress) {
        this.fromaddress = fromaddress;
    }

    public String getFromlatitude() {
        return fromlatitude;
    }

    public void setFromlatitude(String fromlatitude) {
        this.fromlatitude = fromlatitude;
    }

    public String getFromlongitude() {
        return fromlongitude;
    }

    public void setFromlongitude(String fromlongitude) {
        this.fromlongitude = fromlongitude;
    }

    public String getFrompartyid() {
        return frompartyid;
    }

    public void setFrompartyid(String frompartyid) {
        this.frompartyid = frompartyid;
    }

    public String getFromprovince() {
        return fromprovince;
    }

    public void setFromprovince(String fromprovince) {
        this.fromprovince = fromprovince;
    }

    public String getFromtown() {
        return fromtown;
    }

    public void setFromtown(String fromtown) {
        this.fromtown = fromtown;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getGoodsnumber() {
        return goodsnumber;
    }

    public void setGoodsnumber(String goodsnumber) {
        this.goodsnumber = goodsnumber;
    }

    public String getGoodstype() {
        return goodstype;
    }

    public void setGoodstype(String goodstype) {
        this.goodstype = goodstype;
    }

    public String getGoodsunit() {
        return goodsunit;
    }

    public void setGoodsunit(String goodsunit) {
        this.goodsunit = goodsunit;
    }

    public String getGoodsvolume() {
        return goodsvolume;
    }

    public void setGoodsvolume(String goodsvolume) {
        this.goodsvolume = goodsvolume;
    }

    public String getGoodsvolumemax() {
        return goodsvolumemax;
    }

    public void setGoodsvolumemax(String goodsvolumemax) {
        this.goodsvolumemax = goodsvolumemax;
    }

    public String getGoodsweight() {
        return goodsweight;
    }

    public void setGoodsweight(String goodsweight) {
        this.goodsweight = goodsweight;
    }

    public String getGoodsweightmax() {
        return goodsweightmax;
    }

    public void setGoodsweightmax(String goodsweightmax) {
        this.goodsweightmax = goodsweightmax;
    }

    public String getInputdate() {
        return inputdate;
    }

    public void setInputdate(String inputdate) {
        this.inputdate = inputdate;
    }

    public String getInvaliddate() {
        return invaliddate;
    }

    public void setInvaliddate(String invaliddate) {
        this.invaliddate = invaliddate;
    }

    public String getIsshowhall() {
        return isshowhall;
    }

    public void setIsshowhall(String isshowhall) {
        this.isshowhall = isshowhall;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getOldpartyid() {
        return oldpartyid;
    }

    public void setOldpartyid(String oldpartyid) {
        this.oldpartyid = oldpartyid;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getReleasedate() {
        return releasedate;
    }

    public void setReleasedate(String releasedate) {
        this.releasedate = releasedate;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getToaddress() {
        return toaddress;
    }

    public void setToaddress(String toaddress) {
        this.toaddress = toaddress;
    }

    public String getTolatitude() {
        return tolatitude;
    }

    public void setTolatitude(String tolatitude) {
        this.tolatitude = tolatitude;
    }

    public String getTolongitude() {
        return tolongitude;
    }

    public void setTolongitude(String tolongitude) {
        this.tolongitude = tolongitude;
    }

    public String getTopartyid() {
        return topartyid;
    }

    public void setTopartyid(String topartyid) {
        this.topartyid = topartyid;
    }

    public String getToprovince() {
        return toprovince;
    }

    public void setToprovince(String toprovince) {
        this.toprovince = toprovince;
    }

    public String getTotown() {
        return totown;
    }

    public void setTotown(String totown) {
        this.totown = totown;
    }

    public String getTradefacility() {
        return tradefacility;
    }

    public void setTradefacility(String tradefacility) {
        this.tradefacility = tradefacility;
    }

    public String getTradeid() {
        return tradeid;
    }

    public void setTradeid(String tradeid) {
        this.tradeid = tradeid;
    }

    public String getTrademobilenumber() {
        return trademobilenumber;
    }

    public void setTrademobilenumber(String trademobilenumber) {
        this.trademobilenumber = trademobilenumber;
    }

    public String getTradenumber() {
        return tradenumber;
    }

    public void setTradenumber(String tradenumber) {
        this.tradenumber = tradenumber;
    }

    public String getTradetelephonenumber() {
        return tradetelephonenumber;
    }

    public void setTradetelephonenumber(String tradetelephonenumber) {
        this.tradetelephonenumber = tradetelephonenumber;
    }

    public String getTransactiondate() {
        return transactiondate;
    }

    public void setTransactiondate(String transactiondate) {
        this.transactiondate = transactiondate;
    }

    public String getTransportamount() {
        return transportamount;
    }

    public void setTransportamount(String transportamount) {
        this.transportamount = transportamount;
    }

    public String getVaildtype() {
        return vaildtype;
    }

    public void setVaildtype(String vaildtype) {
        this.vaildtype = vaildtype;
    }

    public String getGoodssourceid() {
        return goodssourceid;
    }

    public void setGoodssourceid(String goodssourceid) {
        this.goodssourceid = goodssourceid;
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

    public String getGoodsMsg() {
        return goodsMsg;
    }

    public void setGoodsMsg(String goodsMsg) {
        this.goodsMsg = goodsMsg;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getSafepayflag() {
        return safepayflag;
    }

    public void setSafepayflag(String safepayflag) {
        this.safepayflag = safepayflag;
    }

    public String getFromrealname() {
        return fromrealname;
    }

    public void setFromrealname(String fromrealname) {
        this.fromrealname = fromrealname;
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

    public String getCreditlevel() {
        return creditlevel;
    }

    public void setCreditlevel(String creditlevel) {
        this.creditlevel = creditlevel;
    }

    public String getCredittype() {
        return credittype;
    }

    public void setCredittype(String credittype) {
        this.credittype = credittype;
    }

    public String getOnlycode() {
        return onlycode;
    }

    public void setOnlycode(String onlycode) {
        this.onlycode = onlycode;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getGoodsinfo() {
        return goodsinfo;
    }

    public void setGoodsinfo(String goodsinfo) {
        this.goodsinfo = goodsinfo;
    }


    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * getOperId and setOperId are the camelCase accessor pair for operId, which is kept separate
     * from operator and fromoperatorid.
     */
    public String getOperId() {
        return operId;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getCredit() {
        return credit;
    }
}
