/*
 * Response extending BaseMsg that carries a list of VipEntity items, with the element class named
 * by the annotation. Because data has package access, code in the same package can bypass the
 * accessors.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import com.bradeno.baselib.utils.HttpSerializer;

import java.io.Serializable;
import java.util.List;

/**
 * Class explain: VIP TAB 对象实体类
 * 
 * 
 */

public class VipEntityInfoList extends BaseMsg implements Serializable {

	private static final long serialVersionUID = 204002108823609194L;
	@HttpSerializer.ListElementClass(elementClass = VipEntity.class)
	List<VipEntity> data;
	public List<VipEntity> getData() {
		return data;
	}
	public void setData(List<VipEntity> data) {
		this.data = data;
	}

}
