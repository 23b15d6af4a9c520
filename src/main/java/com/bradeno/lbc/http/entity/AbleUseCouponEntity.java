/*
 * Holds one coupon record as a plain bean in which every field is private and has a matching
 * getter and setter, and no accessor checks, converts or defaults its value. Apart from userules,
 * which nests a UseRuleEntity, every field is a String, so amounts, statuses, flags and times stay
 * as raw text and callers must parse them. It extends BaseEntity and implements Serializable, so
 * an instance can be written with Java serialization. Serializing it also serializes the userules
 * object, which then has to be Serializable itself unless it is null.
 */
package com.bradeno.lbc.http.entity;

import com.bradeno.lbc.common.base.BaseEntity;

import java.io.Serializable;

public class AbleUseCouponEntity extends BaseEntity implements Serializable {
    private String applicabledesc;
    private String coupontype;
    private String id;
    /**
     * quota and favourablemoney are money-like values kept as text, and Double.parseDouble throws
     * NumberFormatException on empty or non-numeric input, so check the value before doing
     * arithmetic with it.
     */
    private String quota;
    private String merchantcouponid;
    private String getcoupontype;
    private String name;
    private String consumetype;
    /**
     * The only field that is not a String: a nested object holding the usage rules, which stays
     * null until setUserules is called.
     */
    private UseRuleEntity userules;
    private String favourablemoney;
    /**
     * consumedate is raw text like the other time fields and is never parsed or validated here.
     */
    private String consumedate;

    private String partyid;//【个人编码】，
    private String merchantname;//【商家名称】，
    private String password;//【核销密码】核销使用，
    private String couponcode;//【用券码】点餐/付款用，
    private String inputdate;//【输入时间】，
    private String status;//【优惠券状态】，
    /**
     * The start and end times are stored in the fixed-width text form shown in the comments. Plain
     * string comparison orders them correctly only while both sides use exactly that form, so for
     * example "2016-03-01 00:00:00" sorts before "2016-04-01 23:59:59". Parse them before
     * comparing against any other format.
     */
    private String usestarttime;//使用券起始时间 例：2016-03-01 00:00:00',
    private String quotanote;//【优惠券券背面描述】，例：饮品类、蛋糕类等不能使用，仅限堂食，不可外卖',
    private String quotanotevalue;//抵用券优惠信息描述。例：23元代金券',
    private String useendtime;//使用券截止时间 例：2016-04-01 23:59:59',
    private String createdate;//【生成时间】，
    private String isdelete;//【是否删除】，
    private String isonlineuse;//【是否线上使用】，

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

    public String getUsestarttime() {
        return usestarttime;
    }

    public void setUsestarttime(String usestarttime) {
        this.usestarttime = usestarttime;
    }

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

    /**
     * Returns the stored reference itself, so changes made through the returned object show up in
     * this coupon.
     */
    public UseRuleEntity getUserules() {
        return userules;
    }

    /**
     * Keeps the caller's object by reference without copying it, so later changes the caller makes
     * to it affect this coupon too.
     */
    public void setUserules(UseRuleEntity userules) {
        this.userules = userules;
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

    public String getMerchantname() {
        return merchantname;
    }

    public void setMerchantname(String merchantname) {
        this.merchantname = merchantname;
    }
}
