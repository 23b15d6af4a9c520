/*
 * Holds the single order identifier carried by GoodsInsuranceSubmitMsg; GoodsInsuranceInfo rows
 * use the same field name.
 */
package com.bradeno.lujinginsurance.business.entity;

import java.io.Serializable;

public class GoodsInsuranceSubmit implements Serializable {
	
	private String freightinsuranceorderid;

	public String getFreightinsuranceorderid() {
		return freightinsuranceorderid;
	}

	public void setFreightinsuranceorderid(String freightinsuranceorderid) {
		this.freightinsuranceorderid = freightinsuranceorderid;
	}
	
}
