/*
 * Extends BaseResponse with a data list of UnusedCouponEntity, the all-String coupon record.
 * ListElement names that class to BeanJsonUtils as the element type, and data is null until it is
 * set.
 */
package com.bradeno.lbc.http.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.UnusedCouponEntity;

import java.util.List;

/**
 * 未使用优惠券返回
 */

public class UnusedCouponResponse extends BaseResponse {
    @BeanJsonUtils.ListElement(entityClass = UnusedCouponEntity.class)
    private List<UnusedCouponEntity> data ;

    public List<UnusedCouponEntity> getData() {
        return data;
    }

    public void setData(List<UnusedCouponEntity> data) {
        this.data = data;
    }
}
