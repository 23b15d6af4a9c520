/*
 * Wraps one GoodsInsuranceOrderDetail as the data payload of a BaseMsg; getData returns null when
 * nothing was set.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.logic.common.BaseMsg;

/**
 * 订单详细信息总类
 *
 */
public class GoodsInsuranceOrderInfoTotal extends BaseMsg {
	
	/**
	 * 订单详细信息
	 */
	private GoodsInsuranceOrderDetail data;

	public GoodsInsuranceOrderDetail getData() {
		return data;
	}

	public void setData(GoodsInsuranceOrderDetail data) {
		this.data = data;
	}
	
}
