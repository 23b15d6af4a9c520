/*
 * Envelope for certification info: success fields come from BaseResponse, and the payload from
 * data, which is read-only here.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

public class PartyCertInfoResponse extends BaseResponse {
    private PartyCertInfoEntity data;

    public PartyCertInfoEntity getData() {
        return data;
    }
}
