/*
 * Holds the summary of one insurance order for list display: plate, policy type, amount, insured
 * people, order number, status and confirmation time, all as Strings.
 */
package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

/**
 * 保单信息
 * 
 *
 */
public class FollowCarListInfo implements Serializable {
	/**
	 * Fixed serialization identifier; changing it breaks reading instances serialized earlier.
	 */
	private static final long serialVersionUID = 3590698330879531868L;

	private String carplatenumber;// 车牌号
	private String insuranceattribute;// 保单险种
	private String insuranceamount;// 保单金额
	/**
	 * Unlike FollowCarInsureInfo, the insured people are one String here rather than a list of
	 * FollowCarPerson, so this summary offers no per-person fields.
	 */
	private String insurants;// 被保险人列表
	private String ordersn;// 保险订单号
	private String status;// 订单状态
	private String sureorderdate;// 保单确认时间

	public String getCarplatenumber() {
		return carplatenumber;
	}

	public void setCarplatenumber(String carplatenumber) {
		this.carplatenumber = carplatenumber;
	}

	public String getInsuranceattribute() {
		return insuranceattribute;
	}

	public void setInsuranceattribute(String insuranceattribute) {
		this.insuranceattribute = insuranceattribute;
	}

	public String getInsuranceamount() {
		return insuranceamount;
	}

	public void setInsuranceamount(String insuranceamount) {
		this.insuranceamount = insuranceamount;
	}

	public String getInsurants() {
		return insurants;
	}

	public void setInsurants(String insurants) {
		this.insurants = insurants;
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

	public String getSureorderdate() {
		return sureorderdate;
	}

	public void setSureorderdate(String sureorderdate) {
		this.sureorderdate = sureorderdate;
	}

}
