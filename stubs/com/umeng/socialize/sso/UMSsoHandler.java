// Stand-in for the Umeng social SSO handler base: keeps app id/key, target url and title; no sign-in is done.
package com.umeng.socialize.sso;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {

    protected final Context context;
    protected final String appId;
    protected final String appKey;
    protected String targetUrl;
    protected String title;

    protected UMSsoHandler(Context context, String appId, String appKey) {
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
    }

    public abstract int getRequestCode();

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().addSsoHandler(this);
    }

    /**
     * Only logs the two codes and ignores data, where Umeng's handler finishes the authorisation
     * from that result.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        Log.i("UMSsoHandler", getClass().getSimpleName() + " callback " + requestCode + "/" + resultCode);
    }
}
