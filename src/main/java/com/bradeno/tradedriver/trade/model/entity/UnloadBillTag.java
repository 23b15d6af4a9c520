/*
 * Response extending BaseMsg whose data field holds a single UnloadBillEntity; data stays null
 * until setData is called.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;

/**
 * Class explain: 对应打卸货单返回的结果
 * 
 */
public class UnloadBillTag extends BaseMsg implements Serializable {

	private static final long serialVersionUID = -7311624271002002690L;

	private UnloadBillEntity data;

	
	public UnloadBillEntity getData() {
		return data;
	}

	public void setData(UnloadBillEntity data) {
		this.data = data;
	}

}
