/*
 * Holds a PartyAuthInfoEntity as the data payload on top of the shared BaseResponse fields.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

public class PartyAuthResponse extends BaseResponse {
    /**
     * The ItemType annotation tags this field with PartyAuthInfoEntity for BeanJsonUtils.
     */
    @BeanJsonUtils.ItemType(type = PartyAuthInfoEntity.class)
    private PartyAuthInfoEntity data;

    public PartyAuthInfoEntity getData() {
        return data;
    }

    public void setData(PartyAuthInfoEntity data) {
        this.data = data;
    }
}
