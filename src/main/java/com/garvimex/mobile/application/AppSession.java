package com.garvimex.mobile.application;

import android.content.Intent;

import com.garvimex.mobile.baseactivity.ParentActivity;
import com.garvimex.mobile.util.PrefsUtil;

/**
 * Ends the SDK session when the server no longer accepts it.
 */
public class AppSession {

    private static final AppSession INSTANCE = new AppSession();

    public static AppSession getInstance() {
        return INSTANCE;
    }

    /** forgets the stored session; next: the screen to open afterwards, or null */
    public void logout(Intent next) {
        BaseApplication.isLogin = false;
        BaseApplication.userId = "";
        BaseApplication.token = "";
        if (ParentActivity.context == null) {
            return;
        }
        PrefsUtil prefs = PrefsUtil.getInstance(ParentActivity.context);
        prefs.putString("token", "");
        prefs.putString("userId", "");
        if (next != null) {
            ParentActivity.context.startActivity(next);
        }
    }
}
