package com.bradeno.lbc.http.callback;

import com.bradeno.lbc.common.base.BaseResponse;

/**
 * 网络接口回调
 */
public interface ResponseCallback {
    /**
     * 网络请求完成回调
     * @param isSuccess 是否成功，true：成功；false：失败
     * @param requestCode 请求码
     * @param message 消息
     * @param response 响应数据
     */
    void onResult(boolean isSuccess, int requestCode, String message, BaseResponse response);
}
