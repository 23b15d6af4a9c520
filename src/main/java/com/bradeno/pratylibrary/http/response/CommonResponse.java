/*
 * Envelope whose data stays raw text; callers decode it themselves, and it is null when unset.
 */
package com.bradeno.pratylibrary.http.response;

import com.bradeno.pratylibrary.http.BaseResponse;

/**
 * 通用返回实体：data 按字符串读出（图片验证码的 base64、或再由调用方解析的 JSON 文本）。
 */
public class CommonResponse extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
