/*
 * Holds a tag alongside a trade id and a trade number, all strings set and read through plain
 * accessors; unlike UnloadBill, it has no destination or arrival flag.
 */
package com.bradeno.tradedriver.mytrade.model.entity;

import java.io.Serializable;

/**
 * 运单信息
 */
public class UnloadBillEntity implements Serializable {
	private String tag;

	private String tradeid;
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
