/*
 * Wraps a BaseResponse for an ETC card query, adding a desc text and one EtcCardInfoEntity, and
 * redefines success by the result code.
 */
package com.bradeno.lbc.biz.etc.response;

import com.bradeno.lbc.biz.etc.entity.EtcCardInfoEntity;
import com.bradeno.lbc.common.base.BaseResponse;

public class EtcCardInfoResponse extends BaseResponse {
    private String desc;
    private EtcCardInfoEntity data;

    @Override
    public boolean isSuccess() {
        // A null result counts as failure instead of throwing; only the exact text "0" succeeds,
        // so "00" or " 0" return false.
        if (getResult() == null) {
            return false;
        }
        return getResult().equals("0");
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public EtcCardInfoEntity getData() {
        return data;
    }

    public void setData(EtcCardInfoEntity data) {
        this.data = data;
    }
}
