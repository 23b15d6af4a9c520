/*
 * Holds the trade record attached to an order detail: origin and destination city and province,
 * pickup date, trade number and id, and the goods-side party name. Every field is a String with a
 * plain getter and setter. An instance made by the default constructor, as
 * GoodsInsuranceOrderDetail.getTradeinfo creates, therefore returns null from every getter.
 */
package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

/**
 * 实抬数据
 *
 */
public class GoodsInsuranceTradeinfo implements Serializable {
	
	/**
	 * 起运城市
	 */
	private String fromcity;

	/**
	 * 起运省份
	 */
	private String fromprovince;
	
	/**
	 * 实抬号
	 */
	private String tradenumber;
	
	
	/**
	 * Take date is free text, and no format is checked.
	 */
	private String takedate;

	public String getFromcity() {
		return fromcity;
	}

	public void setFromcity(String fromcity) {
		this.fromcity = fromcity;
	}

	public String getFromprovince() {
		return fromprovince;
	}

	public void setFromprovince(String fromprovince) {
		this.fromprovince = fromprovince;
	}

	public String getTradenumber() {
		return tradenumber;
	}

	public void setTradenumber(String tradenumber) {
		this.tradenumber = tradenumber;
	}

	public String getTakedate() {
		return takedate;
	}

	public void setTakedate(String takedate) {
		this.takedate = takedate;
	}

	/**
	 * The destination and party fields are declared below the accessors, which Java allows, and
	 * like the others they default to null.
	 */
	public String getTocity() {
		return tocity;
	}

	public void setTocity(String tocity) {
		this.tocity = tocity;
	}

	public String getToprovince() {
		return toprovince;
	}

	public void setToprovince(String toprovince) {
		this.toprovince = toprovince;
	}

	public String getTopartyrealname() {
		return topartyrealname;
	}

	public void setTopartyrealname(String topartyrealname) {
		this.topartyrealname = topartyrealname;
	}

	public String getTradeid() {
		return tradeid;
	}

	public void setTradeid(String tradeid) {
		this.tradeid = tradeid;
	}

	/**
	 * 目的城市
	 */
	private String tocity;
	
	/**
	 * 目的省份
	 */
	private String toprovince;
	
	/**
	 * 货方
	 */
	private String topartyrealname;
	
	/**
	 * 实抬ID
	 */
	private String tradeid;
	

}
