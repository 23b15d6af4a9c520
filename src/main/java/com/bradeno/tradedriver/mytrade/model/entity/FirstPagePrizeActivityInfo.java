/*
 * Carries a list of FirstPagePrizeInfo entries as data on the trade.entity BaseMsg; the annotation
 * on the field names the element class, which the list itself does not keep at runtime.
 */
package com.bradeno.tradedriver.mytrade.model.entity;

import com.bradeno.pratylibrary.http.GoodsRequestCallback;
import com.bradeno.tradedriver.trade.entity.BaseMsg;

import java.io.Serializable;
import java.util.List;

public class FirstPagePrizeActivityInfo extends BaseMsg implements Serializable{

	private static final long serialVersionUID = -3844675679211819817L;

	public List<FirstPagePrizeInfo> getData() {
		return data;
	}

	public void setData(List<FirstPagePrizeInfo> data) {
		this.data = data;
	}

	@GoodsRequestCallback.ListItemType(type = FirstPagePrizeInfo.class)
	private List<FirstPagePrizeInfo> data;
	
}
