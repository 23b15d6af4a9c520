package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import com.bradeno.baselib.utils.HttpSerializer;

import java.io.Serializable;
import java.util.List;

/**
 * Carries a list of WaybillComment records on top of the fields it inherits from BaseMsg.
 */
public class EvaluateDetailsActivityInfo extends BaseMsg implements Serializable{
	/**
	 * Altering this value stops older serialized copies from deserializing.
	 */
	private static final long serialVersionUID = -2756062026490084099L;
	/**
	 * The class named in the annotation must stay in step with the list's element type.
	 */
	@HttpSerializer.ListElementClass(elementClass=WaybillComment.class)
	private List<WaybillComment> data;

	public List<WaybillComment> getData() {
		return data;
	}

	public void setData(List<WaybillComment> data) {
		this.data = data;
	}
	
	
}
