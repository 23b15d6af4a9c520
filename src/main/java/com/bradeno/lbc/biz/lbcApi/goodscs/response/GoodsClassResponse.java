/*
 * Carries a list of goods class entities as the data payload of a BaseResponse.
 */
package com.bradeno.lbc.biz.lbcApi.goodscs.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsClassEntity;
import com.bradeno.lbc.common.base.BaseResponse;

import java.util.List;

/**
 * 货物种类appresponse
 *
 */
public class GoodsClassResponse extends BaseResponse {
	
	/**
	 * Names the list's element type explicitly, since the list's generic type is erased at
	 * runtime.
	 */
	@BeanJsonUtils.ListElement(elementClass = GoodsClassEntity.class)
	private List<GoodsClassEntity> data;

	public List<GoodsClassEntity> getData() {
		return data;
	}

	public void setData(List<GoodsClassEntity> data) {
		this.data = data;
	}

}
