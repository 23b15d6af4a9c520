/*
 * Carries a single FollowCarInsureInfo, rather than a list, as the data payload of a BaseMsg
 * response.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.logic.common.BaseMsg;

/**
 * 保险详细信息
 * 
 *
 */
public class FollowCarInsureInfoMsg extends BaseMsg {
	private FollowCarInsureInfo data;

	public FollowCarInsureInfo getData() {
		return data;
	}

	public void setData(FollowCarInsureInfo data) {
		this.data = data;
	}
	
}
