/*
 * Three read-only Strings from placing an order; callers read orderNo, payUrl and msg through
 * getters only.
 */
package com.bradeno.lbc.biz.lbcApi.lbcordercs.entity;

import com.bradeno.lbc.common.base.BaseEntity;

/**
 * 下单结果：订单号、支付地址和提示
 */
public class AddOrderEntity extends BaseEntity {
    private String orderNo;
    private String payUrl;
    private String msg;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getMsg() {
        return msg;
    }
}
