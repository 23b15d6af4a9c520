/*
 * Starts the plugin framework once and serves as the app's single plugin host. init2 stores the
 * Application and runs startFramework. That method creates the main-thread Handler, starts the
 * framework, clears old bundles once, registers the app's own services, and installs and starts
 * the asset manager plugin. All later bundle work goes through the system BundleContext of the
 * static frameworkInstance, so it needs init2 to have finished. Catalogue queries and cloud
 * installs run on ThreadPoolManager via QueryPluginsTask, CloudInstallTask and InstallTask, and
 * adapter listeners relay results to the caller's callbacks.
 */
package com.bradeno.tradedriver.common.bridge;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.apkplug.trust.PlugManager;
import com.apkplug.trust.common.data.InstallProperties;
import com.apkplug.trust.data.PlugInfo;
import com.apkplug.trust.net.requests.CheckVersionRequest;
import com.apkplug.trust.net.requests.GetPlugInfoRequest;
import com.bradeno.baselib.async.ThreadPoolManager;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.interf.CommonInterface;
import com.bradeno.interf.Interface;
import com.bradeno.interf.PlugInterface;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apkplug.Bundle.InstallBundler;
import org.apkplug.Bundle.InstallInfo;
import org.apkplug.Bundle.OSGIServiceAgent;
import org.apkplug.app.FrameworkFactory;
import org.apkplug.app.FrameworkInstance;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.BundleListener;
import org.osgi.framework.ServiceListener;

/**
 * PlugHostImpl below implements this contract and hands out one shared instance through
 * getInstance().
 */
public interface PlugHost {

    /**
     * Must run before any method that touches bundles. A second call only replaces the stored
     * Application, because startFramework does nothing once initialized is set.
     */
    void init2(Application application, String logsPath);

    /**
     * 远程调用接口
     *
     * @param serviceNameVal 服务名
     * @param serviceCls     接口
     * @param callback       远程调用后的回调
     */
    <I> void getService(final Class serviceCls, final Hashtable<String, String> serviceNameVal,
                        final ServiceCallback<I> callback);

    /**
     * apk中实现的接口,注册到插件框架中，供别的apk使用。
     *
     * @param serviceNameVal 服务名
     * @param serviceCls     接口
     * @param apiObject      接口实现
     */
    void registerService2(final Class serviceCls, final Hashtable<String, String> serviceNameVal, final Object apiObject);

    /**
     * 安装插件
     *
     * @param installType
     * @param target
     * @param pulgName
     * @param callback
     */
    void installPlugin(PlugInterface.InstallType installType, String target, String pulgName, PlugInterface.PluginInstallCallback callback);

    /**
     * Runs asynchronously. A null callback means the catalogue is fetched and then dropped by
     * QueryResultListener.
     */
    void queryPluginList(PlugInterface.PlugQueryCallback callback);

    /**
     * Returns true when any installed bundle has that name, even if starting it threw.
     */
    boolean startBundleByName(String pluginName);

    void queryPlugins();

    /**
     * getService reports through onResult with the found service, or through onError with
     * "NoSuchService" or an exception message.
     */
    public interface ServiceCallback<I> {
        void onResult(I result);

        void onError(String error);
    }

    public class PlugHostImpl implements PlugHost {

        /**
         * Bound to the main Looper in startFramework and null before that. CloudInstallListener
         * posts failures through it so callbacks run on the main thread.
         */
        static Handler mainHandler = null;
        /**
         * Tag used by QueryResultListener when a catalogue query fails.
         */
        static String logTag = PlugHost.class.getSimpleName();

        /**
         * Set once by startFramework; getBundleContext and the bundle loops dereference it, so
         * they throw NullPointerException before a successful start.
         */
        private static FrameworkInstance frameworkInstance = null;
        /**
         * Becomes true only after every startup step in startFramework finished without an
         * exception. It stays false if any step threw.
         */
        public static boolean started = false;
        Application application = null;
        /**
         * Set before the try block, so a startup that throws is not attempted again by a later
         * init2.
         */
        private AtomicBoolean initialized = new AtomicBoolean(false);

