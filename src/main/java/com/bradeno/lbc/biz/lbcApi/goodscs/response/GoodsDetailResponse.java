/*
 * Carries a single goods detail entity as the data payload of a BaseResponse; data stays null
 * until it is set.
 */
package com.bradeno.lbc.biz.lbcApi.goodscs.response;

import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsDetailEntity;
import com.bradeno.lbc.common.base.BaseResponse;

/**
 * 货物详情response
 *
 */
public class GoodsDetailResponse extends BaseResponse {

	private GoodsDetailEntity data;

	public GoodsDetailEntity getData() {
		return data;
	}

	public void setData(GoodsDetailEntity data) {
		this.data = data;
	}

}
