/*
 * Response wrapper that adds one AttentionLine payload to the fields of BaseMsg; getData is null
 * on a new instance until setData is called.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;

/**
 * 接口返回信息
 */
public class AttenionLineMsg extends BaseMsg implements Serializable{
	/**
	 * 版本
	 */
	private static final long serialVersionUID = -7880239814713894220L;
	/**
	 * 数据
	 */
	private AttentionLine data;

	public AttentionLine getData() {
		return data;
	}

	public void setData(AttentionLine data) {
		this.data = data;
	}

}
