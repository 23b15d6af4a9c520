/*
 * Wraps one OrderParkEntity as the data payload of a BaseResponse, stored and read back through a
 * plain getter and setter.
 */
package com.bradeno.lbc.biz.lbcApi.order.response;

import com.bradeno.lbc.biz.lbcApi.order.entity.OrderParkEntity;
import com.bradeno.lbc.common.base.BaseResponse;

public class OrderParkResponse extends BaseResponse {

	private OrderParkEntity data;

	public OrderParkEntity getData() {
		return data;
	}

	public void setData(OrderParkEntity data) {
		this.data = data;
	}
	
}
