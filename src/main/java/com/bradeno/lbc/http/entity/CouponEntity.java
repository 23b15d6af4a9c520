/*
 * Describes a coupon offer as mutable fields with one getter/setter pair each and no logic between
 * them. Most values, including counts, subsidies, flags and the receive and use times, are Strings
 * left for callers to parse. The creation and input times are DateEntity objects, and the receive
 * and use rules are nested ReceiveRuleEntity and UseRuleEntity objects. Nested objects are stored
 * and returned by reference, so a caller that edits a rules object obtained from a getter also
 * changes this coupon. Because the class is Serializable and no field is transient, java.io
 * serialization needs every nested type to be serializable as well.
 */
package com.bradeno.lbc.http.entity;

import com.bradeno.lbc.common.base.BaseEntity;

import java.io.Serializable;

/**
 * 优惠券bean
 */
public class CouponEntity extends BaseEntity implements Serializable {
    /**
     * cashpaysubsidy, onlinepaysubsidy and isplatsubsidy are separate strings with no check tying
     * them together, so each is set on its own and a flag can disagree with the amounts.
     */
    private String cashpaysubsidy;
    private DateEntity createdate;
    private DateEntity inputdate;
    private String isplatsubsidy;
    private String status;
    private String isonlineuse;
    private String quotanotevalue;
    private String fcode;
    private String quotanote;
    private String description;
    /**
     * A nested rules object; the setter keeps the given reference, so passing null clears the
     * rules and later edits to the passed object show through this entity.
     */
    private ReceiveRuleEntity receiverules;
    private String id;
    private String coupontype;  //优惠券种类
    /**
     * Neither this nor totalNum is parsed or compared here, so nothing stops receivednumber from
     * exceeding totalNum; callers doing quantity arithmetic must parse both and handle null or
     * non-numeric text.
     */
    private String receivednumber;  //总共用户领券数
    private String quota;
    private String isdelete;  //	是否逻辑删除
    private String tags;
    /**
     * Only a string; the class never compares it with receivestarttime or receiveendtime, so any
     * daily cut-off logic lives outside this class.
     */
    private String suspendtime;   //每天领卷的时间结束点
    private String receivedesc; //领取范围描述
    private String name;  //优惠券展示名称
    /**
     * Typed here, whereas CouponDetailEnity keeps userules as a String, so the two fields cannot
     * be exchanged by a plain copy.
     */
    private UseRuleEntity userules;
    private String receivestarttime;
    private String merchantcode;  //商户标识
    /**
     * The only camel-case field in this class, so its accessors are getTotalNum and setTotalNum;
     * any code that maps fields by name must use this exact spelling.
     */
    private String totalNum;   //总数
    private String useendtime;
    /**
     * Paired by name with receivestarttime; like usestarttime and useendtime, the pair is stored
     * as text with no start-before-end check.
     */
    private String receiveendtime;
    private String onlinepaysubsidy; //	线上付款补贴
    private String merchantname;
    private String usestarttime;
    private String applicabledesc; //	使用范围描述
    /**
     * Text rather than a boolean, as are the other flag fields, so the set of accepted values is
     * decided by callers.
     */
    private String activityflag; //	是否为促销活动优惠券

    public String getActivityflag() {
        return activityflag;
    }

    public void setActivityflag(String activityflag) {
        this.activityflag = activityflag;
    }

    public String getApplicabledesc() {
        return applicabledesc;
    }

    public void setApplicabledesc(String applicabledesc) {
        this.applicabledesc = applicabledesc;
    }

    public String getCashpaysubsidy() {
        return cashpaysubsidy;
    }

    public void setCashpaysubsidy(String cashpaysubsidy) {
        this.cashpaysubsidy = cashpaysubsidy;
    }

    public String getCoupontype() {
        return coupontype;
    }

    public void setCoupontype(String coupontype) {
        this.coupontype = coupontype;
    }

    public DateEntity getCreatedate() {
        return createdate;
    }

    public void setCreatedate(DateEntity createdate) {
        this.createdate = createdate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFcode() {
        return fcode;
    }

    public void setFcode(String fcode) {
        this.fcode = fcode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getIsonlineuse() {
        return isonlineuse;
    }

    public void setIsonlineuse(String isonlineuse) {
        this.isonlineuse = isonlineuse;
    }

    public String getIsplatsubsidy() {
        return isplatsubsidy;
    }

    public void setIsplatsubsidy(String isplatsubsidy) {
        this.isplatsubsidy = isplatsubsidy;
    }

    public String getMerchantcode() {
        return merchantcode;
    }

    public void setMerchantcode(String merchantcode) {
        this.merchantcode = merchantcode;
    }

    public String getMerchantname() {
        return merchantname;
    }

    public void setMerchantname(String merchantname) {
        this.merchantname = merchantname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOnlinepaysubsidy() {
        return onlinepaysubsidy;
    }

    public void setOnlinepaysubsidy(String onlinepaysubsidy) {
        this.onlinepaysubsidy = onlinepaysubsidy;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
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

    public String getReceivedesc() {
        return receivedesc;
    }

    public void setReceivedesc(String receivedesc) {
        this.receivedesc = receivedesc;
    }

    public String getReceivednumber() {
        return receivednumber;
    }

    public void setReceivednumber(String receivednumber) {
        this.receivednumber = receivednumber;
    }

    public String getReceiveendtime() {
        return receiveendtime;
    }

    public void setReceiveendtime(String receiveendtime) {
        this.receiveendtime = receiveendtime;
    }

    /**
     * Returns the stored reference or null when none was set, so callers must check for null
     * before reading rule fields.
     */
    public ReceiveRuleEntity getReceiverules() {
        return receiverules;
    }

    public void setReceiverules(ReceiveRuleEntity receiverules) {
        this.receiverules = receiverules;
    }

    public String getReceivestarttime() {
        return receivestarttime;
    }

    public void setReceivestarttime(String receivestarttime) {
        this.receivestarttime = receivestarttime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSuspendtime() {
        return suspendtime;
    }

    public void setSuspendtime(String suspendtime) {
        this.suspendtime = suspendtime;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getUseendtime() {
        return useendtime;
    }

    public void setUseendtime(String useendtime) {
        this.useendtime = useendtime;
    }

    /**
     * Same contract as getReceiverules: the shared instance or null, never a fresh default object.
     */
    public UseRuleEntity getUserules() {
        return userules;
    }

    public void setUserules(UseRuleEntity userules) {
        this.userules = userules;
    }

    public String getUsestarttime() {
        return usestarttime;
    }

    public void setUsestarttime(String usestarttime) {
        this.usestarttime = usestarttime;
    }
}
