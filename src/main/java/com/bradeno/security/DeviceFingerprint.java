/*
 * Sets up a device-fingerprint SDK with a debug flag and an upload address chosen by that flag,
 * and later reads the fingerprint synchronously. initFingerprint must run before
 * getDeviceFingerprint, because it stores the context that the read uses.
 */
package com.bradeno.security;

import android.content.Context;

import cn.com.dorrario.android.configuration.BSPolicy;
import cn.com.dorrario.android.controller.FingerPrintData;
import cn.com.dorrario.android.fingerprint.FRMS;

public class DeviceFingerprint {

    private static Context appContext;

    private static final String testUrl = "https://fingerprint-test.example/api/device-fingerprint";

    private static final String prodUrl = "https://fingerprint.example/api/device-fingerprint";

    public static void initFingerprint(Context context, boolean debug) {
        appContext = context;
        // 设置 debug 模式,在开发测试阶段可设置为true
        FRMS.getInstance().isDebug(debug);
        BSPolicy policy = new BSPolicy();
        // 设置上传指纹的服务器地址
        policy.setUrl(com.bradeno.baselib.config.ServerSetting.url(debug ? testUrl : prodUrl));
        FRMS.getInstance().setPolicy(policy);
        // 初始化fingerprint
        FRMS.getInstance().init(context);
        // 关闭更新
        FRMS.getInstance().closeUpdate();
    }

    public static String getDeviceFingerprint(){
        FingerPrintData data = FRMS.getInstance().getSyncFingerPrint(appContext);
        // A null result yields an empty string rather than null.
        if (data == null){
            return "";
        } else {
            return data.getFingerPrint();
        }
    }
}
