/*
 * Envelope carrying a party record as data; with no setter, it can only be read here.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.pratylibrary.bean.PartyInfoEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

public class PartyInfoResponse extends BaseResponse {
    private PartyInfoEntity data;

    public PartyInfoEntity getData() {
        return data;
    }
}
