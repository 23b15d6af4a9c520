/*
 * Serializable holder for an empty-vehicle route, with origin and destination each split into
 * province, city and region strings, and accessors that store and return values unchanged.
 */
package com.bradeno.tradedriver.trade.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so one is derived from the class shape; changing the fields
 * makes older serialized copies unreadable.
 */
public class EmptyCarInfo implements Serializable{
	
	private String fromprovince;
	private String toprovince;
	private String fromcity;
	private String fromregion;
	private String tocity;
	private String toregion;
	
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

}
