/*
 * Wraps one boolean, read through getData, which is false unless it is set.
 */
package com.bradeno.lbc.biz.lbcApi.etcmerchantcs.response;

import com.bradeno.lbc.common.base.BaseResponse;

/**
 * ETC 业务是否开放
 */
public class EtcOpenStatusResponse extends BaseResponse {
    private boolean data;

    public boolean getData() {
        return data;
    }
}
