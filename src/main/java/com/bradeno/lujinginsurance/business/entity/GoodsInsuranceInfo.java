/*
 * Carries one row of a goods-insurance order listing as a plain serializable bean. Each getter
 * returns its field unchanged and each setter overwrites it, with no validation, defaults or
 * derived values. GoodsInsuranceInfoMsg holds a list of these rows as its data.
 */
package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

public class GoodsInsuranceInfo implements Serializable {

    private String insurancecompany;

    private String freightinsuranceorderid;
    private String fromaddress;
    private String goodsname;
    /**
     * Goods value is an int here, but GoodsInsuranceOrderDetail keeps the same quantity as a
     * String. Moving a value between the two needs an explicit conversion, and this field cannot
     * hold fractional amounts.
     */
    private int goodsvalue;
    private String orderstatus;
    /**
     * Premium is a float, so decimal amounts are held only approximately; for example, 0.1 becomes
     * the nearest binary fraction. GoodsInsuranceOrderDetail stores its premium as text instead.
     */
    private float premium;
    private String statusdescription;
    private String toaddress;
    /**
     * The update date is free text; no format is checked or parsed here.
     */
    private String updatedate;
    private String insurancecompanycode;

    public String getInsurancecompany() {
        return insurancecompany;
    }

    public void setInsurancecompany(String insurancecompany) {
        this.insurancecompany = insurancecompany;
    }

    public String getFreightinsuranceorderid() {
        return freightinsuranceorderid;
    }

    public void setFreightinsuranceorderid(String freightinsuranceorderid) {
        this.freightinsuranceorderid = freightinsuranceorderid;
    }

    public String getFromaddress() {
        return fromaddress;
    }

    public void setFromaddress(String fromaddress) {
        this.fromaddress = fromaddress;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public int getGoodsvalue() {
        return goodsvalue;
    }

    public void setGoodsvalue(int goodsvalue) {
        this.goodsvalue = goodsvalue;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public float getPremium() {
        return premium;
    }

    public void setPremium(float premium) {
        this.premium = premium;
    }

    public String getStatusdescription() {
        return statusdescription;
    }

    public void setStatusdescription(String statusdescription) {
        this.statusdescription = statusdescription;
    }

    public String getToaddress() {
        return toaddress;
    }

    public void setToaddress(String toaddress) {
        this.toaddress = toaddress;
    }

    public String getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

	public String getInsurancecompanycode() {
		return insurancecompanycode;
	}

	public void setInsurancecompanycode(String insurancecompanycode) {
		this.insurancecompanycode = insurancecompanycode;
	}
}
