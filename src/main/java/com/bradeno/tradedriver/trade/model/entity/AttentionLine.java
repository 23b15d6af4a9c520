/*
 * Serializable holder for one attention line id, the payload that AttenionLineMsg carries.
 */
package com.bradeno.tradedriver.trade.model.entity;

import java.io.Serializable;

public class AttentionLine implements Serializable{
	/**
	 * Fixed stream version; changing it breaks reading instances written before.
	 */
	private static final long serialVersionUID = 8766198169105485657L;
	/**
	 * 接口返回数据
	 */
	private String tradeattentionlineid;

	public String getTradeattentionlineid() {
		return tradeattentionlineid;
	}

	public void setTradeattentionlineid(String tradeattentionlineid) {
		this.tradeattentionlineid = tradeattentionlineid;
	}

}
