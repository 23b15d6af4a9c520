/*
 * Wraps a list of FollowCarAdInfo entries as the data payload of a BaseMsg response.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.logic.common.BaseMsg;

import java.util.List;

/**
 * 广告信息列表
 * 
 *
 */
public class FollowCarAdMsg extends BaseMsg {
	/**
	 * Names FollowCarAdInfo as the element class for BeanJsonUtils; data is null until set.
	 */
	@BeanJsonUtils.ListItemType(itemClass=FollowCarAdInfo.class)
	private List<FollowCarAdInfo> data;

	public List<FollowCarAdInfo> getData() {
		return data;
	}

	public void setData(List<FollowCarAdInfo> data) {
		this.data = data;
	}
	
	
}
