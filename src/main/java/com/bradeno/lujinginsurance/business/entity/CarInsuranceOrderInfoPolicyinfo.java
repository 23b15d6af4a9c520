/*
 * Policy record of an order: policy id, insurer, insurer contact, policy number and term. Only
 * getPolicynumber turns null or empty into "". The rest return raw values, which are null on the
 * empty instance that CarInsuranceOrderInfo.getPolicyinfo builds when no policy is set.
 */
package com.bradeno.lujinginsurance.business.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class CarInsuranceOrderInfoPolicyinfo implements Serializable {
    private String carinsuranceorderid; // 订单Id
    private String carinsurancepolicyid; // 保单ID
    private String insurancecompany; // 保险公司
    private String insurancecompanycontact; // 保险公司联系方式
    private String policynumber; // 保单号
    private String safeguardtime; // 保险期限

    public String getCarinsuranceorderid() {
        return carinsuranceorderid;
    }

    public void setCarinsuranceorderid(String carinsuranceorderid) {
        this.carinsuranceorderid = carinsuranceorderid;
    }

    public String getCarinsurancepolicyid() {
        return carinsurancepolicyid;
    }

    public void setCarinsurancepolicyid(String carinsurancepolicyid) {
        this.carinsurancepolicyid = carinsurancepolicyid;
    }

    public String getInsurancecompany() {
        return insurancecompany;
    }

    public void setInsurancecompany(String insurancecompany) {
        this.insurancecompany = insurancecompany;
    }

    public String getInsurancecompanycontact() {
        return insurancecompanycontact;
    }

    public void setInsurancecompanycontact(String insurancecompanycontact) {
        this.insurancecompanycontact = insurancecompanycontact;
    }

    /**
     * The policy number can therefore be shown directly, while the other fields here need a null
     * check before display.
     */
    public String getPolicynumber() {
        return TextUtils.isEmpty(policynumber) ? "" : policynumber;
    }

    public void setPolicynumber(String policynumber) {
        this.policynumber = policynumber;
    }

    /**
     * The term is kept as one string from the server, with no parsing or checking here.
     */
    public String getSafeguardtime() {
        return safeguardtime;
    }

    public void setSafeguardtime(String safeguardtime) {
        this.safeguardtime = safeguardtime;
    }
}
