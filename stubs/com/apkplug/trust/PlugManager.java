// Stand-in for the apkplug trust manager.
package com.apkplug.trust;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.apkplug.trust.common.data.InstallProperties;
import com.apkplug.trust.common.listeners.OnInstallListener;
import com.apkplug.trust.common.listeners.OnUpdataListener;
import com.apkplug.trust.data.PlugInfo;
import com.apkplug.trust.net.listeners.OnCheckVersionListener;
import com.apkplug.trust.net.listeners.OnGetPlugInfoListener;
import com.apkplug.trust.net.requests.CheckVersionRequest;
import com.apkplug.trust.net.requests.GetPlugInfoRequest;

import org.apkplug.app.SystemBundleContext;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the apkplug trust manager (plug-in catalogue, install, update). There is no plug-in
 * store: the catalogue is the plug-ins whose classes are part of this build, and installing one
 * makes it a bundle of the framework; no APK is loaded. The app key passed to init must be a valid
 * RSA public key (X.509, Base64); until init has accepted one, every request fails.
 */
public class PlugManager {

    public static final int STATUS_NOT_INITIALISED = -1;
    public static final int STATUS_NOT_FOUND = -2;
    public static final int STATUS_NOT_SUPPORTED = -3;
    public static final int STATUS_INSTALLED = -4;
    public static final int STATUS_NEWEST = -5;

    private static final String NOT_INITIALISED = "PlugManager is not initialised with a valid app key";

    /** The plug-ins of this build: name, id, version, package, and a class that must be present. */
    private static final String[][] BUILT_IN = {
            {"生活插件", "lbc", "1.0.0", "com.bradeno.lbc", "com.bradeno.lbc.R"},
            {"保险插件", "insurance", "1.0.0", "com.bradeno.lujinginsurance", "com.bradeno.lujinginsurance.R"},
            {"管理插件", "manager", "1.0.0", "com.bradeno.manager", "com.bradeno.manager.Activator"},
    };

    private static final PlugManager INSTANCE = new PlugManager();

    private Application application;
    private SystemBundleContext context;
    private PublicKey appKey;

    public static PlugManager getInstance() {
        return INSTANCE;
    }

    /**
     * Checks and keeps the app key and the framework's context. With autoInstall, the plug-ins of
     * the catalogue that are not installed yet are installed right after (posted to the main thread).
     */
    public synchronized void init(Application application, BundleContext bundleContext, String appKey,
            boolean autoInstall) {
        PublicKey key = parseKey(appKey);
        this.application = application;
        this.context = (SystemBundleContext) bundleContext;
        this.appKey = key;
        if (autoInstall) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    installMissing();
                }
            });
        }
    }

    private static PublicKey parseKey(String appKey) {
        if (appKey == null || appKey.length() == 0) {
            throw new IllegalArgumentException("no app key");
        }
        try {
            byte[] der = Base64.decode(appKey, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
        } catch (Exception e) {
            throw new IllegalArgumentException("invalid app key", e);
        }
    }

    private synchronized boolean initialised() {
        return appKey != null && context != null;
    }

    private void installMissing() {
        for (PlugInfo info : catalogue()) {
            if (context.getBundle(info.getPlug_name()) == null) {
                install(info);
            }
        }
    }

    private Bundle install(PlugInfo info) {
        return context.installBundle(info.getPlug_name(), info.getVersion(), info.getIdentification());
    }

    /** The built-in plug-ins whose classes are present. */
    private List<PlugInfo> catalogue() {
        List<PlugInfo> list = new ArrayList<PlugInfo>();
        String appId = application != null ? application.getPackageName() : "";
        for (int i = 0; i < BUILT_IN.length; i++) {
            String[] row = BUILT_IN[i];
            try {
                Class.forName(row[4], false, PlugManager.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            list.add(new PlugInfo(row[1], row[0], row[2], appId, row[3], row[3], row[0], row[0], "", "",
                    BUILT_IN.length - i));
        }
        return list;
    }

    private PlugInfo findByName(String name) {
        for (PlugInfo info : catalogue()) {
            if (info.getPlug_name().equals(name)) {
                return info;
            }
        }
        return null;
    }

    public void getPlugInfo(GetPlugInfoRequest request, OnGetPlugInfoListener listener) {
        if (!initialised()) {
            listener.onFailure(NOT_INITIALISED);
            return;
        }
        List<PlugInfo> all = catalogue();
        int limit = Math.max(0, request.getLimit());
        listener.onSuccess(new ArrayList<PlugInfo>(all.subList(0, Math.min(limit, all.size()))));
    }

    /** Reports the catalogue entries whose version differs from the one the request names. */
    public void checkPlugVersion(CheckVersionRequest request, OnCheckVersionListener listener) {
        if (!initialised()) {
            listener.onFailure(NOT_INITIALISED);
            return;
        }
        List<PlugInfo> newer = new ArrayList<PlugInfo>();
        for (PlugInfo info : catalogue()) {
            Map<String, String> versions = request.getVersions();
            if (versions.containsKey(info.getPlug_id()) && !info.getVersion().equals(versions.get(info.getPlug_id()))) {
                newer.add(info);
            }
        }
        listener.onSuccess(newer);
    }

    /** Installs a catalogue plug-in. */
    public void install(Context context, PlugInfo info, InstallProperties properties, OnInstallListener listener) {
        if (!initialised()) {
            listener.onInstallFailuer(STATUS_NOT_INITIALISED, info, NOT_INITIALISED);
            return;
        }
        PlugInfo known = findByName(info.getPlug_name());
        if (known == null) {
            listener.onInstallFailuer(STATUS_NOT_FOUND, info, "plug-in not in this build: " + info.getPlug_name());
        } else if (this.context.getBundle(known.getPlug_name()) != null) {
            listener.onInstallFailuer(STATUS_INSTALLED, info, "plug-in already installed: " + info.getPlug_name());
        } else {
            listener.onInstallSuccess(install(known), known);
        }
    }

    /** Installing from an asset APK: no APK is loaded in this build, so this always fails. */
    public void installAssets(Application application, String assetName, String plugId,
            InstallProperties properties, OnInstallListener listener) {
        if (!initialised()) {
            listener.onInstallFailuer(STATUS_NOT_INITIALISED, null, NOT_INITIALISED);
            return;
        }
        boolean present;
        try {
            InputStream in = application.getAssets().open(assetName);
            in.close();
            present = true;
        } catch (IOException e) {
            present = false;
        }
        if (present) {
            listener.onInstallFailuer(STATUS_NOT_SUPPORTED, null, "plug-in APKs are not loaded in this build: " + assetName);
        } else {
            listener.onInstallFailuer(STATUS_NOT_FOUND, null, "asset not found: " + assetName);
        }
    }

    /** Updating: the installed plug-ins of this build are always the catalogue's version. */
    public void updatePlug(Context context, Bundle bundle, OnUpdataListener listener) {
        if (!initialised()) {
            listener.onUpdataFailuer(STATUS_NOT_INITIALISED, null, NOT_INITIALISED);
            return;
        }
        PlugInfo info = findByName(bundle.getName());
        if (info == null) {
            listener.onUpdataFailuer(STATUS_NOT_FOUND, null, "plug-in not in this build: " + bundle.getName());
        } else {
            listener.onUpdataFailuer(STATUS_NEWEST, info, "plug-in is already the newest version: " + info.getVersion());
        }
    }
}
