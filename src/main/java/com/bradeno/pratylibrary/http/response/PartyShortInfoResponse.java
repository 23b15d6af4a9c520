/*
 * Envelope carrying the keyword-lookup party summary as data, with a getter but no setter.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.pratylibrary.bean.PartyShortInfoEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

public class PartyShortInfoResponse extends BaseResponse {
    private PartyShortInfoEntity data;

    public PartyShortInfoEntity getData() {
        return data;
    }
}
