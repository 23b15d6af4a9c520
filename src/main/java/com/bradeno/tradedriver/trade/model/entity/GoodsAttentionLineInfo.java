/*
 * Holds one watched route as strings for start and end province, city and region, plus a count and
 * two id values, all stored and returned unchanged by their accessors. It is Serializable with no
 * serialVersionUID, so Java derives one from the fields.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

public class GoodsAttentionLineInfo implements Serializable {

	private String fromprovince;
	private String fromcity;
	private String fromregion;
	private String toprovince;
	private String tocity;
	/**
	 * count is a String; callers must parse it and handle null.
	 */
	private String count;
	private String fromPartid;
	private String toregion;
	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getFromcity() {
		return fromcity;
	}

	public void setFromcity(String fromcity) {
		this.fromcity = fromcity;
	}

	public String getTocity() {
		return tocity;
	}

	public String getFromprovince() {
		return fromprovince;
	}

	public void setFromprovince(String fromprovince) {
		this.fromprovince = fromprovince;
	}

	public String getFromregion() {
		return fromregion;
	}

	public void setFromregion(String fromregion) {
		this.fromregion = fromregion;
	}

	public String getToprovince() {
		return toprovince;
	}

	public void setToprovince(String toprovince) {
		this.toprovince = toprovince;
	}

	public String getToregion() {
		return toregion;
	}

	public void setToregion(String toregion) {
		this.toregion = toregion;
	}

	public void setTocity(String tocity) {
		this.tocity = tocity;
	}

	public String getFromPartid() {
		return fromPartid;
	}

	public void setFromPartid(String fromPartid) {
		this.fromPartid = fromPartid;
	}

	/**
	 * Reads tradeattentionlineid, so accessor-based mapping sees attentionlineid while field-based
	 * mapping sees tradeattentionlineid; rename both together.
	 */
	public String getAttentionlineid() {
		return tradeattentionlineid;
	}

	public void setAttentionlineid(String attentionlineid) {
		this.tradeattentionlineid = attentionlineid;
	}

	public String getAttentionlineids() {
		return attentionlineids;
	}

	/**
	 * attentionlineids is a single String separate from the id above; setting it leaves
	 * tradeattentionlineid untouched.
	 */
	public void setAttentionlineids(String attentionlineids) {
		this.attentionlineids = attentionlineids;
	}

	/**
	 * Declared after the accessors; Java lets the methods above use them.
	 */
	private String tradeattentionlineid;
	private String attentionlineids;

}
