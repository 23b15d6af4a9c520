/*
 * Response for adding an order: BaseResponse plus a single AddOrderEntity payload, which is null
 * until setData is called.
 */
package com.bradeno.lbc.biz.lbcApi.lbcordercs.response;

import com.bradeno.lbc.biz.lbcApi.lbcordercs.entity.AddOrderEntity;
import com.bradeno.lbc.common.base.BaseResponse;

/**
 * 功能描述：添加订单后的返回
 *
 */
public class AddOrderResponse extends BaseResponse{

    private AddOrderEntity data;

    public AddOrderEntity getData() {
        return data;
    }

    public void setData(AddOrderEntity data) {
        this.data = data;
    }
}
