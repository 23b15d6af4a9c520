/*
 * Parses the list of adverts in a server answer, on top of the BaseMsg fields; getData gives the
 * parsed list.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.logic.common.BaseMsg;

import java.util.List;

/**
 * 广告信息列表
 */
public class AdInfoMsg extends BaseMsg {

	/**
	 * Names AdInfo as the class of each list item for BeanJsonUtils.
	 */
	@BeanJsonUtils.ListItemType(itemClass = AdInfo.class)
	private List<AdInfo> data;

	public List<AdInfo> getData() {
		return data;
	}
}
