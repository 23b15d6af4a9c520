/*
 * Adds one RegistCouponEntity, held in data, to what BaseResponse carries. getData returns null
 * until setData stores a value.
 */
package com.bradeno.lbc.http.response;

import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.RegistCouponEntity;

/**
 * 获取注册优惠券返回对象
 */

public class RegistCouponResponse extends BaseResponse {

    private RegistCouponEntity data ;

    public RegistCouponEntity getData() {
        return data;
    }

    public void setData(RegistCouponEntity data) {
        this.data = data;
    }
}
