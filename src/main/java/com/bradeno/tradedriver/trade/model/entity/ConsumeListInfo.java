/*
 * Wraps a list of VoucherEntity records in a BaseMsg subclass, exposed through one getter and
 * setter pair.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import com.bradeno.baselib.utils.HttpSerializer;

import java.io.Serializable;
import java.util.List;

public class ConsumeListInfo extends BaseMsg implements Serializable{
	private static final long serialVersionUID = 4310235471984661999L;
	/**
	 * Names VoucherEntity as the list's element class; keep it in step with the type argument if
	 * either changes.
	 */
	@HttpSerializer.ListElementClass(elementClass=VoucherEntity.class)
	List<VoucherEntity> data;
	public List<VoucherEntity> getData() {
		return data;
	}
	public void setData(List<VoucherEntity> data) {
		this.data = data;
	}
	
	
}
