/*
 * Holds a parsed response whose data field is a list of WayBillInfo records; the ListType
 * annotation names that element type for the parser.
 */
package com.bradeno.tradedriver.trade.entity;

import com.bradeno.logic.common.BaseMsg;

import com.bradeno.pratylibrary.http.ResponseParser;

import java.util.List;

/**
 * 
 * 获取运单信息封装实体
 */
public class WayBillInfoList extends BaseMsg {
	/**
	 * 运单列表集合
	 */
	@ResponseParser.ListType(type = WayBillInfo.class)
	private List<WayBillInfo> data;

	public List<WayBillInfo> getData() {
		return data;
	}

	public void setData(List<WayBillInfo> data) {
		this.data = data;
	}

}
