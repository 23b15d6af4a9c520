/*
 * One process-wide instance sets tracking up in init, then passes page, layout and binding changes
 * as numbered messages to an EventMessageHandler on its own HandlerThread. init stores the options
 * and the lookup, creates the handler, posts the lookup as message 19, registers lifecycle
 * callbacks, and only then fetches the binding config. fetchBindings and readDeviceInfo need init
 * to have run, because they read options and context without a null check. Before init, send drops
 * every message. Device info is a locked map rebuilt by init and flush. Upload results switch
 * JobHandler's uploads on or off.
 */
package com.bradeno.track;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;

import com.bradeno.track.config.HttpUploader;
import com.bradeno.track.config.TrackConfig;
import com.bradeno.track.config.TrackOptions;
import com.bradeno.track.data.ActivityChange;
import com.bradeno.track.data.ResourceLookup;

import org.json.JSONArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry of the event tracker. init takes the app's options, follows the activities (page events,
 * the current page for the bindings), fetches the event bindings from the tracking service and
 * starts binding them to the pages' views; recorded events are kept in the database and sent with
 * the app's uploader when flushed.
 */
public class EventManager {

    /** Applies binding sets to the pages: all at once, or as an update of some pages. */
    static final class VisitorDispatcher {
        void applyBindings(Map<String, List<ViewVisitor>> bindings) {
            // Hands TrackState the whole map, while addBindings hands over only the pages to
            // update.
            TrackState.getInstance().setEdits(bindings);
        }

        void addBindings(Map<String, List<ViewVisitor>> bindings) {
            TrackState.getInstance().updateEdits(bindings);
        }
    }

    /**
     * Weak, so the tracker does not keep a finished activity alive. Volatile, so a reference
     * written in onActivityResumed is seen at once by other threads.
     */
    static volatile WeakReference<Activity> currentActivity;
    static final VisitorDispatcher visitorDispatcher = new VisitorDispatcher();

    /**
     * The same request code is used for record uploads and for the config fetch.
     */
    private static final int UPLOAD_CODE = 1001;
    private static final EventManager INSTANCE = new EventManager();

    private Context context;
    private TrackOptions options;
    /**
     * A null R class yields an empty lookup, so getResourceLookup is never null before init.
     */
    private ResourceLookup resourceLookup = new ResourceLookup(null);
    private EventMessageHandler eventHandler;
    private final Map<String, String> deviceInfo = new HashMap<>();
    private final List<Refreshable> refreshables = new ArrayList<>();

    public static EventManager getInstance() {
        return INSTANCE;
    }

    static EventManager instance() {
        return INSTANCE;
    }

    public void init(Application application, TrackOptions trackOptions) {
        // Falls back to the application itself when it has no application context.
        context = application.getApplicationContext() != null ? application.getApplicationContext() : application;
        options = trackOptions;
        TrackConfig.getInstance().init(trackOptions);
        resourceLookup = new ResourceLookup(trackOptions.getActivityClass());
        readDeviceInfo();
        EventTracker.getInstance().setClientInfo(trackOptions);
        // The thread must be started before getLooper, since its looper exists only once it runs.
        HandlerThread thread = new HandlerThread("track.EventManager");
        thread.start();
        eventHandler = new EventMessageHandler(thread.getLooper());
        // Must come after eventHandler is created, or send would drop it.
        send(19, 0, resourceLookup);
        application.registerActivityLifecycleCallbacks(new PageCallbacks());
        // The fetch comes last, once the handler and lifecycle callbacks can take its result.
        fetchBindings();
    }

    public Context getContext() {
        return context;
    }

    public ResourceLookup getResourceLookup() {
        return resourceLookup;
    }

    /** Network type, IP, app version and device ids for the records. */
    public Map<String, String> getDeviceInfo() {
        synchronized (deviceInfo) {
            // Returns a copy, so callers read it without the lock and cannot change the stored
            // map.
            return new HashMap<>(deviceInfo);
        }
    }

    void addRefreshable(Refreshable refreshable) {
        synchronized (refreshables) {
            refreshables.add(refreshable);
        }
    }

    /** Sends the stored records now. */
    public void flush() {
        // Device info is re-read first, so flushed records carry the current network type.
        readDeviceInfo();
        synchronized (refreshables) {
            for (Refreshable refreshable : refreshables) {
                refreshable.refresh();
            }
        }
        JobHandler.getInstance().sendFlushMessage();
    }

