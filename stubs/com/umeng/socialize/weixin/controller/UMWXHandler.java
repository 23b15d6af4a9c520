// Stand-in for the Umeng social WeChat handler (friends or moments).
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    public static final int REQUEST_CODE = 5659;

    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        super(context, appId, appSecret);
    }

    /**
     * Only stored and never read in this stub, whereas Umeng's handler then shares to WeChat
     * moments.
     */
    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }
}
