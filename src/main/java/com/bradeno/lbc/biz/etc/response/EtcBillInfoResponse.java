/*
 * Wraps a BaseResponse whose payload is a single EtcBillInfoEntity object rather than a list, held
 * in data and reached through its getter and setter.
 */
package com.bradeno.lbc.biz.etc.response;

import com.bradeno.lbc.biz.etc.entity.EtcBillInfoEntity;
import com.bradeno.lbc.common.base.BaseResponse;

public class EtcBillInfoResponse extends BaseResponse {

    private EtcBillInfoEntity data;

    public EtcBillInfoEntity getData() {
        return data;
    }

    public void setData(EtcBillInfoEntity data) {
        this.data = data;
    }
}
