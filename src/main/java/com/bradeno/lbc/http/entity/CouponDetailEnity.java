/*
 * Holds one coupon's detail as plain mutable fields, each read and written only through its own
 * getter/setter pair, with no validation, defaults or logic between them. Nearly every value,
 * including counts, amounts, flags and the use-window times, is kept as a String, so parsing and
 * format rules belong to whatever code fills or reads the object. Only the three timestamps are
 * DateEntity objects. The class extends BaseEntity and implements Serializable, so java.io
 * serialization of an instance also needs DateEntity to be serializable, because none of these
 * fields is transient.
 */
package com.bradeno.lbc.http.entity;

import com.bradeno.lbc.common.base.BaseEntity;

import java.io.Serializable;

/**
 * 优惠券详情
 *
 */

public class CouponDetailEnity extends BaseEntity implements Serializable {

    private String quotanote;
    /**
     * Package-private, like inputdate and consumedate, while the String fields are private, so
     * other code in this package can set these three dates directly without going through their
     * setters.
     */
    DateEntity createdate;
    DateEntity inputdate;
    /**
     * Stored as text beside usestarttime, and nothing here compares the two, so an end time
     * earlier than the start time is kept exactly as given.
     */
    private String useendtime;
    private String couponcode;
    /**
     * A flag held as text rather than a boolean, as is isdelete below; this class defines no
     * allowed values, so callers decide which strings count as true and must handle null
     * themselves.
     */
    private String isonlineuse;  //是否允许线上使用
    private String applicabledesc; //使用范围描述
    private String id;
    /**
     * topartyid and partyid are separate strings, and nothing here requires them to match or to
     * differ.
     */
    private String topartyid; //投递人partyid
    /**
     * quota, quotanote and quotanotevalue are three independent strings; setting one never changes
     * the others.
     */
    private String quota;
    private String getcoupontype; // 领券类型
    private String description;
    /**
     * Plain text here, whereas CouponEntity holds its use rules as a UseRuleEntity, so moving data
     * between the two classes needs a conversion step, not a plain field copy.
     */
    private String userules;
    private String isdelete; //是否逻辑删除
    private String status;
    private String name;
    private String merchantcode; //商户唯一标识
    private String fcode; //投递商户标识
    /**
     * A count held as a String, so any arithmetic on it needs parsing first, with null or
     * non-numeric text handled by the caller.
     */
    private String receivednumber; //已领取数量
    private String accountnumber; //商户账号
    DateEntity consumedate;
    private String consumetype; // 优惠券消费类型
    private String partyid; //接收人partyid
    private String quotanotevalue;
    private String usestarttime; //使用开始时间
    private String coupontype;  //优惠券类型
    /**
     * Independent of id; neither value is derived from or checked against the other.
     */
    private String merchantcouponid; //商户优惠券 id
    private String merchantname;  //商户名称
    private String password;  //优惠券Psw

    public String getQuotanote() {
        return quotanote;
    }

    public void setQuotanote(String quotanote) {
        this.quotanote = quotanote;
    }

    public String getUseendtime() {
        return useendtime;
    }

    public void setUseendtime(String useendtime) {
        this.useendtime = useendtime;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public void setCouponcode(String couponcode) {
        this.couponcode = couponcode;
    }

    /**
     * Returns the stored DateEntity reference itself, not a copy, so changes made through the
     * returned object are seen by this entity too.
     */
    public DateEntity getCreatedate() {
        return createdate;
    }

    public void setCreatedate(DateEntity createdate) {
        this.createdate = createdate;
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

    public String getTopartyid() {
        return topartyid;
    }

    public void setTopartyid(String topartyid) {
        this.topartyid = topartyid;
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

    public String getGetcoupontype() {
        return getcoupontype;
    }

    public void setGetcoupontype(String getcoupontype) {
        this.getcoupontype = getcoupontype;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getAccountnumber() {
        return accountnumber;
    }

    public void setAccountnumber(String accountnumber) {
        this.accountnumber = accountnumber;
    }

    public String getUserules() {
        return userules;
    }

    public void setUserules(String userules) {
        this.userules = userules;
    }

    public String getMerchantcode() {
        return merchantcode;
    }

    public void setMerchantcode(String merchantcode) {
        this.merchantcode = merchantcode;
    }

    public String getFcode() {
        return fcode;
    }

    public void setFcode(String fcode) {
        this.fcode = fcode;
    }

    /**
     * Like every accessor here, returns null until the matching setter has been called, because no
     * field is given an initial value.
     */
    public DateEntity getConsumedate() {
        return consumedate;
    }

    public void setConsumedate(DateEntity consumedate) {
        this.consumedate = consumedate;
    }

    public String getPartyid() {
        return partyid;
    }

    public void setPartyid(String partyid) {
        this.partyid = partyid;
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

    public String getReceivednumber() {
        return receivednumber;
    }

    public void setReceivednumber(String receivednumber) {
        this.receivednumber = receivednumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DateEntity getInputdate() {
        return inputdate;
    }

    public void setInputdate(DateEntity inputdate) {
        this.inputdate = inputdate;
    }

    public String getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }

    public String getCoupontype() {
        return coupontype;
    }

    public void setCoupontype(String coupontype) {
        this.coupontype = coupontype;
    }

    public String getMerchantcouponid() {
        return merchantcouponid;
    }

    public void setMerchantcouponid(String merchantcouponid) {
        this.merchantcouponid = merchantcouponid;
    }

    public String getMerchantname() {
        return merchantname;
    }

    public void setMerchantname(String merchantname) {
        this.merchantname = merchantname;
    }
}
