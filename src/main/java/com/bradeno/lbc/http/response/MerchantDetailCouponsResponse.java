/*
 * Extends BaseResponse with a data list of MerchantDetailCouponEntity. The ListElement annotation
 * names that class to BeanJsonUtils as the list's element type, and data stays null until it is
 * assigned.
 */
package com.bradeno.lbc.http.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.MerchantDetailCouponEntity;

import java.util.List;

/**
 * 供货商详情的优惠卷项
 */

public class MerchantDetailCouponsResponse extends BaseResponse {

    @BeanJsonUtils.ListElement(entityClass = MerchantDetailCouponEntity.class)
    private List<MerchantDetailCouponEntity> data;

    public List<MerchantDetailCouponEntity> getData() {
        return data;
    }

    public void setData(List<MerchantDetailCouponEntity> data) {
        this.data = data;
    }
}
