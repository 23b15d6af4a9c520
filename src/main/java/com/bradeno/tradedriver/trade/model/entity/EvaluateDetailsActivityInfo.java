package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.baselib.utils.HttpSerializer;

import java.io.Serializable;
import java.util.List;

/**
 * Carries a list of EvaluateDetailsInfo records on top of the fields it inherits from BaseMsg.
 */
public class EvaluateDetailsActivityInfo extends BaseMsg implements Serializable{
	/**
	 * Altering this value stops older serialized copies from deserializing.
	 */
	private static final long serialVersionUID = -2756062026490084099L;
	/**
	 * The class named in the annotation must stay in step with the list's element type.
	 */
	@HttpSerializer.a_2(a=EvaluateDetailsInfo.class)
	private List<EvaluateDetailsInfo> data;

	public List<EvaluateDetailsInfo> getData() {
		return data;
	}

	public void setData(List<EvaluateDetailsInfo> data) {
		this.data = data;
	}
	
	
}
