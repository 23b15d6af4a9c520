/*
 * Adds one MerchantCouponDetailEntity, held in data, to what BaseResponse carries. The accessors
 * keep and return that reference as given, with null before any set.
 */
package com.bradeno.lbc.http.response;

import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.MerchantCouponDetailEntity;

/**
 * 商户优惠卷购买详情返回
 */

public class MerchantCouponDetailResponse extends BaseResponse {

    private MerchantCouponDetailEntity data ;

    public MerchantCouponDetailEntity getData() {
        return data;
    }

    public void setData(MerchantCouponDetailEntity data) {
        this.data = data;
    }
}
