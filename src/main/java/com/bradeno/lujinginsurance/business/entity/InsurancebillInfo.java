package com.bradeno.lujinginsurance.business.entity;

/**
 * Adds bill amounts to the inherited id. This class declares no serialVersionUID of its own, so
 * one is derived from its shape and changes whenever its fields do.
 */
public class InsurancebillInfo extends Info {
	/** 运费 */
	double freeMoney;
	/** 服务费 */
	double serveMoney;
	/** 保费 */
	double insuranceMoney;
	/** 保险费率 */
	double rate;
	/** 日期 */
	long date;
	/**
	 * Fields are package-private, so classes in this package can read and write them without going
	 * through the setters.
	 */
	GoodsType goodsType;
	InsurerInfo insurerInfo;
	WayBillInffo waybillInfo;
	/**
	 * @return the goodsType
	 */
	public GoodsType getGoodsType() {
		return goodsType;
	}
	/**
	 * @param goodsType
	 *            the goodsType to set
	 */
	public void setGoodsType(GoodsType goodsType) {
		this.goodsType = goodsType;
	}
	/**
	 * @return the insurerInfo
	 */
	public InsurerInfo getInsurerInfo() {
		return insurerInfo;
	}
	/**
	 * @param insurerInfo
	 *            the insurerInfo to set
	 */
	public void setInsurerInfo(InsurerInfo insurerInfo) {
		this.insurerInfo = insurerInfo;
	}
	/**
	 * @return the waybillInfo
	 */
	public WayBillInffo getWaybillInfo() {
		return waybillInfo;
	}
	/**
	 * @param waybillInfo
	 *            the waybillInfo to set
	 */
	public void setWaybillInfo(WayBillInffo waybillInfo) {
		this.waybillInfo = waybillInfo;
	}
	/**
	 * @return the freeMoney
	 */
	public double getFreeMoney() {
		// Amounts are doubles, so round them before display or comparison. For example, 0.1 + 0.2
		// evaluates to 0.30000000000000004.
		return freeMoney;
	}
	/**
	 * @param freeMoney
	 *            the freeMoney to set
	 */
	public void setFreeMoney(double freeMoney) {
		this.freeMoney = freeMoney;
	}
	/**
	 * @return the serveMoney
	 */
	public double getServeMoney() {
		return serveMoney;
	}
	/**
	 * @param serveMoney
	 *            the serveMoney to set
	 */
	public void setServeMoney(double serveMoney) {
		this.serveMoney = serveMoney;
	}
	/**
	 * @return the insuranceMoney
	 */
	public double getInsuranceMoney() {
		return insuranceMoney;
	}
	/**
	 * @param insuranceMoney
	 *            the insuranceMoney to set
	 */
	public void setInsuranceMoney(double insuranceMoney) {
		this.insuranceMoney = insuranceMoney;
	}
	/**
	 * @return the rate
	 */
	public double getRate() {
		return rate;
	}
	/**
	 * @param rate
	 *            the rate to set
	 */
	public void setRate(double rate) {
		this.rate = rate;
	}
	/**
	 * @return the date
	 */
	public long getDate() {
		// No time unit is fixed here. The value defaults to 0 until set.
		return date;
	}
	/**
	 * @param date
	 *            the date to set
	 */
	public void setDate(long date) {
		this.date = date;
	}
}
