/*
 * Holds one coupon belonging to a merchant, with its receive and use windows, amounts, subsidy
 * values, received count, status and flags, plus nested rule objects for using and receiving it.
 * Most values are Strings. inputdate and createdate are DateEntity, userules is a UseRuleEntity
 * and receiverules is a ReceiveRuleEntity, so these four hold references that the accessors pass
 * through without copying. The class declares Serializable itself.
 */
package com.bradeno.lbc.http.entity;

import com.bradeno.lbc.common.base.BaseEntity;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java serialization computes one from the class's shape, so
 * adding, removing or retyping a field breaks reading streams written before the change. Any
 * non-null DateEntity, UseRuleEntity or ReceiveRuleEntity held here must be Serializable for
 * writeObject to succeed.
 */
public class MerchantDetailCouponEntity extends BaseEntity implements Serializable {

    /**
     * No field has an initializer; each reads null until set, including the nested date and rule
     * objects.
     */
    private String id;
    private String fcode; //货源代表
    private String merchantcode; //商家代码
    /**
     * Here inputdate is a DateEntity, while MerchantAttentionEntity keeps it as a String, so
     * copying between the two needs an explicit conversion.
     */
    private DateEntity inputdate;
    private DateEntity createdate;
    private String name;//优惠券的名字
    private String description;
    private String quota;
    private String receivestarttime; //领取开始时间
    private String receiveendtime; //领取结束时间
    private String tags;//优惠券的标签
    private String isonlineuse;//是否可以网上使用
    private String quotanotevalue; //优惠金额
    private String usestarttime; //使用开始时间
    private String status; //优惠券状态 是否可领取
    private String receivednumber; //已领取数量
    private String applicabledesc;
    /**
     * suspendtime is a String here but a DateEntity in MerchantCouponDetailEntity, so moving it
     * between the two needs formatting or parsing.
     */
    private String suspendtime;
    /**
     * The two subsidy fields and isplatsubsidy are separate Strings; nothing here derives one from
     * another.
     */
    private String cashpaysubsidy;
    private String onlinepaysubsidy;
    private String activityflag;
    private UseRuleEntity userules;
    /**
     * totalNum is a String and is independent of receivednumber, so any comparison of the two must
     * parse both.
     */
    private String totalNum;
    private String merchantname;//商户公司名称。合约方名称
    private String isplatsubsidy;

    /**
     * This accessor and getUseendtime refer to fields declared further down. Java resolves fields
     * regardless of where they are declared in the class, so moving those declarations changes
     * nothing.
     */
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

    private String quotanote; //金额使用要求

    private String receivedesc; //领取优惠券描述
    /**
     * A ReceiveRuleEntity here, whereas MerchantCouponDetailEntity keeps receiverules as a String,
     * so data cannot be copied field by field between the two without conversion.
     */
    private ReceiveRuleEntity receiverules; //领取规则
    private String isdelete;//是否删除
    private String coupontype;//优惠券类型
    private String useendtime;//优惠券活动结束时间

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

    public String getCashpaysubsidy() {
        return cashpaysubsidy;
    }

    public void setCashpaysubsidy(String cashpaysubsidy) {
        this.cashpaysubsidy = cashpaysubsidy;
    }

    public String getApplicabledesc() {
        return applicabledesc;
    }

    public void setApplicabledesc(String applicabledesc) {
        this.applicabledesc = applicabledesc;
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

    public String getOnlinepaysubsidy() {
        return onlinepaysubsidy;
    }

    public void setOnlinepaysubsidy(String onlinepaysubsidy) {
        this.onlinepaysubsidy = onlinepaysubsidy;
    }

    /**
     * Returns the held UseRuleEntity instance itself, so the caller and this coupon share one
     * object.
     */
    public UseRuleEntity getUserules() {
        return userules;
    }

    /**
     * Stores the caller's UseRuleEntity reference as given; null is accepted and later returned by
     * getUserules.
     */
    public void setUserules(UseRuleEntity userules) {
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

    public String getReceivestarttime() {
        return receivestarttime;
    }

    public void setReceivestarttime(String receivestarttime) {
        this.receivestarttime = receivestarttime;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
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

    public String getReceivednumber() {
        return receivednumber;
    }

    public void setReceivednumber(String receivednumber) {
        this.receivednumber = receivednumber;
    }

    public DateEntity getInputdate() {
        return inputdate;
    }

    public void setInputdate(DateEntity inputdate) {
        this.inputdate = inputdate;
    }

    /**
     * Returns the held ReceiveRuleEntity instance, not a copy.
     */
    public ReceiveRuleEntity getReceiverules() {
        return receiverules;
    }

    public void setReceiverules(ReceiveRuleEntity receiverules) {
        this.receiverules = receiverules;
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

    public String getActivityflag() {
        return activityflag;
    }

    public void setActivityflag(String activityflag) {
        this.activityflag = activityflag;
    }

    public String getSuspendtime() {
        return suspendtime;
    }

    public void setSuspendtime(String suspendtime) {
        this.suspendtime = suspendtime;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getIsplatsubsidy() {
        return isplatsubsidy;
    }

    public void setIsplatsubsidy(String isplatsubsidy) {
        this.isplatsubsidy = isplatsubsidy;
    }

    public String getReceivedesc() {
        return receivedesc;
    }

    public void setReceivedesc(String receivedesc) {
        this.receivedesc = receivedesc;
    }

    public String getReceiveendtime() {
        return receiveendtime;
    }

    public void setReceiveendtime(String receiveendtime) {
        this.receiveendtime = receiveendtime;
    }

    public String getMerchantname() {
        return merchantname;
    }

    public void setMerchantname(String merchantname) {
        this.merchantname = merchantname;
    }
}
