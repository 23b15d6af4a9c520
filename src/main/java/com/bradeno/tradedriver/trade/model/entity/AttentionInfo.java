/*
 * Serializable record of one attention line entry. It holds origin and destination as province,
 * city and region, a destination address, the goods source and attention line ids, and car length
 * and structure, all as strings with plain accessors.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

public class AttentionInfo implements Serializable{
	/**
	 * Fixed stream version; keep it unchanged while stored or passed instances must still read
	 * back.
	 */
	private static final long serialVersionUID = -2206972742272846004L;
	/**
	 * 接口返回数据
	 */
	private String fromprovince;  
	private String goodssourceid;
	private String toaddress;
	private String toregion;
	private String tocity;
	private String toprovince;
	private String fromregion;
	private String fromcity;
	/**
	 * The same id field that AttentionLine carries.
	 */
	private String tradeattentionlineid;
	/**
	 * Car length and structure are strings, so any numeric parsing is left to callers.
	 */
	private String carlength;
	private String carstruct;
	
	public String getFromprovince() {
		return fromprovince;
	}
	public void setFromprovince(String fromprovince) {
		this.fromprovince = fromprovince;
	}
	public String getGoodssourceid() {
		return goodssourceid;
	}
	public void setGoodssourceid(String goodssourceid) {
		this.goodssourceid = goodssourceid;
	}
	public String getToaddress() {
		return toaddress;
	}
	public void setToaddress(String toaddress) {
		this.toaddress = toaddress;
	}
	public String getToregion() {
		return toregion;
	}
	public void setToregion(String toregion) {
		this.toregion = toregion;
	}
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
	public String getFromregion() {
		return fromregion;
	}
	public void setFromregion(String fromregion) {
		this.fromregion = fromregion;
	}
	public String getFromcity() {
		return fromcity;
	}
	public void setFromcity(String fromcity) {
		this.fromcity = fromcity;
	}
	public String getTradeattentionlineid() {
		return tradeattentionlineid;
	}
	public void setTradeattentionlineid(String tradeattentionlineid) {
		this.tradeattentionlineid = tradeattentionlineid;
	}
	public String getCarlength() {
		return carlength;
	}
	public void setCarlength(String carlength) {
		this.carlength = carlength;
	}
	public String getCarstruct() {
		return carstruct;
	}
	public void setCarstruct(String carstruct) {
		this.carstruct = carstruct;
	}
	
}
