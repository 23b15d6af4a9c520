/*
 * Carries one FollowCarProductInfo as the data payload of a BaseMsg response; data is null until
 * set.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.logic.common.BaseMsg;

/**
 * 保险信息
 * 
 *
 */
public class FollowCarProductMsg extends BaseMsg{
	private FollowCarProductInfo data;

	public FollowCarProductInfo getData() {
		return data;
	}

	public void setData(FollowCarProductInfo data) {
		this.data = data;
	}
	
}
