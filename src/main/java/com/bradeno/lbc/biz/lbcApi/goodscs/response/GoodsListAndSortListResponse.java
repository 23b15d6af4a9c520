package com.bradeno.lbc.biz.lbcApi.goodscs.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsListAndSortListEntity;
import com.bradeno.lbc.common.base.BaseResponse;

/**
 * app 货物信息+分拣信息response
 *
 */
public class GoodsListAndSortListResponse extends BaseResponse {
	
	/**
	 * elementClass names the same class as the field's declared type. Change both together if the data
	 * type ever changes.
	 */
	@BeanJsonUtils.ListElement(elementClass = GoodsListAndSortListEntity.class)
	private GoodsListAndSortListEntity data;

	public GoodsListAndSortListEntity getData() {
		return data;
	}

	public void setData(GoodsListAndSortListEntity data) {
		this.data = data;
	}

	

}
