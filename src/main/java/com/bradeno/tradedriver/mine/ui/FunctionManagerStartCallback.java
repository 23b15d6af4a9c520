package com.bradeno.tradedriver.mine.ui;

import com.bradeno.baselib.utils.LogUtil;

import org.osgi.framework.Bundle;
import org.osgi.framework.StartCallback;

/**
 * Result of starting the function-manager plug-in from the settings; the started plug-in shows its
 * own screen, a failed start is told to the user.
 */
class FunctionManagerStartCallback implements StartCallback {
    final SettingActivity activity;

    FunctionManagerStartCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        LogUtil.log("SettingActivity", "plugin started: " + bundle.getName());
    }

    @Override
    public void onFail(Bundle bundle, Throwable throwable) {
        if (!activity.isFinishing()) {
            activity.showToast("管理插件启动失败了");
        }
    }
}
