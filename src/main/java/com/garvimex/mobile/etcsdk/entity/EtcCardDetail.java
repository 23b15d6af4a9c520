/*
 * Mutable, string-only record describing a card order and the person it belongs to. There is no
 * validation, and every field stays null until its setter is called.
 */
package com.garvimex.mobile.etcsdk.entity;

public class EtcCardDetail {
	private String orderNo;
	private String plateNo;
	private String bankCard;
	private String ownerName;
	/**
	 * This is stored as free text, so no format or length check applies.
	 */
	private String mobile;
	private String remark;
	/**
	 * Getters return the stored references as they are, so unset fields come back null.
	 */
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getPlateNo() {
		return plateNo;
	}
	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}
	public String getBankCard() {
		return bankCard;
	}
	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}
	public String getOwnerName() {
		return ownerName;
	}
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	

}
