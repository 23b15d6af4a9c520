/*
 * Holds the detail of one merchant coupon together with the issuing merchant's address,
 * coordinates and phone, as data that callers fill through setters and read through getters. Every
 * value except suspendtime is kept as a String, including counts, amounts, coordinates and times,
 * so any numeric or date handling belongs to whoever reads it. suspendtime is a DateEntity. The
 * class declares Serializable itself, and its accessors pass values and references through exactly
 * as given.
 */
package com.bradeno.lbc.http.entity;

import com.bradeno.lbc.common.base.BaseEntity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class's shape.
 * Adding, removing or retyping a field changes that value, and streams written before the change
 * then fail to deserialize with InvalidClassException.
 */
public class MerchantCouponDetailEntity extends BaseEntity implements Serializable {
    private String merchantcouponid;
    private String address;
    /**
     * Stored as a String like the other amounts and counts; any arithmetic on it needs parsing and
     * a chosen behaviour for null or text that does not parse.
     */
    private String quota;
    private String merchantid;
    private String coupontype;
    /**
     * latitude and longitude are separate Strings, so code that computes a distance must parse
     * both and handle either one being null on its own.
     */
    private String latitude;
    /**
     * This is the only field that is not a String. When the object goes through Java
     * serialization, a non-null value here must itself be Serializable, or writeObject throws
     * NotSerializableException.
     */
    private DateEntity suspendtime;
    private String description;
    private String receivedesc;
    private String longitude;
    private String merchantcode;
    private String fcode;
    private String merchantcouponname;
    /**
     * The receive window (receivestarttime, receiveendtime) and the use window (usestarttime,
     * useendtime) are four independent Strings; nothing in this class checks that a start comes
     * before its end.
     */
    private String receivestarttime;
    private String merchantaccountnumber;
    /**
     * merchantid, merchantcode, merchantpartyid and merchantaccountnumber are distinct fields, and
     * no link between them is kept here; setting one leaves the others as they were.
     */
    private String merchantpartyid;
    private String quotanotevalue;
    private String usestarttime;
    private String receivednumber;
    private String perconsume;
    private String receiverules;
    private String summarypics;
    private String receiveendtime;
    private String merchantname;
    private String telephone;
    /**
     * quotanote and quotanotevalue are set separately; updating one does not touch the other.
     */
    private String quotanote;
    private String useendtime;//优惠劵活动结束时间

    private String isonlineuse;//是否线上可用
    private String receivestatus;//领取状态
    private String applicabledesc;//适合使用描述字段
    private String merchanttype;//企业类型

    /**
     * No field has an initializer, so this returns null until setQuotanote has been called.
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

    public String getReceivestatus() {
        return receivestatus;
    }

    public void setReceivestatus(String receivestatus) {
        this.receivestatus = receivestatus;
    }


    public String getMerchanttype() {
        return merchanttype;
    }

    public void setMerchanttype(String merchanttype) {
        this.merchanttype = merchanttype;
    }

    public String getIsonlineuse() {
        return isonlineuse;
    }

    public void setIsonlineuse(String isonlineuse) {
        this.isonlineuse = isonlineuse;
    }

    public String getApplicabledesc() {
        return applicabledesc;
    }

    public void setApplicabledesc(String applicabledesc) {
        this.applicabledesc = applicabledesc;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getMerchantcouponname() {
        return merchantcouponname;
    }

    public void setMerchantcouponname(String merchantcouponname) {
        this.merchantcouponname = merchantcouponname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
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

    public String getMerchantaccountnumber() {
        return merchantaccountnumber;
    }

    public void setMerchantaccountnumber(String merchantaccountnumber) {
        this.merchantaccountnumber = merchantaccountnumber;
    }

    public String getMerchantpartyid() {
        return merchantpartyid;
    }

    public void setMerchantpartyid(String merchantpartyid) {
        this.merchantpartyid = merchantpartyid;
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

    public String getPerconsume() {
        return perconsume;
    }

    public void setPerconsume(String perconsume) {
        this.perconsume = perconsume;
    }

    public String getReceiverules() {
        return receiverules;
    }

    public void setReceiverules(String receiverules) {
        this.receiverules = receiverules;
    }

    public String getSummarypics() {
        return summarypics;
    }

    public void setSummarypics(String summarypics) {
        this.summarypics = summarypics;
    }

    public String getCoupontype() {
        return coupontype;
    }

    public void setCoupontype(String coupontype) {
        this.coupontype = coupontype;
    }

    public String getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(String merchantid) {
        this.merchantid = merchantid;
    }

    /**
     * Returns the same DateEntity instance that was set, not a copy, so the caller and this coupon
     * share one object.
     */
    public DateEntity getSuspendtime() {
        return suspendtime;
    }

    /**
     * Stores the caller's instance directly; null is accepted and later returned by
     * getSuspendtime.
     */
    public void setSuspendtime(DateEntity suspendtime) {
        this.suspendtime = suspendtime;
    }

    public String getMerchantcouponid() {
        return merchantcouponid;
    }

    public void setMerchantcouponid(String merchantcouponid) {
        this.merchantcouponid = merchantcouponid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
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

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getMerchantname() {
        return merchantname;
    }

    public void setMerchantname(String merchantname) {
        this.merchantname = merchantname;
    }
}
