/*
 * Holds one coupon record as plain String fields, each with a getter and a setter. No accessor
 * parses, checks or converts a value, so every field stays null until it is set, and any number,
 * date or flag must be read by the caller. UnusedCouponResponse carries a list of these records in
 * its data field. The class extends BaseEntity, and each setter simply overwrites its field. The
 * same instance can be refilled by later setter calls.
 */
package com.bradeno.lbc.http.entity;

import com.bradeno.lbc.common.base.BaseEntity;

/**
 * 未使用优惠券
 */

public class UnusedCouponEntity extends BaseEntity {

    private String applicabledesc ; //使用的描述
    /**
     * Kept as raw text like the other time fields. No date format is enforced here, so callers
     * that compare or display times must parse the string themselves and handle null.
     */
    private String consumedate; //消費時間
    private String consumetype ; //消費狀態
    private String couponcode;  //優惠券編號
    private String coupontype;  //優惠券類型
    private String createdate ; //創建時間
    /**
     * The field name itself begins with get, so its accessors become getGetcoupontype and
     * setGetcoupontype. Renaming the field also changes those accessor names and the bean property
     * they expose.
     */
    private String getcoupontype;   //獲得優惠券的方式
    private String id;  //主鍵
    private String inputdate;
    /**
     * Stored as text rather than as a boolean, as is isonlineuse. The strings that mean yes or no
     * are whatever was set, so compare them as strings and allow for null.
     */
    private String isdelete;
    private String isonlineuse; //是否用於線上
    private String merchantcouponid ;
    private String merchantname; // 商戶名
    private String name;
    private String partyid;
    private String password;
    /**
     * A String, not a number, as is quotanote. Summing or sorting by price needs an explicit
     * parse, and that parse throws on a null or non-numeric value.
     */
    private String quota;   //價格
    private String quotanote;    //優惠券的價格標記
    private String status;  //優惠券狀態
    /**
     * With usestarttime, this marks the usable period only as text. Nothing in this class checks
     * that the start comes before the end or that either is present.
     */
    private String useendtime;
    private String usestarttime;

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

    /**
     * The backing field quotanotevalue is declared further down, after these accessors. Java lets
     * methods use fields declared later in the class, so the order has no effect at run time.
     */
    public String getQuotanotevalue() {
        return quotanotevalue;
    }

    public void setQuotanotevalue(String quotanotevalue) {
        this.quotanotevalue = quotanotevalue;
    }

    private String quotanotevalue;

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
