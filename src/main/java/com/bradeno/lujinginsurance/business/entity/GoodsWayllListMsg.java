package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.logic.common.BaseMsg;

import java.util.List;

public class GoodsWayllListMsg extends BaseMsg {

	/**
	 * elementClass names the element class of this list. Keep it equal to the list's type argument
	 * whenever either changes.
	 */
	@BeanJsonUtils.ListItem(elementClass = GoodsWaybillListInfo.class)
	private List<GoodsWaybillListInfo> data;

	/**
	 * @return data
	 */
	public List<GoodsWaybillListInfo> getData() {
		return data;
	}

	/**
	 * @param data 要设置的 data
	 */
	public void setData(List<GoodsWaybillListInfo> data) {
		this.data = data;
	}

}
