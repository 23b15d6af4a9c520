/*
 * Parses a list of goods or packing types from a server answer, on top of the BaseMsg fields.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.logic.common.BaseMsg;

import java.util.List;

/**
 * 货物类型 / 包装类型列表
 */
public class GoodsTypeList extends BaseMsg {

	/**
	 * Names GoodsType as the class of each list item for BeanJsonUtils.
	 */
	@BeanJsonUtils.ListItemType(itemClass = GoodsType.class)
	private List<GoodsType> data;

	public List<GoodsType> getData() {
		return data;
	}
}
