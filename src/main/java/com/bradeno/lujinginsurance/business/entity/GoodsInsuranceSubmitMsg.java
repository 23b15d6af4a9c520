/*
 * Wraps one GoodsInsuranceSubmit as the data payload of a BaseMsg, with no default when unset.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.logic.common.BaseMsg;

public class GoodsInsuranceSubmitMsg extends BaseMsg {
	
	private GoodsInsuranceSubmit data;

	public GoodsInsuranceSubmit getData() {
		return data;
	}

	public void setData(GoodsInsuranceSubmit data) {
		this.data = data;
	}

	
}
