/*
 * A BaseResponse whose data is a list of MerchantCouponEntity. The ListElement annotation records
 * that class for BeanJsonUtils as the type of every element, and data is null until setData runs.
 */
package com.bradeno.lbc.http.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.MerchantCouponEntity;

import java.util.List;

/**
 * 商户卷列表
 */

public class MerchantCouponsResponse extends BaseResponse {

    @BeanJsonUtils.ListElement(entityClass = MerchantCouponEntity.class)
    private List<MerchantCouponEntity> data ;

    public List<MerchantCouponEntity> getData() {
        return data;
    }

    public void setData(List<MerchantCouponEntity> data) {
        this.data = data;
    }
}
