/*
 * Carries a trade id, a trade number and a destination province, city and region as strings, plus
 * a primitive arrived flag that starts false and cannot be null.
 */
package com.bradeno.tradedriver.mytrade.model.entity;

import java.io.Serializable;

/**
 * 卸货签收
 */
public class UnloadBill implements Serializable {

	private static final long serialVersionUID = -2663496977027736804L;
	private String tradeid;
	private String tradenumber;
	private String toprovine;
	private String tocity;
	private String toregion;
	/**
	 * The accessors isArrived and setArrived describe a property named arrived, while the field is
	 * isArrived, so mappers that read fields and mappers that read accessors see different names.
	 */
	private boolean isArrived;
	public boolean isArrived() {
		return isArrived;
	}

	public void setArrived(boolean arrived) {
		isArrived = arrived;
	}



	public String getTradeid() {
		return tradeid;
	}

	public void setTradeid(String tradeid) {
		this.tradeid = tradeid;
	}

	public String getTradenumber() {
		return tradenumber;
	}

	public void setTradenumber(String tradenumber) {
		this.tradenumber = tradenumber;
	}

	public String getToprovine() {
		return toprovine;
	}

	public void setToprovine(String toprovine) {
		this.toprovine = toprovine;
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
