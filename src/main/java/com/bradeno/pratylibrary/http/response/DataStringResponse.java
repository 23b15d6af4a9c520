package com.bradeno.pratylibrary.http.response;

import com.bradeno.pratylibrary.http.BaseResponse;

/**
 * data read as text (a JSON object the caller parses itself)
 */
public class DataStringResponse extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
