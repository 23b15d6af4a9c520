/*
 * Extends BaseResponse with a single CouponDetailEnity in data, spelled as that class is named.
 * getData yields null until setData runs.
 */
package com.bradeno.lbc.http.response;

import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.CouponDetailEnity;

/**
 * 优惠券详情数据返回
 */

public class CouponDetailResponse extends BaseResponse {
    private CouponDetailEnity data ;

    public CouponDetailEnity getData() {
        return data;
    }

    public void setData(CouponDetailEnity data) {
        this.data = data;
    }
}
