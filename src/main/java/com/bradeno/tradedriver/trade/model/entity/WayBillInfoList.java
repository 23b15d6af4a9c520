/*
 * Response extending BaseMsg that holds the WayBillInfo records in data. The annotation names
 * WayBillInfo as the element class because the List type is erased at runtime, and no copy is
 * made.
 */
package com.bradeno.tradedriver.trade.model.entity;

import com.bradeno.logic.common.BaseMsg;

import com.bradeno.baselib.utils.HttpSerializer;

import java.io.Serializable;
import java.util.List;

/**
 * Class explain: 未完成和已完成运单列表对象
 * 
 * 
 */
public class WayBillInfoList extends BaseMsg implements Serializable {

	private static final long serialVersionUID = -3209243371569859077L;
	@HttpSerializer.ListElementClass(elementClass = WayBillInfo.class)
	private List<WayBillInfo> data;

	public List<WayBillInfo> getData() {
		return data;
	}

	public void setData(List<WayBillInfo> data) {
		this.data = data;
	}

}
