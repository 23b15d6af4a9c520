package com.bradeno.tradedriver.mine.ui;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.interf.ContextWrapper;
import com.bradeno.interf.Interface;
import com.bradeno.tradedriver.common.bridge.PlugHost;

import org.osgi.framework.Bundle;
import org.osgi.framework.StartCallback;

import java.util.Hashtable;

/**
 * Result of starting the function-manager plug-in from the settings: the started plug-in offers
 * its service "manager", which opens its screen; a failed start is told to the user.
 */
class FunctionManagerStartCallback implements StartCallback {
    final SettingActivity activity;

    FunctionManagerStartCallback(SettingActivity activity) {
        this.activity = activity;
    }

    /** bundle is null when the plug-in was already running. */
    @Override
    public void onSuccess(Bundle bundle) {
        LogUtil.log("SettingActivity", "plugin started: 管理插件");
        Hashtable<String, String> name = new Hashtable<String, String>();
        name.put("serviceName", "manager");
        PlugHost.PlugHostImpl.getInstance().getService(Interface.class, name, new PlugHost.ServiceCallback<Interface>() {
            @Override
            public void onResult(Interface manager) {
                manager.doAction("manager", "open", new ContextWrapper(activity), 0, new android.os.Bundle());
            }

            @Override
            public void onError(String error) {
                onFail(null, new Exception(error));
            }
        });
    }

    @Override
    public void onFail(Bundle bundle, Throwable throwable) {
        if (!activity.isFinishing()) {
            activity.showToast("管理插件启动失败了");
        }
    }
}
