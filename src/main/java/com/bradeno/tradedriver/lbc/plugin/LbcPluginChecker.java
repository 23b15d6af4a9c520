package com.bradeno.tradedriver.lbc.plugin;

import android.app.Activity;

import org.apkplug.app.FrameworkFactory;
import org.apkplug.app.FrameworkInstance;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.StartCallback;

/**
 * Checks whether a plugin bundle is running and starts it through PlugManager2 when it is not.
 * The "ready" checks start a missing plugin in the background, so a second tap finds it running.
 */
public class LbcPluginChecker {

    static final String LIFE_PLUGIN = "生活插件";
    static final String INSURANCE_PLUGIN = "保险插件";
    static final String ECARGO_PLUGIN = "电子货运插件";

    /**
     * Opens the life circle: starts the life plugin and lets the callback open its home screen.
     */
    public static void openLifeCircle(Activity activity, StartCallback callback) {
        PlugManager2.startPlugin(activity, callback, LIFE_PLUGIN);
    }

    public static boolean isPluginInstalled(Activity activity) {
        return findBundle(LIFE_PLUGIN) != null;
    }

    public static boolean isLifePluginReady(Activity activity) {
        return isReady(activity, LIFE_PLUGIN);
    }

    public static boolean isInsurancePluginReady(Activity activity) {
        return isReady(activity, INSURANCE_PLUGIN);
    }

    public static boolean isECargoPluginReady(Activity activity) {
        return isReady(activity, ECARGO_PLUGIN);
    }

    public static boolean isToolPluginReady(Activity activity, String pluginName) {
        return isReady(activity, pluginName);
    }

    private static boolean isReady(Activity activity, String pluginName) {
        Bundle bundle = findBundle(pluginName);
        if (bundle != null && bundle.getState() == Bundle.ACTIVE) {
            return true;
        }
        PlugManager2.startPlugin(activity, null, pluginName);
        return false;
    }

    private static Bundle findBundle(String pluginName) {
        FrameworkInstance frame = FrameworkFactory.getInstance().getFrame();
        if (frame == null) {
            return null;
        }
        BundleContext context = frame.getSystemBundleContext();
        if (context == null) {
            return null;
        }
        for (Bundle bundle : context.getBundles()) {
            if (pluginName.equals(bundle.getName())) {
                return bundle;
            }
        }
        return null;
    }
}
