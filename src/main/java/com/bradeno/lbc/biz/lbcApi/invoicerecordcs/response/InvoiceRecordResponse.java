/*
 * Carries a list of invoice order records as the data payload of a BaseResponse; data is null
 * until setData is called.
 */
package com.bradeno.lbc.biz.lbcApi.invoicerecordcs.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.biz.lbcApi.invoicerecordcs.entity.InvoiceRecordEntity;
import com.bradeno.lbc.common.base.BaseResponse;

import java.util.List;

/**
 * 开票记录的响应
 *
 */
public class InvoiceRecordResponse extends BaseResponse {

	/**
	 * Element class supplied because the list's generic type is erased.
	 */
	@BeanJsonUtils.ListElement(elementClass = InvoiceRecordEntity.class)
	private List<InvoiceRecordEntity> data;

	public List<InvoiceRecordEntity> getData() {
		return data;
	}

	public void setData(List<InvoiceRecordEntity> data) {
		this.data = data;
	}
}
