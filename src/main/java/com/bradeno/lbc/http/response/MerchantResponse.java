/*
 * Wraps a BaseResponse reply carrying a single MerchantEntity in data. It is null until setData is
 * called.
 */
package com.bradeno.lbc.http.response;

import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.MerchantEntity;

/**
 * 服务商返回对象
 */

public class MerchantResponse extends BaseResponse {

    private MerchantEntity data;

    public MerchantEntity getData() {
        return data;
    }

    public void setData(MerchantEntity data) {
        this.data = data;
    }
}
