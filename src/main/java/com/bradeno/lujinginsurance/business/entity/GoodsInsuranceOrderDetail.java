/*
 * Holds the full detail of one goods-insurance order: parties, vehicle plates, route, goods,
 * premium, status, policy data and a nested GoodsInsuranceTradeinfo. Every scalar field is a
 * String stored and returned as given, so amounts such as goods value and premium reach callers as
 * text and must be parsed there. getTradeinfo is the only accessor with logic: it substitutes an
 * empty trade-info object when none was set. GoodsInsuranceOrderInfoTotal carries one instance as
 * its data.
 */
package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

public class GoodsInsuranceOrderDetail implements Serializable {

	/**
	 * Refund status is held as text, and no set of allowed values is enforced here.
	 */
	private String refundstatus;

	private  String insurancecompany;
	/**
	 * 用户邮箱
	 */
	private String email;
	
	/**
	 * 保险类型/1详细2基本
	 */
	private String lootinsurance;
	
	/**
	 * Insurance type is kept beside lootinsurance; the two are independent fields, and nothing
	 * here keeps them consistent.
	 */
	private String insurancetype;
	
	/**
	 * 订单编号
	 */
	private String orderno;
	
	/**
	 * 投保人名称
	 */
	private String applicantname;
	
	/**
	 * 车牌号
	 */
	private String carplatenumber;
	
	/**
	 * 保险起期
	 */
	private String ensurestarttime;
	
	/**
	 * 起运地
	 */
	private String fromaddress;
	
	/**
	 * 货品名称
	 */
	private String goodsname;
	
	/**
	 * 货品总值
	 */
	private String goodsvalue;
	
	/**
	 * 被保险人名称
	 */
	private String insuredname;
	
	/**
	 * 产品邀请码
	 */
	private String invatationcode;
	
	/**
	 * 订单状态
	 */
	private String orderstatus;
	
	/**
	 * 包装方式
	 */
	private String packagetype;
	
	/**
	 * 保费
	 */
	private String premium;
	
	/**
	 * 货品种类
	 */
	private String goodstype;
	
	/**
	 * 状态描述	
	 */
	private String statusdescription;
	
	/**
	 * 运往地
	 */
	private String toaddress;
	
	/**
	 * 挂车车牌号
	 */
	private String trailerplatenumber;
	
	/**
	 * 更新日期
	 */
	private String updatedate;
	/**
	 * 保单号码
	 */
	private String policyno;
	/**
	 * 产品名称
	 */
	private String productname;
	/**
	 * 实抬数据
	 */
	private GoodsInsuranceTradeinfo tradeinfo;

	public String getInsurancecompany() {
		return insurancecompany;
	}

	public void setInsurancecompany(String insurancecompany) {
		this.insurancecompany = insurancecompany;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getLootinsurance() {
		return lootinsurance;
	}

	public void setLootinsurance(String lootinsurance) {
		this.lootinsurance = lootinsurance;
	}

	public String getInsurancetype() {
		return insurancetype;
	}

	public void setInsurancetype(String insurancetype) {
		this.insurancetype = insurancetype;
	}

	public String getOrderno() {
		return orderno;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public String getApplicantname() {
		return applicantname;
	}

	public void setApplicantname(String applicantname) {
		this.applicantname = applicantname;
	}

	public String getCarplatenumber() {
		return carplatenumber;
	}

	public void setCarplatenumber(String carplatenumber) {
		this.carplatenumber = carplatenumber;
	}

	public String getEnsurestarttime() {
		return ensurestarttime;
	}

	public void setEnsurestarttime(String ensurestarttime) {
		this.ensurestarttime = ensurestarttime;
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

	/**
	 * Returns the goods value as the text it was set with, whereas GoodsInsuranceInfo holds the
	 * same quantity as an int.
	 */
	public String getGoodsvalue() {
		return goodsvalue;
	}

	public void setGoodsvalue(String goodsvalue) {
		this.goodsvalue = goodsvalue;
	}

	public String getInsuredname() {
		return insuredname;
	}

	public void setInsuredname(String insuredname) {
		this.insuredname = insuredname;
	}

	public String getInvatationcode() {
		return invatationcode;
	}

	public void setInvatationcode(String invatationcode) {
		this.invatationcode = invatationcode;
	}

	public String getOrderstatus() {
		return orderstatus;
	}

	public void setOrderstatus(String orderstatus) {
		this.orderstatus = orderstatus;
	}

	public String getPackagetype() {
		return packagetype;
	}

	public void setPackagetype(String packagetype) {
		this.packagetype = packagetype;
	}

	/**
	 * Premium is text here, not the float used by GoodsInsuranceInfo, so nothing is rounded on its
	 * way through this class.
	 */
	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}

	public String getGoodstype() {
		return goodstype;
	}

	public void setGoodstype(String goodstype) {
		this.goodstype = goodstype;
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

	public String getTrailerplatenumber() {
		return trailerplatenumber;
	}

	public void setTrailerplatenumber(String trailerplatenumber) {
		this.trailerplatenumber = trailerplatenumber;
	}

	public String getUpdatedate() {
		return updatedate;
	}

	public void setUpdatedate(String updatedate) {
		this.updatedate = updatedate;
	}

	public String getRefundstatus() {
		return refundstatus;
	}

	public void setRefundstatus(String refundstatus) {
		this.refundstatus = refundstatus;
	}

	public String getPolicyno() {
		return policyno;
	}

	public void setPolicyno(String policyno) {
		this.policyno = policyno;
	}

	public String getProductname() {
		return productname;
	}

	public void setProductname(String productname) {
		this.productname = productname;
	}

	/**
	 * When the field is null, returns a fresh GoodsInsuranceTradeinfo with every field null.
	 * Callers can therefore chain calls such as getTradeinfo().getTradenumber() without a null
	 * check, and such a chain yields null.
	 */
	public GoodsInsuranceTradeinfo getTradeinfo() {

		// The substitute object is not stored in the field, so each call made while the field is
		// unset builds a new one. Values set on that object are lost, and two calls return
		// different instances; use setTradeinfo to attach data that must persist.
		if(tradeinfo == null){
			return new GoodsInsuranceTradeinfo();
		} else {
			return tradeinfo;
		}
	}

	/**
	 * Passing null here restores the empty-object behaviour of getTradeinfo.
	 */
	public void setTradeinfo(GoodsInsuranceTradeinfo tradeinfo) {
		this.tradeinfo = tradeinfo;
	}
	
}
