/*
 * Response wrapper adding one AuthIconInfo payload to BaseMsg; getData is null on a new instance
 * until setData is called.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;

/**
 *  实名认证   车辆认证
 */
public class AuthIconInfoMsg extends BaseMsg implements Serializable{
	private static final long serialVersionUID = -7865242312700872705L;

	private AuthIconInfo data;

	public AuthIconInfo getData() {
		return data;
	}

	public void setData(AuthIconInfo data) {
		this.data = data;
	}
	
}