        /**
         * Both listeners are added to the system context only after migrateBundles, so they do not
         * see the one-time uninstalls.
         */
        private BundleListener bundleListener = new BundleStartListener(this);
        private ServiceListener serviceListener = new ServiceLogListener(this);

        private PlugHostImpl() {
        }

        public static BundleContext getBundleContext() {
            // Precondition: init2 has completed; otherwise frameworkInstance is null.
            return frameworkInstance.getSystemBundleContext();
        }

        public static PlugHost getInstance() {
            // SingletonHolder is initialized on first call, so the instance is created lazily;
            // class initialization creates exactly one instance without explicit locking.
            return SingletonHolder.instance;
        }

        @Override
        public boolean startBundleByName(String pluginName) {
            boolean suc = false;
            // Every bundle with that name is checked, so several bundles sharing a name are all
            // started. ACTIVE or STARTING bundles are left alone, and a BundleException is only
            // printed.
            for (Bundle bundle : getBundleContext().getBundles()) {
                if (!TextUtils.isEmpty(bundle.getName()) && bundle.getName().equals(pluginName)) {
                    suc = true;
                    if (bundle.getState() != Bundle.ACTIVE && bundle.getState() != Bundle.STARTING) {
                        try {
                            bundle.start();
                        } catch (BundleException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return suc;
        }

        @Override
        public void queryPlugins() {
            // Passing null runs the catalogue fetch, but no caller receives the list.
            queryPluginList(null);
        }

        @Override
        public void init2(Application application, String logsPath) {
            this.application = application;
            startFramework(logsPath);
        }

        @Override
        public <I> void getService(Class serviceCls, Hashtable<String, String>
                serviceNameVal, ServiceCallback<I> callback) {
            doGetService(serviceCls, serviceNameVal, callback);
        }

        @Override
        public void registerService2(Class serviceCls, Hashtable<String, String>
                serviceNameVal, Object apiObject) {
            doRegisterService(serviceCls, serviceNameVal, apiObject);
        }

        public <I> void doGetService(Class serviceCls, Hashtable<String, String>
                serviceNameVal, ServiceCallback<I> callback) {
            // Builds one parenthesised list from all entries. For example, {serviceName=GarvimexSdk}
            // gives "(serviceName=GarvimexSdk)", two entries give "(a=1,b=2)" in Hashtable iteration
            // order, and an empty map gives "()".
            StringBuilder filterStr = new StringBuilder("(");
            for (String key : serviceNameVal.keySet()) {
                if (filterStr.length() > 1) {
                    filterStr.append(",");
                }
                filterStr.append(key + "=");
                filterStr.append(serviceNameVal.get(key));

            }
            filterStr.append(")");
            try {
                // A null service becomes onError("NoSuchService"). Any exception, including one
                // thrown inside callback.onResult, is caught and ends in onError with its message.
                // A null callback would throw from the catch block instead.
                OSGIServiceAgent serviceAgent = new OSGIServiceAgent<I>(getBundleContext(), serviceCls, filterStr.toString(), OSGIServiceAgent.real_time);
                if (null != serviceAgent.getService()) {
                    callback.onResult((I) serviceAgent.getService());
                } else {
                    callback.onError("NoSuchService");
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.onError(e.getMessage());
            }

        }

        public void doRegisterService(Class serviceCls, Hashtable<String, String>
                serviceNameVal, Object apiObject) {
            // The interface's class name is the registration key, and the Hashtable becomes the
            // service properties that doGetService filters match against.
            getBundleContext().registerService(serviceCls.getName(), apiObject, serviceNameVal);
        }

        private synchronized void startFramework(String logsPath) {
            // The method is synchronized and checks the flag inside, so concurrent init2 calls
            // start the framework only once.
            if (!initialized.get()) {


                initialized.set(true);
                try {
                    // Created first, so the Handler exists before any listener or task could post
                    // to it.
                    mainHandler = new Handler(Looper.getMainLooper());
                    long startTime = System.currentTimeMillis();
                    frameworkInstance = FrameworkFactory.getInstance().start(null, application);
                    LogUtil.log("插件框架启动耗时", (System.currentTimeMillis() - startTime) + "毫秒");
                    BundleContext mContext = frameworkInstance.getSystemBundleContext();
                    // PlugManager gets the system context and logsPath here, before migrateBundles
                    // and the installs below use it.
                    PlugManager.getInstance().init(application, mContext, logsPath, true);

                    // 3.0版尝试卸载所有插件
                    migrateBundles();

                    // The listeners are registered after migration and before the services and
                    // plugin install below, so those later events reach them.
                    mContext.addBundleListener(bundleListener);
                    mContext.addServiceListener(serviceListener);

                    // 注册本地接口
                    registerService2(PlugInterface.class, new Hashtable<String, String>(),
                            new PlugInterfaceImpl());
                    // PlugInterfaceImpl was registered with empty properties. CommonCallHandler
                    // goes under serviceName=lujing, which a lookup finds with the filter
                    // "(serviceName=lujing)".
                    Hashtable<String, String> serviceNameVal = new Hashtable<>();
                    serviceNameVal.put("serviceName", "lujing");

                    registerService2(CommonInterface.class, serviceNameVal,
                            new CommonCallHandler());

                    // The catalogue fetch is queued on the pool with no callback, so startup does
                    // not wait for it.
                    queryPluginList(null);
                    Hashtable<String, String> table = new Hashtable<>();
                    // The same name GarvimexSdkService.doAction requires as packageName.
                    table.put("serviceName", "GarvimexSdk");
                    // Lookup filter for this registration is "(serviceName=GarvimexSdk)".
                    registerService2(Interface.class, table, new GarvimexSdkService());

                    // 3.0版安装管理插件
                    installAssetPlugin("manager-release.apk", null);

                    // 启动管理插件
                    startBundleByName("管理插件");

                    // Reached only when all calls above returned normally.
                    started = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        private void migrateBundles() {
            // Runs once per stored preferences: it uninstalls every bundle except the one named
            // "SystemBundle", then sets the flag. A BundleException on one bundle is printed and
            // the loop goes on, and the flag is set even if some uninstalls failed.
            if (!SharedPrefs.getBoolean("APKPLUG_3_0_NEW", false)) {
                for (Bundle bundle : frameworkInstance.getSystemBundleContext().getBundles()) {
                    try {
                        if (!TextUtils.equals(bundle.getName(), "SystemBundle")) {
                            bundle.uninstall();
                        }
                    } catch (BundleException e) {
                        e.printStackTrace();
                    }
                }
                SharedPrefs.put("APKPLUG_3_0_NEW", true);
            }
        }

        @Override
        public void queryPluginList(final PlugInterface.PlugQueryCallback callback) {
            // QueryPluginsTask builds the request off the calling thread; the callback runs
            // whenever PlugManager's listener fires.
            ThreadPoolManager.getInstance().execute(new QueryPluginsTask(this, callback));
        }

        @Override
        public void installPlugin(final PlugInterface.InstallType isAssets, String url,
                                  String pluginName,
                                  final PlugInterface.PluginInstallCallback callback) {
            // For non-Cloud installs, any bundle named pluginName is stopped if ACTIVE and then
            // uninstalled before the new one goes in. Errors are only printed, and the install
            // still proceeds.
            if (isAssets != PlugInterface.InstallType.Cloud) {
                // 卸载更新相同名称插件
                for (Bundle bundle : getBundleContext().getBundles()) {
                    if (!TextUtils.isEmpty(bundle.getName()) && bundle.getName().equals(pluginName)) {
                        if (bundle.getState() == Bundle.ACTIVE) {
                            try {
                                bundle.stop();
                            } catch (BundleException e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            bundle.uninstall();
                        } catch (BundleException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // For Cloud, url is the plug id looked up in the catalogue, while pluginName matches
            // installed bundles. An empty url does nothing and never calls the callback.
            if (isAssets == PlugInterface.InstallType.Cloud) {
                if (!TextUtils.isEmpty(url)) {
                    boolean find = false;
                    for (Bundle bundle : getBundleContext().getBundles()) {
                        if (!TextUtils.isEmpty(bundle.getName()) && bundle.getName().equals(pluginName)) {
                            find = true;
                            // An installed bundle with that name is updated in place, and each
                            // matching bundle gets its own update.
                            updatePlugin(application, bundle, callback);
                        }
                    }
                    if (!find) {
                        final GetPlugInfoRequest request = new GetPlugInfoRequest();
                        request.setNeed_para(true);
                        request.setNeed_info(true);
                        request.setNeed_diff(true);
                        // Integer.MAX_VALUE as the limit asks for the catalogue with no smaller
                        // cap, so the id can be matched among all entries.
                        request.setLimit(Integer.MAX_VALUE);

                        // url is passed as plugId; CloudInstallListener compares it with each
                        // entry's plug_id.
                        ThreadPoolManager.getInstance().execute(new CloudInstallTask(this, request, url, callback));
                    }
                }
            } else if (isAssets == PlugInterface.InstallType.Assets) {
                // url is the file name inside assets; an empty value returns without calling the
                // callback.
                if (!TextUtils.isEmpty(url)) {
                    installAssetPlugin(url, callback);
                }
            } else if (isAssets == PlugInterface.InstallType.FileSystem) {
                if (!TextUtils.isEmpty(url)) {
                    // url is the APK's file path. An exception thrown synchronously by
                    // installBundleFile reaches callback.onFailed with its message when a callback
                    // is given.
                    InstallBundler installBundler = new InstallBundler(getBundleContext());
                    final InstallInfo installInfo = new InstallInfo();
                    installInfo.setApkFilePath(url);
                    try {
                        installBundler.installBundleFile(installInfo, new InstallCallbackAdapter(this, callback));
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFailed(e.getMessage());
                        }
                    }
                }
            }
        }

        public void installCloudPlugin(Context context, PlugInfo plugInfo, final PlugInterface.PluginInstallCallback callback) {
            InstallProperties installProperties = new InstallProperties();

            /**
             *  这里可以修改当前插件的插件名字和插件ID，并修改到安装属性中去
             */
            installProperties.setIsCheckVersion(false);


            // The install runs on the pool; InstallTask carries this host, the catalogue entry and
            // the callback.
            ThreadPoolManager.getInstance().execute(new InstallTask(this, plugInfo, installProperties, callback));
        }

        /**
         * 安装Assets目录里的插件
         */
        public void installAssetPlugin(String name, final PlugInterface.PluginInstallCallback
                callback) {
            InstallProperties installProperties = new InstallProperties();

            installProperties.setIsCheckVersion(true);
            // Uses the stored Application, so it needs init2 to have set it.
            // InstallListenerAdapter relays the outcome to callback, which startFramework passes
            // as null.
            PlugManager.getInstance().installAssets(application, name, null, installProperties,
                    new InstallListenerAdapter(this, callback));
        }

        public void updatePlugin(Context context, Bundle bundle, final PlugInterface.PluginInstallCallback callback) {
            // Result handling is left to UpdateListenerAdapter, built with this host and callback.
            PlugManager.getInstance().updatePlug(context, bundle, new UpdateListenerAdapter(this, callback));
        }

        public void startAllBundles() {
            Bundle[] bundles = frameworkInstance.getSystemBundleContext().getBundles();
            for (Bundle bundle : bundles) {
                // Starts every bundle that is neither ACTIVE nor STARTING, including ones that are
                // only installed. A failure on one bundle is printed and the rest still start.
                if (bundle.getState() != Bundle.ACTIVE && bundle.getState() != Bundle.STARTING) {
                    try {
                        bundle.start();
                    } catch (BundleException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * 批量检测插件版本<br>
         * key-value:plug_id-version
         */
        public void checkVersions(Map<String, String> upVersions) {
            final CheckVersionRequest request = new CheckVersionRequest(upVersions);
            // Keys are plug ids and values the versions to compare. The reply goes to
            // VersionCheckListener, built with this host.
            PlugManager.getInstance().checkPlugVersion(request, new VersionCheckListener(this));
        }

        private static class SingletonHolder {
            private static PlugHostImpl instance = new PlugHostImpl();
        }
    }
}
