/*
 * Response wrapper whose payload is a list of GoodsAttentionLineInfo on top of BaseMsg. The
 * ListItemType annotation gives HttpSerializer the element class, which erasure removes from List
 * at run time.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import com.bradeno.baselib.utils.HttpSerializer;

import java.io.Serializable;
import java.util.List;

/**
 * 接口返回信息
 */
public class AttentionActivityInfo extends BaseMsg implements Serializable {
	/**
	 * 版本
	 */
	private static final long serialVersionUID = 588110043231653424L;

	/**
	 * 数据
	 */
	@HttpSerializer.ListItemType(itemClass = GoodsAttentionLineInfo.class)
	private List<GoodsAttentionLineInfo> data;

	/**
	 * 取得数据
	 */
	public List<GoodsAttentionLineInfo> getData() {
		// Returns the list object itself, not a copy.
		return data;
	}

	/**
	 * 置数据
	 */
	public void setData(List<GoodsAttentionLineInfo> data) {
		this.data = data;
	}

}
