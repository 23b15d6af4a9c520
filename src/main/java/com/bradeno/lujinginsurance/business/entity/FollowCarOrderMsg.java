/*
 * Carries a single FollowCarOrder as the data payload of a BaseMsg response; data is null until
 * set.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.logic.common.BaseMsg;

/**
 * 创建订单信息
 * 
 *
 */
public class FollowCarOrderMsg extends BaseMsg {
	private FollowCarOrder data;

	public FollowCarOrder getData() {
		return data;
	}

	public void setData(FollowCarOrder data) {
		this.data = data;
	}
	
}
