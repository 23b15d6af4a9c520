package com.bradeno.tradedriver.common.service;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.LogUtil;

/**
 * Result of GPSService's location upload; a failed upload is only logged, the next fix uploads
 * again.
 */
class LocationUploadCallback extends OkHttpAsyncCallback {
    final GPSService service;

    LocationUploadCallback(GPSService service) {
        this.service = service;
    }

    @Override
    public void onFailure(String reason) {
        LogUtil.e("GPSService", "上传lbs失败: " + reason);
    }
}
