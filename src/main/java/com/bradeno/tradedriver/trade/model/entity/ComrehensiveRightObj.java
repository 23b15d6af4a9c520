/*
 * Response wrapper adding one ComrehensiveRight payload to BaseMsg; getData is null on a new
 * instance until setData is called.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;

public class ComrehensiveRightObj extends BaseMsg implements Serializable{
	private static final long serialVersionUID = -245927628482241343L;
	private ComrehensiveRight data;
	public ComrehensiveRight getData() {
		return data;
	}
	public void setData(ComrehensiveRight data) {
		this.data = data;
	}
	
}
