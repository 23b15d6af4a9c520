/*
 * Wraps a list of WayBillInffo records in a data field on top of BaseMsg. The annotation names the
 * element class, which the erased List type does not carry at runtime.
 */
package com.bradeno.lujinginsurance.business.entity;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.logic.common.BaseMsg;

import java.io.Serializable;
import java.util.List;

public class WaybillItemList extends BaseMsg implements Serializable {

	@BeanJsonUtils.ListItemType(itemClass = WayBillInffo.class)
	List<WayBillInffo> data;

	public List<WayBillInffo> getData() {
		return data;
	}

	public void setData(List<WayBillInffo> data) {
		this.data = data;
	}
}
