/*
 * Holds one coupon record as plain string properties, with a getter and a setter for each. It
 * extends BaseMsg from com.bradeno.logic.common and implements Serializable, so instances can be
 * written to an object stream. No accessor validates, converts or copies anything: each getter
 * returns its field exactly as last set, and every field is null until its setter runs. Values
 * that look numeric or like dates, such as the quota, the favourable money and the use times, are
 * kept as text, so any arithmetic or comparison is up to the caller.
 */
package com.bradeno.tradedriver.mytrade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;

public class AbleUseCouponEntity extends BaseMsg implements Serializable {

    private String applicabledesc;
    private String coupontype;
    /**
     * id, merchantcouponid and couponcode are three separate fields, and none is derived from
     * another, so setting one leaves the others as they were.
     */
    private String id;
    /**
     * quota, quotanote and quotanotevalue are independent: changing quota does not update the two
     * note fields, so a caller that changes one must set the others itself.
     */
    private String quota;
    private String merchantcouponid;
    private String getcoupontype;
    private String name;
    private String consumetype;
    /**
     * Kept as a String, so "5.00" stays text; parse it before adding or comparing, because as
     * strings "10" sorts before "9".
     */
    private String favourablemoney;
    private String consumedate;
    private String partyid;
    private String merchantname;
    /**
     * The start and end times are separate strings, and nothing here checks that the start comes
     * before the end or that either is in a known format.
     */
    private String useendtime;
    private String quotanote;
    private String quotanotevalue;

    public String getUseendtime() {
        return useendtime;
    }

    public void setUseendtime(String useendtime) {
        this.useendtime = useendtime;
    }

    public String getQuotanote() {
        return quotanote;
    }

    public void setQuotanote(String quotanote) {
        this.quotanote = quotanote;
    }

    public String getQuotanotevalue() {
        return quotanotevalue;
    }

    public void setQuotanotevalue(String quotanotevalue) {
        this.quotanotevalue = quotanotevalue;
    }

    /**
     * Declared between accessor blocks; Java serialization matches fields by name, so placing this
     * field here rather than with the others changes neither access nor the serialized content.
     */
    private String usestarttime;

    public String getUsestarttime() {
        return usestarttime;
    }

    public void setUsestarttime(String usestarttime) {
        this.usestarttime = usestarttime;
    }

    private String status;
    private String inputdate;
    private String couponcode;
    private String createdate;
    /**
     * These flags are strings rather than booleans, so a value can be null or any text, and
     * callers decide which spellings count as set.
     */
    private String isdelete;
    private String isonlineuse;
    private String password;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInputdate() {
        return inputdate;
    }

    public void setInputdate(String inputdate) {
        this.inputdate = inputdate;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public void setCouponcode(String couponcode) {
        this.couponcode = couponcode;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }

    public String getIsonlineuse() {
        return isonlineuse;
    }

    public void setIsonlineuse(String isonlineuse) {
        this.isonlineuse = isonlineuse;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getApplicabledesc() {
        return applicabledesc;
    }

    public void setApplicabledesc(String applicabledesc) {
        this.applicabledesc = applicabledesc;
    }

    public String getCoupontype() {
        return coupontype;
    }

    public void setCoupontype(String coupontype) {
        this.coupontype = coupontype;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getMerchantcouponid() {
        return merchantcouponid;
    }

    public void setMerchantcouponid(String merchantcouponid) {
        this.merchantcouponid = merchantcouponid;
    }

    /**
     * The doubled get prefix comes from the property itself being named getcoupontype, so a
     * bean-style mapper sees a property called getcoupontype.
     */
    public String getGetcoupontype() {
        return getcoupontype;
    }

    public void setGetcoupontype(String getcoupontype) {
        this.getcoupontype = getcoupontype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getConsumetype() {
        return consumetype;
    }

    public void setConsumetype(String consumetype) {
        this.consumetype = consumetype;
    }

    public String getFavourablemoney() {
        return favourablemoney;
    }

    public void setFavourablemoney(String favourablemoney) {
        this.favourablemoney = favourablemoney;
    }

    public String getConsumedate() {
        return consumedate;
    }

    public void setConsumedate(String consumedate) {
        this.consumedate = consumedate;
    }

    public String getPartyid() {
        return partyid;
    }

    public void setPartyid(String partyid) {
        this.partyid = partyid;
    }

    /**
     * The merchant name is held apart from partyid and merchantcouponid, and no setter keeps these
     * three in step.
     */
    public String getMerchantname() {
        return merchantname;
    }

    public void setMerchantname(String merchantname) {
        this.merchantname = merchantname;
    }
}
