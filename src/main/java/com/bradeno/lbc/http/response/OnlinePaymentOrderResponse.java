/*
 * Extends BaseResponse with a data list of OnlinePaymentOrderEntity. The ListElement annotation
 * names that class for BeanJsonUtils as the type each element takes, and data remains null until
 * setData is called.
 */
package com.bradeno.lbc.http.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.OnlinePaymentOrderEntity;

import java.util.List;

/**
 * 接受订单支付列表接口返回
 */

public class OnlinePaymentOrderResponse extends BaseResponse {

    @BeanJsonUtils.ListElement(entityClass = OnlinePaymentOrderEntity.class)
    private List<OnlinePaymentOrderEntity> data ;

    public List<OnlinePaymentOrderEntity> getData() {
        return data;
    }

    public void setData(List<OnlinePaymentOrderEntity> data) {
        this.data = data;
    }
}
