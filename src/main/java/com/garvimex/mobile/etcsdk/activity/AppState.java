package com.garvimex.mobile.etcsdk.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.garvimex.mobile.application.BaseApplication;
import com.garvimex.mobile.etcsdk.listener.EtcResultListener;
import com.garvimex.mobile.net.ApiClient;
import com.garvimex.mobile.net.ApiConfig;
import com.garvimex.mobile.net.RequestJson;
import com.garvimex.mobile.util.Logger;
import com.garvimex.mobile.util.PrefsUtil;

/**
 * The ETC SDK's session (user, token, app key, shared phone), kept in the SDK's settings, and the
 * check of the app's identity that comes before a screen's content.
 */
public class AppState {

    /** text of the last card read */
    public static String readResult = "";
    /** the user's phone as the host app shares it */
    public static String sharePhone = "";
    public static Session session = new Session();
    public static SdkConfig sdkConfig = new SdkConfig();

    private static AppState instance;

    public static class Session {
        private String token = "";

        public String getToken() {
            return token;
        }
    }

    public static class SdkConfig {
        private String appKey = "";

        public String getAppKey() {
            return appKey;
        }
    }

    /** restores the stored session into BaseApplication */
    public static synchronized AppState getInstance(Context context) {
        if (instance == null) {
            instance = new AppState();
        }
        PrefsUtil prefs = PrefsUtil.getInstance(context);
        session.token = prefs.getString("token", "");
        sdkConfig.appKey = prefs.getString("appKey", "");
        sharePhone = prefs.getString("sharePhone", "");
        BaseApplication.token = session.token;
        BaseApplication.userId = prefs.getString("userId", "");
        BaseApplication.isLogin = !TextUtils.isEmpty(session.token);
        return instance;
    }

    /** asks the server whether the app key and session are valid; the listener gets the answer */
    public void loadConfig(Activity activity, LinearLayout loadingLayout, EtcResultListener listener) {
        String body = RequestJson.buildParams(new String[][]{{"appKey", sdkConfig.getAppKey()}, {"userId", BaseApplication.userId}}).toString();
        try {
            ApiClient.postJson(activity, body, ApiConfig.baseUrl + "/api/sdk/config", new EtcJsonResultHandler(this, activity, loadingLayout, listener));
        } catch (Exception e) {
            Logger.error(e.toString());
            listener.onFailure(e.toString());
        }
    }
}
