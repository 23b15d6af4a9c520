/*
 * Response extending BaseMsg that holds a VipHistoryEntity list in data. The annotation supplies
 * the element class lost to erasure, and the field's package access lets same-package code use it
 * directly.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import com.bradeno.baselib.utils.HttpSerializer;

import java.io.Serializable;
import java.util.List;

/**
 * Class explain: 接收VIP历史数据根节点类
 * 
 * 
 */
public class VipHistoryInfoList extends BaseMsg implements Serializable {

	private static final long serialVersionUID = 7463554106294918582L;
	@HttpSerializer.ListElementClass(elementClass = VipHistoryEntity.class)
	List<VipHistoryEntity> data;
	public List<VipHistoryEntity> getData() {
		return data;
	}
	public void setData(List<VipHistoryEntity> data) {
		this.data = data;
	}

}
