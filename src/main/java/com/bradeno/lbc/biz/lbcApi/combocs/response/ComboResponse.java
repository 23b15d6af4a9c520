/*
 * Carries a single ComboDetailEntity as the data payload of a BaseResponse; the setter stores the
 * given object as it is, null included.
 */
package com.bradeno.lbc.biz.lbcApi.combocs.response;

import com.bradeno.lbc.biz.lbcApi.merchantcs.entity.ComboDetailEntity;
import com.bradeno.lbc.common.base.BaseResponse;

public class ComboResponse extends BaseResponse {

    private ComboDetailEntity data;

    public ComboDetailEntity getData() {
        return data;
    }

    public void setData(ComboDetailEntity data) {
        this.data = data;
    }

}
