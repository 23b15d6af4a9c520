/*
 * Wraps a list of FollowCarListInfo summaries as the data payload of a BaseMsg response.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.logic.common.BaseMsg;

import java.util.List;

/**
 * 记录列表信息
 * 
 *
 */
public class FollowCarListMsg extends BaseMsg {
	/**
	 * Names FollowCarListInfo as the element class for BeanJsonUtils; data is null until set.
	 */
	@BeanJsonUtils.ListItemType(itemClass=FollowCarListInfo.class)
	private List<FollowCarListInfo> data;

	public List<FollowCarListInfo> getData() {
		return data;
	}

	public void setData(List<FollowCarListInfo> data) {
		this.data = data;
	}
	
	
}
