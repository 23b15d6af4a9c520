/*
 * Envelope holding a single image record as data; it has no setter, so data is read-only here.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.pratylibrary.bean.PartyImageEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

public class PartyImageResponse extends BaseResponse {
    private PartyImageEntity data;

    public PartyImageEntity getData() {
        return data;
    }
}