    /** Sends one record; the job handler learns whether it arrived. */
    void uploadRecord(String record) {
        HttpUploader uploader = options == null ? null : options.getUploader();
        if (uploader == null) {
            // Without an uploader, uploading is switched off and the record is not sent.
            JobHandler.getInstance().setUploadEnabled(false);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("appid", options.getAppId());
        params.put("data", record);
        uploader.uploadParams(TrackConfig.getInstance().getUploadUrl(), params, UPLOAD_CODE, new HttpUploader.UploadCallback() {
            @Override
            public void onUploadResult(boolean success, String response) {
                // Each result sets the switch, so a later success turns uploads back on after a
                // failure.
                JobHandler.getInstance().setUploadEnabled(success);
            }
        });
    }

    /** The bindings read from the tracking service's configuration. */
    void setEventConfigs(JSONArray bindings) {
        // The array is stored in TrackConfig and then posted as message 17. onBindingsReceived
        // posts the same message without storing it.
        TrackConfig.getInstance().setTrackConfig(bindings);
        send(17, 0, bindings);
    }

    void onBindingsUpdated(Integer viewHash, JSONArray bindings) {
        // viewHash is unboxed into arg1, so it must not be null.
        send(16, viewHash, bindings);
    }

    void onBindingsReceived(JSONArray bindings) {
        send(17, 0, bindings);
    }

    /** A new page: the editor takes its view tree. */
    void onActivityChanged(ActivityChange change) {
        send(3, 0, change.getActivityClass());
    }

    void onActivityLayoutChanged() {
        send(2, 0, null);
    }

    void onViewLayoutChanged(View view) {
        send(18, 0, view);
    }

    void onWindowStateChanged(View root) {
        send(15, 0, root);
    }

    private void send(int what, int arg1, Object obj) {
        // Messages sent before init are dropped.
        if (eventHandler == null) {
            return;
        }
        Message message = eventHandler.obtainMessage(what, obj);
        message.arg1 = arg1;
        message.sendToTarget();
    }

    void fetchBindings() {
        HttpUploader uploader = options.getUploader();
        if (uploader == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("appid", options.getAppId());
        params.put("tracetype", TrackConfig.getInstance().getTraceType());
        params.put("app_v", DeviceInfo.getVersionName(context));
        uploader.uploadParams(TrackConfig.getInstance().getConfigUrl(), params, UPLOAD_CODE, new HttpUploader.UploadCallback() {
            @Override
            public void onUploadResult(boolean success, String response) {
                // A failed fetch or an empty body is ignored, and nothing here retries.
                if (success && response != null) {
                    JobHandler.getInstance().postConfigJson(response);
                }
            }
        });
    }

    private void readDeviceInfo() {
        Map<String, String> info = new HashMap<>();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        // The type name is lowercased, so "WIFI" becomes "wifi"; with no active network it is
        // "none".
        info.put(EventTracker.TYPE, network == null || network.getTypeName() == null ? "none" : network.getTypeName().toLowerCase());
        // Without AppInfo, the ip and mac entries are stored as null.
        info.put(EventTracker.IP, options.getAppInfo() == null ? null : options.getAppInfo().getIp());
        info.put(EventTracker.MAC, options.getAppInfo() == null ? null : options.getAppInfo().getMac());
        info.put(EventTracker.APP_VERSION, DeviceInfo.getVersionName(context));
        info.put(EventTracker.IMEI, DeviceInfo.getDeviceId(context));
        info.put(EventTracker.UUID, DeviceInfo.getDeviceUuid(context));
        // The map is filled locally and swapped in under the lock, so readers never see it
        // half-filled.
        synchronized (deviceInfo) {
            deviceInfo.clear();
            deviceInfo.putAll(info);
        }
    }

    /**
     * Follows the pages: the current one for the bindings, and their resume and pause as page
     * events.
     */
    private static final class PageCallbacks implements Application.ActivityLifecycleCallbacks {
        private Class<?> lastPage;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            WeakReference<Activity> ref = new WeakReference<>(activity);
            // Each resume stores a new weak reference to the resumed activity.
            currentActivity = ref;
            TrackState.getInstance().addActivity(ref);
            JobHandler.getInstance().trackLifecycle(activity, JobHandler.LifecircleType.TYPE_ONRESUMED);
            // Sent only when the class differs from the last resumed one. Going A, B, A sends
            // three changes, while resuming A twice in a row sends one.
            if (lastPage != activity.getClass()) {
                lastPage = activity.getClass();
                JobHandler.getInstance().sendActivityChange(activity.getClass());
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            JobHandler.getInstance().trackLifecycle(activity, JobHandler.LifecircleType.TYPE_ONPAUSED);
            TrackState.getInstance().removeActivity(new WeakReference<>(activity));
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
