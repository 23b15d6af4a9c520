/*
 * Carries a list of GoodsDetailEntity objects, the same entity the detail response holds singly,
 * as the data payload of a BaseResponse.
 */
package com.bradeno.lbc.biz.lbcApi.goodscs.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsDetailEntity;
import com.bradeno.lbc.common.base.BaseResponse;

import java.util.List;

/**
 * 货物列表appresponse
 * 
 *
 */
public class GoodsListResponse extends BaseResponse {

	/**
	 * Supplies the element class that the erased List type does not carry at runtime.
	 */
	@BeanJsonUtils.ListElement(elementClass = GoodsDetailEntity.class)
	private List<GoodsDetailEntity> data;

	public List<GoodsDetailEntity> getData() {
		return data;
	}

	public void setData(List<GoodsDetailEntity> data) {
		this.data = data;
	}

}
