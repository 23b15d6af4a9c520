/*
 * Wraps a list of DriverRouter records in a BaseMsg subclass with one getter and setter for it.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import com.bradeno.baselib.utils.HttpSerializer;

import java.io.Serializable;
import java.util.List;

public class DriverRouterListMsg extends BaseMsg implements Serializable {
	private static final long serialVersionUID = 1525767894870028757L;
	/**
	 * Names DriverRouter as the list's element class; change it together with the type argument.
	 */
	@HttpSerializer.ListElementClass(elementClass=DriverRouter.class)
	private List<DriverRouter> data;

	public List<DriverRouter> getData() {
		return data;
	}

	public void setData(List<DriverRouter> data) {
		this.data = data;
	}

}
