/*
 * Holds an empty-car record as plain strings for start and end places, an end address and car
 * values. Most fields have a getter and setter that return and store values unchanged, while
 * inputdate and remark only have getters. It is not marked Serializable, unlike ConsumeListInfo or
 * FromPartyInfo.
 */
package com.bradeno.tradedriver.trade.model.entity;

public class EmptyCarInfo {

	private String fromprovince;
	private String toprovince;
	private String fromcity;
	private String fromregion;
	private String tocity;
	private String toregion;
	private String toaddress;
	private String carstruct;
	/**
	 * carlong and carlongremain are separate strings; setting one leaves the other alone, and
	 * nothing here checks that the remaining length fits the total.
	 */
	private String carlong;
	private String carlongremain;

	public String getFromprovince() {
		return fromprovince;
	}

	public void setFromprovince(String fromprovince) {
		this.fromprovince = fromprovince;
	}

	public String getToprovince() {
		return toprovince;
	}

	public void setToprovince(String toprovince) {
		this.toprovince = toprovince;
	}

	public String getFromcity() {
		return fromcity;
	}

	public void setFromcity(String fromcity) {
		this.fromcity = fromcity;
	}

	public String getFromregion() {
		return fromregion;
	}

	public void setFromregion(String fromregion) {
		this.fromregion = fromregion;
	}

	public String getTocity() {
		return tocity;
	}

	public void setTocity(String tocity) {
		this.tocity = tocity;
	}

	public String getToregion() {
		return toregion;
	}

	public void setToregion(String toregion) {
		this.toregion = toregion;
	}

	public String getToaddress() {
		return toaddress;
	}

	public void setToaddress(String toaddress) {
		this.toaddress = toaddress;
	}

	public String getCarstruct() {
		return carstruct;
	}

	public void setCarstruct(String carstruct) {
		this.carstruct = carstruct;
	}

	public String getCarlong() {
		return carlong;
	}

	public void setCarlong(String carlong) {
		this.carlong = carlong;
	}

	public String getCarlongremain() {
		return carlongremain;
	}

	public void setCarlongremain(String carlongremain) {
		this.carlongremain = carlongremain;
	}

	/**
	 * With no setter, code in this class never assigns these two fields; they read null unless
	 * written by reflection or a field-based deserializer.
	 */
	private String inputdate;
	private String remark;

	/**
	 * Publish date and remark of the empty car; no screen fills them, so they go out empty.
	 */
	public String getInputdate() {
		return inputdate;
	}

	public String getRemark() {
		return remark;
	}
}
