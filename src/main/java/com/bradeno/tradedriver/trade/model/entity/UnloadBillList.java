/*
 * Response extending BaseMsg that carries a list of UnloadBill items in data. The annotation names
 * the element class, which the erased List type cannot supply at runtime, and the accessors copy
 * nothing.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import com.bradeno.baselib.utils.HttpSerializer;

import java.io.Serializable;
import java.util.List;

/**
 * Class explain: 获取卸货单列表返回结果
 * 
 */
public class UnloadBillList extends BaseMsg implements Serializable {
    
    private static final long serialVersionUID = 8019829790226018008L;
    
	@HttpSerializer.ListElementClass(elementClass = UnloadBill.class)
    private List<UnloadBill> data;

	public List<UnloadBill> getData() {
		return data;
	}

	public void setData(List<UnloadBill> data) {
		this.data = data;
	}

   
    
}
