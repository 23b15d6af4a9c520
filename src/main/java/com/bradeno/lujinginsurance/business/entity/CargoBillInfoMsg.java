/*
 * Wraps a list of CargoBillInfo records as the data payload of a BaseMsg response.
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
public class CargoBillInfoMsg extends BaseMsg {
	/**
	 * Names CargoBillInfo as the list's element class for BeanJsonUtils; data stays null until
	 * set.
	 */
	@BeanJsonUtils.ListItemType(itemClass=CargoBillInfo.class)
	private List<CargoBillInfo> data;

	public List<CargoBillInfo> getData() {
		return data;
	}

	public void setData(List<CargoBillInfo> data) {
		this.data = data;
	}
	
	
}
