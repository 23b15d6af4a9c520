/*
 * Wraps a BaseResponse reply whose data is a list of AbleUseCouponEntity. The ListElement
 * annotation names that class to BeanJsonUtils as the element type, and data stays null until
 * setData runs.
 */
package com.bradeno.lbc.http.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.AbleUseCouponEntity;

import java.util.List;

/**
 * 查询对应订单可用的优惠券返回
 */

public class AbleUseCouponResponse extends BaseResponse {

    @BeanJsonUtils.ListElement(entityClass = AbleUseCouponEntity.class)
    private List<AbleUseCouponEntity> data ;

    public List<AbleUseCouponEntity> getData() {
        return data;
    }

    public void setData(List<AbleUseCouponEntity> data) {
        this.data = data;
    }
}
