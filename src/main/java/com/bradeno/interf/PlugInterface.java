/*
 * Describes what plug-ins and host screens may ask of the host's plug-in manager, with the
 * asynchronous work answering through callbacks instead of return values. An install reports
 * download progress and then either success or a failure message. A list query returns TfPlugInfo
 * records and can also pass a map of extra values for a named plug-in.
 */
package com.bradeno.interf;

import java.util.List;
import java.util.Map;

/**
 * The host's plug-in manager as plug-ins and the host's screens see it.
 */
public interface PlugInterface {

    boolean makeSurePluginStarted(String packageName);

    void refleshPlugin();

    void installBundleNoCondition(InstallType type, String bundleName, String bundleVersion, PluginInstallCallback callback);

    void queryPlugList(PlugQueryCallback callback);

    enum InstallType {
        Cloud, Assets, FileSystem
    }

    enum PlugState {
        STATE_INSTALLED, STATE_RESOLVED, STATE_ACTIVE
    }

    interface PluginInstallCallback {
        void onSuccess();

        void onFailed(String message);

        void onDownloadProgress(long current, long total);
    }

    interface PlugQueryCallback {
        void onSuccess(List<TfPlugInfo> plugInfos);

        void onFailed(String message);

        void onPlugExtra(String plugName, Map<String, String> extra);
    }

    /**
     * A plug-in as the plug-in service lists it.
     */
    class TfPlugInfo {
        public String plug_name;
        public String keywords;
        public String app_id;
        public String container_id;
        public String weight;
        public String plug_id;
        public String version;
        public String info;
        public String icon;
        public String para;
        public String identification;
        /**
         * The only typed field; every other field of TfPlugInfo is a String, weight and version
         * included.
         */
        public PlugState plugState;
    }
}
