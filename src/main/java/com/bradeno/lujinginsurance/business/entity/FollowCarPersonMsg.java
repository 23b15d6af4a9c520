/*
 * Wraps a list of FollowCarPerson entries as the data payload of a BaseMsg response.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.logic.common.BaseMsg;

import java.util.List;

/**
 * 被保险人列表
 * 
 *
 */
public class FollowCarPersonMsg extends BaseMsg {
	/**
	 * Names FollowCarPerson as the element class for BeanJsonUtils; data is null until set.
	 */
	@BeanJsonUtils.ListItemType(itemClass=FollowCarPerson.class)
	private List<FollowCarPerson> data;

	public List<FollowCarPerson> getData() {
		return data;
	}

	public void setData(List<FollowCarPerson> data) {
		this.data = data;
	}
	
	
}
