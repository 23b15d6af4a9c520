package com.bradeno.tradedriver.common.ui;

import android.content.Intent;

import com.bradeno.tradedriver.common.config.UrlConfig;

import org.osgi.framework.Bundle;
import org.osgi.framework.StartCallback;

/**
 * Opens the life plugin's home screen once its bundle has started. A failed start is already shown
 * to the user by PlugManager2.
 */
class LifeCirclePluginCallback implements StartCallback {
    final MainActivity activity;

    LifeCirclePluginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        if (activity.isFinishing()) {
            return;
        }
        // With the plugin framework running, the main screen offers its tab switch to the plugins.
        activity.registerAsService();
        Intent intent = new Intent();
        intent.setClassName(activity, "com.bradeno.lbc.app.home.RecommendedMerchantsActivity");
        intent.putExtra("sourcepackagename", UrlConfig.IS_TEST ? "tf56.tradedriver.test" : "com.cyvedex.project.uc");
        activity.startActivity(intent);
    }

    @Override
    public void onFail(Bundle bundle, Throwable throwable) {
    }
}
