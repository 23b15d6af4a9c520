/*
 * Carries the list of invoice vehicle-link entities as the data payload of a BaseResponse.
 */
package com.bradeno.lbc.biz.lbcApi.invoiceaffiliatedcs.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.biz.lbcApi.invoiceaffiliatedcs.entity.InvoiceAffiliatesEntity;
import com.bradeno.lbc.common.base.BaseResponse;

import java.util.List;

/**
 * 开票车辆关联 response
 *
 */
public class InvoiceAffiliatesResponse extends BaseResponse {

	/**
	 * Element class given explicitly because the List's generic type is erased at runtime; keep it
	 * equal to the declared element type.
	 */
	@BeanJsonUtils.ListElement(elementClass = InvoiceAffiliatesEntity.class)
	private List<InvoiceAffiliatesEntity> data;

	public List<InvoiceAffiliatesEntity> getData() {
		return data;
	}

	public void setData(List<InvoiceAffiliatesEntity> data) {
		this.data = data;
	}
}
