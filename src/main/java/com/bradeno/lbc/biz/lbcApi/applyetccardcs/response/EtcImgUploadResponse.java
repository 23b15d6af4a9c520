/*
 * Read-only response holding two Strings, url and state, on top of BaseResponse; neither has a
 * setter.
 */
package com.bradeno.lbc.biz.lbcApi.applyetccardcs.response;

import com.bradeno.lbc.common.base.BaseResponse;

/**
 * 图片上传结果：url 为图片地址，state 为失败原因
 */
public class EtcImgUploadResponse extends BaseResponse {
    private String state;
    private String url;

    public String getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }
}
