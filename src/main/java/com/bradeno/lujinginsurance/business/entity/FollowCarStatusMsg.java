/*
 * Carries one FollowCarStatus as the data payload of a BaseMsg response; data is null until set.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.logic.common.BaseMsg;

/**
 * 订单状态
 * 
 *
 */
public class FollowCarStatusMsg extends BaseMsg {
	private FollowCarStatus data;

	public FollowCarStatus getData() {
		return data;
	}

	public void setData(FollowCarStatus data) {
		this.data = data;
	}
	

}
