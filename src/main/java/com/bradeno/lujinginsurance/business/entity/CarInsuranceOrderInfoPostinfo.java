/*
 * Mailing details for the policy: addressee, fee item, contact, post address and tracking number,
 * plus two ids. The addressee, contact, address and tracking-number getters fall back to "". The
 * ids and amountitem are returned raw and may be null.
 */
package com.bradeno.lujinginsurance.business.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class CarInsuranceOrderInfoPostinfo implements Serializable {
    private String addressee; // 收件人
    private String amountitem; // 收费项
    private String contactinfo; // 联系方式
    private String insurancepostinfoid; // 保险邮寄Id
    private String orderid; // 车险订单ID
    private String postaddress; // 邮寄地址
    private String trackingnumber; // 快递跟踪编号

    public String getAddressee() {
        return TextUtils.isEmpty(addressee) ? "" : addressee;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    /**
     * Raw value with no fallback. It is null on the empty instance that
     * CarInsuranceOrderInfo.getPostinfo builds.
     */
    public String getAmountitem() {
        return amountitem;
    }

    public void setAmountitem(String amountitem) {
        this.amountitem = amountitem;
    }

    public String getContactinfo() {
        return TextUtils.isEmpty(contactinfo) ? "" : contactinfo;
    }

    public void setContactinfo(String contactinfo) {
        this.contactinfo = contactinfo;
    }

    public String getInsurancepostinfoid() {
        return insurancepostinfoid;
    }

    public void setInsurancepostinfoid(String insurancepostinfoid) {
        this.insurancepostinfoid = insurancepostinfoid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getPostaddress() {
        return TextUtils.isEmpty(postaddress) ? "" : postaddress;
    }

    public void setPostaddress(String postaddress) {
        this.postaddress = postaddress;
    }

    /**
     * Returns "" before a tracking number exists, so callers test for an empty string rather than
     * for null.
     */
    public String getTrackingnumber() {
        return TextUtils.isEmpty(trackingnumber) ? "" : trackingnumber;
    }

    public void setTrackingnumber(String trackingnumber) {
        this.trackingnumber = trackingnumber;
    }
}
