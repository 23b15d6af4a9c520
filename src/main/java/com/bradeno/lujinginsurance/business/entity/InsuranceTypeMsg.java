package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.logic.common.BaseMsg;

import java.util.List;

/**
 * elementClass and the list's element type must both stay InsuranceTypeInfo.
 */
public class InsuranceTypeMsg extends BaseMsg {
	/** 数据区域*/
	@BeanJsonUtils.ListItem(elementClass = InsuranceTypeInfo.class)
	private List<InsuranceTypeInfo> data;	// 数据

	/**
	 * @return data
	 */
	public List<InsuranceTypeInfo> getData() {
		return data;
	}


	public void setData(List<InsuranceTypeInfo> data) {
		this.data = data;
	}


}
