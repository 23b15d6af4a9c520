/*
 * Wraps one WaybillDetailEntity in a BaseMsg. The package-private data field stays null until
 * setData runs.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;

/**
 * 运单详情—数据实体
 */
public class WaybillDetailEntityObj extends BaseMsg implements Serializable {

	/* 运单信息 */
	WaybillDetailEntity data;

	public WaybillDetailEntity getData() {
		return data;
	}

	public void setData(WaybillDetailEntity data) {
		this.data = data;
	}


}
