/*
 * Carries an OperatorInfoEntity as the data payload of a BaseResponse; the field is null until
 * something assigns it.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.pratylibrary.bean.OperatorInfoEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

public class OperaInfoResponse extends BaseResponse {
    private OperatorInfoEntity data;

    public OperatorInfoEntity getData() {
        return data;
    }

    public void setData(OperatorInfoEntity data) {
        this.data = data;
    }
}
