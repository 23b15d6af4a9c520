package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.logic.common.BaseMsg;

/**
 * An answer whose data is a single string.
 */
public class StringMsg extends BaseMsg {

	private String data;

	public String getData() {
		return data;
	}
}
