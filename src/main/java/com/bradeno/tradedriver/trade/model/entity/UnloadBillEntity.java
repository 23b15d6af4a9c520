/*
 * Plain serializable holder of three string fields, tradeid, tag and tradenumber, each with a
 * getter and setter that do no checks, so every field stays null until it is set.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

public class UnloadBillEntity implements Serializable{

	private String tradeid;
	private String tag;
	private String tradenumber;

	public String getTradeid() {
		return tradeid;
	}

	public void setTradeid(String tradeid) {
		this.tradeid = tradeid;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTradenumber() {
		return tradenumber;
	}

	public void setTradenumber(String tradenumber) {
		this.tradenumber = tradenumber;
	}

}
