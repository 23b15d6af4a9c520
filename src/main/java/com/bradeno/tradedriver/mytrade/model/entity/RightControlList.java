/*
 * Carries a list of RightControl entries on the trade.entity BaseMsg. The field annotation
 * supplies the element class, which the list does not keep at runtime, and the accessors share the
 * list by reference.
 */
package com.bradeno.tradedriver.mytrade.model.entity;

import com.bradeno.pratylibrary.http.GoodsRequestCallback;
import com.bradeno.tradedriver.trade.entity.BaseMsg;

import java.io.Serializable;
import java.util.List;

public class RightControlList extends BaseMsg implements Serializable {
	
	private static final long serialVersionUID = -8080134510253057513L;
	
	@GoodsRequestCallback.ListItemType(type = RightControl.class)
	private List<RightControl> data;

	/**
	 * @return the data
	 */
	public List<RightControl> getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(List<RightControl> data) {
		this.data = data;
	}

	
	
}
