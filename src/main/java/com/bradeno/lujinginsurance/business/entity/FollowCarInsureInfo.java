/*
 * Holds the full details of one insurance order: applicant identity, vehicle plate, premium and
 * amount actually paid, policy and order numbers, status, validity window and the insured people.
 * It also records the product, applicant type, applicant info and invitation code used when
 * insuring. Money, dates and status are all Strings, so nothing here computes or compares them.
 * FollowCarInsureInfoMsg carries one of these as its payload, and each insured person is a
 * FollowCarPerson.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 保单详细信息
 * 
 *
 *
 */
public class FollowCarInsureInfo implements Serializable {
	private String applicantcode;// 投保人身份证号
	private String applicantname;// 投保人姓名
	private String carplatenumber;// 车牌号
	/**
	 * Premium and actual charge are separate fields that nothing here links, so the two can hold
	 * different values.
	 */
	private String insuranceamount;//保费
	private String insuranceattribute;//保单险种名
	private String insurancecharge;//实际支付金额
	private String insurancenumber;//保单号
	private String ordersn;//订单号
	private String status;//订单状态
	/**
	 * Validity start and expiry are unparsed Strings, and nothing checks that expiry follows
	 * start.
	 */
	private String validdate;//订单生效日期
	private String invaliddate;//保险到期日
	/**
	 * Names FollowCarPerson as the list's element class for BeanJsonUtils. The getter returns this
	 * same list, not a copy.
	 */
	@BeanJsonUtils.ListItemType(itemClass=FollowCarPerson.class)
	private List<FollowCarPerson> insurants;//被保险人列表
	
	private String productid;//保险产品id
	private String applicanttype;//投保资质
	private String insureinfo;//投保人信息
	/**
	 * Primitive boolean, so it reads false whenever it was never set.
	 */
	private boolean isCalculateByPerson;//是否根据人计价
	private String invitationcode;//邀请码
	
	
	
	public String getInvaliddate() {
		return invaliddate;
	}
	public void setInvaliddate(String invaliddate) {
		this.invaliddate = invaliddate;
	}
	public String getApplicantcode() {
		return applicantcode;
	}
	public void setApplicantcode(String applicantcode) {
		this.applicantcode = applicantcode;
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
	public String getInsuranceamount() {
		return insuranceamount;
	}
	public void setInsuranceamount(String insuranceamount) {
		this.insuranceamount = insuranceamount;
	}
	public String getInsuranceattribute() {
		return insuranceattribute;
	}
	public void setInsuranceattribute(String insuranceattribute) {
		this.insuranceattribute = insuranceattribute;
	}
	public String getInsurancecharge() {
		return insurancecharge;
	}
	public void setInsurancecharge(String insurancecharge) {
		this.insurancecharge = insurancecharge;
	}
	public String getInsurancenumber() {
		return insurancenumber;
	}
	public void setInsurancenumber(String insurancenumber) {
		this.insurancenumber = insurancenumber;
	}
	public String getOrdersn() {
		return ordersn;
	}
	public void setOrdersn(String ordersn) {
		this.ordersn = ordersn;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getValiddate() {
		return validdate;
	}
	public void setValiddate(String validdate) {
		this.validdate = validdate;
	}
	public List<FollowCarPerson> getInsurants() {
		return insurants;
	}
	public void setInsurants(List<FollowCarPerson> insurants) {
		this.insurants = insurants;
	}
	public String getProductid() {
		return productid;
	}
	public void setProductid(String productid) {
		this.productid = productid;
	}
	public String getApplicanttype() {
		return applicanttype;
	}
	public void setApplicanttype(String applicanttype) {
		this.applicanttype = applicanttype;
	}
	public String getInsureinfo() {
		return insureinfo;
	}
	public void setInsureinfo(String insureinfo) {
		this.insureinfo = insureinfo;
	}
	/**
	 * Bean accessor naming turns isCalculateByPerson and setCalculateByPerson into the property
	 * calculateByPerson, while the field keeps the is prefix. Mapping by field name and mapping by
	 * accessor name therefore see different keys.
	 */
	public boolean isCalculateByPerson() {
		return isCalculateByPerson;
	}
	public void setCalculateByPerson(boolean isCalculateByPerson) {
		this.isCalculateByPerson = isCalculateByPerson;
	}
	public String getInvitationcode() {
		return invitationcode;
	}
	public void setInvitationcode(String invitationcode) {
		this.invitationcode = invitationcode;
	}
	
	
	
	
}
