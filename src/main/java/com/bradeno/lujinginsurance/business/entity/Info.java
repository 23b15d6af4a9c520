/*
 * Base serializable entity holding only a String id; InsurancebillInfo extends it to inherit that
 * field.
 */
package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

public class Info implements Serializable {
	/** 序列化 */
	private static final long serialVersionUID = 779315780247891138L;


	/** id */
	String id;


	public String getId() {
		return id;
	}


	public void setId(String id) {
		this.id = id;
	}
}
