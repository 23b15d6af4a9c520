/*
 * Adds one string payload to the common response fields; getData returns the field as stored,
 * which is null until it is set.
 */
package com.bradeno.lbc.common.base;

/**
 * 返回数据 data 为一个字符串的接口（支付参数、签名、二维码内容等）。
 */
public class BaseCommonResponse extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
