package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.logic.common.BaseMsg;

/**
 * Carries one InsurancePayStatus object rather than a list. It is null until set.
 */
public class InsurancePayMsg extends BaseMsg {

	/** 数据区域*/
	private InsurancePayStatus data;	// 数据


	/**
	 * @return data
	 */
	public InsurancePayStatus getData() {
		return data;
	}


	/**
	 * @param data 要设置的 data
	 */
	public void setData(InsurancePayStatus data) {
		this.data = data;
	}


}
