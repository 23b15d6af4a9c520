/*
 * Wraps a BaseResponse reply holding one LbcOrderEntity in data. The getter returns exactly what
 * the setter stored, or null if nothing was stored.
 */
package com.bradeno.lbc.http.response;

import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.LbcOrderEntity;

/**
 * 親logictic接口
 */
public class LbcOrderResponse extends BaseResponse{
    private LbcOrderEntity data;

    public LbcOrderEntity getData() {
        return data;
    }

    public void setData(LbcOrderEntity data) {
        this.data = data;
    }
}
