/*
 * Response wrapper that adds a PartyAuthInfoEntity payload, stored and returned through getData
 * and setData, to the common BaseResponse fields.
 */
package com.bradeno.lbc.biz.partyApi.partycs.response;

import com.bradeno.lbc.biz.partyApi.partycs.entity.PartyAuthInfoEntity;
import com.bradeno.lbc.common.base.BaseResponse;

public class PartyAuthInfoResponse extends BaseResponse {
    private PartyAuthInfoEntity data;

    public PartyAuthInfoEntity getData() {
        return data;
    }

    public void setData(PartyAuthInfoEntity data) {
        this.data = data;
    }
}
