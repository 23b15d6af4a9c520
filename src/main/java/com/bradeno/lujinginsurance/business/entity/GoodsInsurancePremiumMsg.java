/*
 * Wraps one GoodsInsurancePremium as the data payload of a BaseMsg; getData returns null if it was
 * never set.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.logic.common.BaseMsg;

/**
 * 货险保费计算
 *
 */
public class GoodsInsurancePremiumMsg extends BaseMsg {
	
	/**
	 * 保费信息
	 */
	private GoodsInsurancePremium data;

	public GoodsInsurancePremium getData() {
		return data;
	}

	public void setData(GoodsInsurancePremium data) {
		this.data = data;
	}
	
}
