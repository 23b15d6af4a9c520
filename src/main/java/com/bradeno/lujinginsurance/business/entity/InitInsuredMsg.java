/*
 * Message extending BaseMsg whose data field carries one InintInsuredInfo, read and replaced
 * through plain accessors.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.logic.common.BaseMsg;

public class InitInsuredMsg extends BaseMsg {
	private InintInsuredInfo data;

	/**
	 * @return data
	 */
	public InintInsuredInfo getData() {
		return data;
	}

	/**
	 * @param data
	 *            要设置的 data
	 */
	public void setData(InintInsuredInfo data) {
		this.data = data;
	}


}
