/*
 * Funnels tracking work from the UI onto one background HandlerThread through a single
 * process-wide instance. The public send methods wrap their arguments in a Message, as obj, arg1
 * or a Bundle, and post it to a JobMessageHandler built on that thread's looper. The static access
 * helpers let that handler call back into the instance for bitmap labelling, path conversion,
 * event saving and config parsing. Uploads share state through isUploading and pendingRecords:
 * startUpload loads stored records into pendingRecords and hands each to EventManager, and
 * onUploadSuccess deletes them from storage and starts the next batch. Config JSON is turned into
 * path rules for EventManager, and view events gather the text and content descriptions of a view
 * tree, capped at 128 characters, before being queued.
 */
package com.bradeno.track;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.JsonWriter;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradeno.track.config.AppMode;
import com.bradeno.track.config.TrackConfig;
import com.bradeno.track.entity.EventInfo;
import com.bradeno.track.entity.EventProperty;
import com.bradeno.track.entity.EventPath;
import com.bradeno.track.data.SnapUtils;
import com.bradeno.track.data.TrackDataUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bradeno.com.entity.DotRecord;

/**
 * Implements ViewTracker.ViewEventListener, so recordViewEvent is called with each tracked view
 * event.
 */
public class JobHandler implements ViewTracker.ViewEventListener {
    /**
     * Message codes that the send methods post.
     */
    public static final int MSG_INIT = 4098;
    /**
     * Carries the EventPath in obj and an index in arg1, unlike MSG_ACTION, which sets only obj.
     */
    public static final int MSG_ACTION_INDEXED = 4099;
    public static final int MSG_ACTION = 4100;
    public static final int MSG_EVENT = 4101;
    public static final int MSG_FLUSH = 4102;
    /**
     * Its obj is a Boolean built by setUploadEnabled.
     */
    public static final int MSG_UPLOADING_STATE = 4103;
    /**
     * Its data Bundle holds the keys uuid, bitmap, rect and label, filled by sendBitmapRecord.
     */
    public static final int MSG_BITMAP = 4104;
    public static final int MSG_EVENT_KEY = 4105;
    /**
     * Caps the strings built by getViewText and getViewDescription; both stop adding children once
     * this length is reached, then cut the result to it.
     */
    private static final int MAX_TEXT_LENGTH = 128;
    private static final String LOG_TAG = "track.userAction";
    /**
     * Assigned once in the constructor; every send method posts through it, so all queued work
     * runs in order on the same background thread.
     */
    Handler handler = null;
    /**
     * Set by startUpload while a batch is in flight, and cleared by onUploadSuccess or when
     * storage holds no records; onUploadSuccess ignores calls made while it is false.
     */
    AtomicBoolean isUploading = new AtomicBoolean(false);
    /**
     * Maps stored record id to record body for the batch in flight; onUploadSuccess passes these
     * ids to TrackDataUtils.removeRecords.
     */
    Map<Integer, String> pendingRecords = new ConcurrentHashMap();
    /**
     * Replaced wholesale by setEventPaths, which stores the caller's map itself.
     */
    Map<String, List<Pair<String, String>>> eventPaths = new HashMap();
    Map<UUID, Pair<String, Bitmap>> pendingImages = new HashMap();
    /**
     * A single Runnable instance, so the removeCallbacks call in setUploadEnabled cancels every
     * delayed post that startUpload made with it.
     */
    private Runnable uploadTask = new FlushTask(this);

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and the JVM
     * runs class initialization only once.
     */
    private static class SingletonHolder {
        private static JobHandler instance = new JobHandler();
    }

    /**
     * Static bridges take the instance explicitly and forward to package-level methods; they hold
     * no logic of their own.
     */
    static Bitmap accessMarkBitmap(JobHandler handler, Bitmap bitmap, Rect rect, String text) {
        return handler.drawLabelBitmap(bitmap, rect, text);
    }

    static JSONArray accessBuildPathArray(JobHandler handler, EventPath action) {
        return handler.convertEventPath(action);
    }

    static void accessRecordEvent(JobHandler handler, Bundle bundle) {
        handler.saveEventFromBundle(bundle);
    }

    static void accessParseEventConfig(JobHandler handler, String jsonConfig) {
        handler.parseEventConfig(jsonConfig);
    }

    static void accessSaveBitmap(JobHandler handler, String fileName, Bitmap bitmap) {
        handler.saveBitmap(fileName, bitmap);
    }

    private JobHandler() {
        // The second argument is the thread priority; 10 equals
        // Process.THREAD_PRIORITY_BACKGROUND.
        HandlerThread thread = new HandlerThread(JobHandler.class.getCanonicalName(), 10);
        // The thread must be started before getLooper, which waits until the looper exists; the
        // thread is never quit here.
        thread.start();
        this.handler = new JobMessageHandler(this, thread.getLooper());
    }

    public static JobHandler getInstance() {
        return SingletonHolder.instance;
    }

    // Draws the rect and label onto the bitmap, then returns a downsampled JPEG copy.
    Bitmap drawLabelBitmap(Bitmap bitmap, Rect rect, String text) {
        // Draws straight onto the given bitmap, so the caller's bitmap is changed and must be
        // mutable.
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStrokeWidth(3.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        if (rect != null) {
            canvas.drawRect(rect, paint);
            if (!TextUtils.isEmpty(text)) {
                Canvas labelCanvas = new Canvas(bitmap);
                Paint textPaint = new Paint();
                textPaint.setTextSize(50.0f);
                textPaint.setColor(Color.RED);
                textPaint.setAntiAlias(true);
                // The label starts at the bitmap centre with its baseline at half height; for a
                // 1080x1920 bitmap it begins at (540, 960) and runs to the right.
                labelCanvas.drawText(text, (float) (bitmap.getWidth() / 2), (float) (bitmap.getHeight() / 2), textPaint);
            }
        }
        Bitmap sampled = null;
        if (bitmap != null) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // Round-trips the image through JPEG bytes at quality 90, so the returned bitmap is a
            // new object decoded from those bytes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only the dimensions into options and returns no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, options);
            // SnapUtils picks the sample size for a 400x400 target from the dimensions just read.
            options.inSampleSize = SnapUtils.calculateInSampleSize(options, 400, 400);
            options.inJustDecodeBounds = false;
            // A ByteArrayInputStream resets to its start by default, so the second decode reads
            // the same bytes again.
            is.reset();
            sampled = BitmapFactory.decodeStream(is, null, options);
        }
        return sampled;
    }

    public void sendFlushMessage() {
        this.handler.obtainMessage(MSG_FLUSH).sendToTarget();
    }

    /**
     * Pending uploadTask posts are removed first, so an earlier delayed post cannot run after the
     * new state is queued.
     */
    public void setUploadEnabled(boolean enabled) {
        this.handler.removeCallbacks(this.uploadTask);
        Message msg = this.handler.obtainMessage(MSG_UPLOADING_STATE);
        msg.obj = Boolean.valueOf(enabled);
        msg.sendToTarget();
    }

    public void sendActionRecord(EventPath action) {
        Message msg = this.handler.obtainMessage(MSG_ACTION);
        msg.obj = action;
        msg.sendToTarget();
    }

    public void sendActionRecordWithArg(int index, EventPath action) {
        Message msg = this.handler.obtainMessage(MSG_ACTION_INDEXED);
        msg.obj = action;
        msg.arg1 = index;
        msg.sendToTarget();
    }

    /**
     * The bundle keys here are the ones saveEventFromBundle reads back; with a null randomKey the
     * uuid key is left out, and reading it later yields null.
     */
    public void sendEvent(EventInfo info, EventProperty prop, UUID randomKey) {
        Message msg = this.handler.obtainMessage(MSG_EVENT);
        Bundle data = new Bundle();
        data.putSerializable("event_info", info);
        data.putSerializable("event_property", prop);
        if (randomKey != null) {
            data.putSerializable("uuid", randomKey);
        }
        msg.setData(data);
        msg.sendToTarget();
    }

    /**
     * Reuses the event_info key, but with a String value instead of the EventInfo that sendEvent
     * stores there.
     */
    public void sendEventKey(UUID keyId, String key) {
        Message msg = this.handler.obtainMessage(MSG_EVENT_KEY);
        Bundle data = new Bundle();
        data.putString("event_info", key);
        data.putSerializable("uuid", keyId);
        msg.setData(data);
        msg.sendToTarget();
    }

    public void sendBitmapRecord(UUID keyId, Bitmap bitmap, Rect rect, String any) {
        Message msg = this.handler.obtainMessage(MSG_BITMAP);
        Bundle data = new Bundle();
        data.putSerializable("uuid", keyId);
        data.putParcelable("bitmap", bitmap);
        data.putParcelable("rect", rect);
        // The label string is stored with putSerializable rather than putString.
        data.putSerializable("label", any);
        msg.setData(data);
        msg.sendToTarget();
    }

    /**
     * The snapshot, taken only in MODE_PRE_TRACK, runs on the calling thread because it reads the
     * live view; the same randomKey is passed to the queued EventDispatchTask, so the event and
     * its snapshot share one key.
     */
    public void trackLifecycle(Activity component, LifecircleType type) {
        String activityName = component.getClass().getName();
        String t = type.getName();
        UUID randomKey = UUID.randomUUID();
        if (TrackConfig.getInstance().getAppMode() == AppMode.MODE_PRE_TRACK) {
            View rootView = ViewSnapshot.getContentView(component);
            if (rootView != null) {
                Rect rect = new Rect();
                // Fills rect with the root view's visible area in screen coordinates, the region
                // the snapshot covers.
                rootView.getGlobalVisibleRect(rect);
                SnapUtils.takeSnapshot(rootView, rect, t, randomKey);
            }
        }
        this.handler.post(new EventDispatchTask(this, activityName, t, randomKey));
    }

    /**
     * Set when the app stayed in the background past the timeout; the next page event then fetches
     * the bindings again.
     */
    boolean enabled = false;

    /** The bindings in use, kept by TrackConfig on this thread. */
    public void sendJsonArray(JSONArray array) {
        this.handler.obtainMessage(4116, array).sendToTarget();
    }

    /** Records are written; sends them when a network is up, and trims the store. */
    public void checkConnectionAndSchedule() {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) EventManager.getInstance()
                .getContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is handled like having no active network, so no flush is
        // sent.
        android.net.NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            sendFlushMessage();
        }
        // Posted whether or not a network is up, after the optional flush message.
        this.handler.obtainMessage(4119).sendToTarget();
    }

    public void saveEventText(UUID keyId, String text) {
        sendEventKey(keyId, text);
    }

    /** Whether the records in flight arrived (false: keep them for the next try). */
    void sendNetState(boolean delivered) {
        setUploadEnabled(delivered);
    }

    void sendActivityChange(Class<?> activityClass) {
        this.handler.obtainMessage(4112, activityClass).sendToTarget();
    }

    void uploadCurrentConfig() {
        EventManager.getInstance().fetchBindings();
    }

    /**
     * Turns to editing: the bindings being edited apply, and the current page's views are taken.
     */
    void connectWebSocket() {
        TrackConfig.getInstance().setMode(com.bradeno.track.config.TrackMode.EDIT);
        EventManager.getInstance().onActivityLayoutChanged();
    }

    /** Sends what the editor asked for (msg.obj) to the tracking service. */
    void handleSendMessage(Message msg) {
        if (msg.obj != null) {
            // String.valueOf turns any obj into the text that is uploaded; a null obj sends
            // nothing.
            EventManager.getInstance().uploadRecord(String.valueOf(msg.obj));
        }
    }

    public void setEventPaths(Map<String, List<Pair<String, String>>> paths) {
        this.eventPaths = paths;
    }

    @Override
    public void recordViewEvent(View view, EventInfo info, boolean isAutoTrack, UUID randomKey) {
        // Text and content description are gathered on the calling thread, since they read the
        // view tree, before the event is queued.
        EventProperty props = new EventProperty();
        props.setTextProperty(getViewText(view));
        props.setContentDescriptionProp(getViewDescription(view));
        // getInstance() returns this same singleton, so this is equivalent to calling sendEvent
        // directly.
        getInstance().sendEvent(info, props, randomKey);
    }

    public void postConfigJson(String configJson) {
        this.handler.post(new StringTask(this, configJson));
    }

    final void onUploadSuccess() {
        if (this.isUploading.get()) {
            for (Map.Entry<Integer, String> entry : this.pendingRecords.entrySet()) {
                // Each id from the finished batch is deleted from storage before the map is
                // cleared.
                TrackDataUtils.removeRecords(entry.getKey().intValue());
            }
            this.pendingRecords.clear();
            Log.d(LOG_TAG, "上传成功删除记录");
            this.isUploading.set(false);
            // Starting again at once chains batches until storage reports no records.
            startUpload();
        }
    }

    void saveBitmap(String fileName, Bitmap bitmap) {
        TrackDataUtils.saveBitmap(fileName, bitmap);
    }

    // Loads stored records and hands each one to the uploader; the flag stays set until they are removed.
    final void startUpload() {
        if (!this.isUploading.get()) {
            this.isUploading.set(true);
            Log.d(LOG_TAG, TrackDataUtils.getRecordCount() + "");
            // With no stored records the flag is cleared below, so a later call can start a batch.
            if (TrackDataUtils.getRecordCount() > 0) {
                for (DotRecord record : TrackDataUtils.getUnsentRecords(1)) {
                    // Records are keyed by their stored id; an id already present is overwritten
                    // rather than added twice.
                    this.pendingRecords.put(record.getId(), record.getRecord());
                }
                for (Map.Entry<Integer, String> entry : this.pendingRecords.entrySet()) {
                    EventManager.getInstance().uploadRecord(entry.getValue());
                    // Posted once per record, each with a 10-second delay; setUploadEnabled
                    // cancels all of them together.
                    this.handler.postDelayed(this.uploadTask, 10000);
                }
                return;
            }
            this.isUploading.set(false);
        }
    }

    /**
     * Expects an object whose events array holds items with event_sign and event_key; items
     * lacking either are dropped. Any exception, including a missing events array (optJSONArray
     * returns null), is printed, and setEventConfigs is then not called.
     */
    void parseEventConfig(String jsonConfig) {
        new HashMap();
        try {
            JSONObject jsonObject = new JSONObject(jsonConfig);
            jsonObject.optString("version");
            jsonObject.optString("disabled");
            JSONArray eventsJsonArray = jsonObject.optJSONArray("events");
            JSONArray mEventsJsonArray = new JSONArray();
            for (int i = 0; i < eventsJsonArray.length(); i++) {
                JSONObject eventJson = eventsJsonArray.getJSONObject(i);
                String eventSign = eventJson.optString("event_sign");
                String eventKey = eventJson.optString("event_key");
                if (!(TextUtils.isEmpty(eventSign) || TextUtils.isEmpty(eventKey))) {
                    JSONObject jsonData = parsePathRule(eventKey);
                    if (jsonData != null) {
                        // The sign becomes event_name on the rule built from the key.
                        jsonData.put("event_name", eventSign);
                    }
                    mEventsJsonArray.put(jsonData);
                }
            }
            EventManager.getInstance().setEventConfigs(mEventsJsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Parses "activity|Class#idName[index]|...|eventType" into a rule object; null if it has fewer than two parts.
    private JSONObject parsePathRule(String eventKey) throws JSONException {
        // Example: "MainActivity|LinearLayout#root[0]|Button[2]|click" yields target_activity
        // MainActivity, event_type click, and path [{index "0", view_class LinearLayout,
        // sa_id_name root}, {index "2", view_class Button}]. The index stays a string, and a key
        // with exactly two parts gives an empty path.
        JSONObject jsonObject = null;
        int j = 0;
        String[] split = eventKey.split("\\|");
        if (split.length >= 2) {
            JSONObject jsonData = new JSONObject();
            JSONObject childData = null;
            String activityName = split[0];
            String eventType = split[split.length - 1];
            JSONArray pathData = new JSONArray();
            // Only the segments between the first (activity) and the last (event type) become path
            // entries.
            for (int i = 1; i < split.length - 1; i++) {
                childData = new JSONObject();
                String path = split[i];
                // A middle segment not ending in "]" still adds an empty object to the path,
                // keeping its position.
                if (path.endsWith("]")) {
                    childData.put("index", path.substring(path.indexOf("[") + 1, path.indexOf("]")));
                    if (path.contains("#")) {
                        j = path.indexOf("[");
                        String saidName = path.substring(path.indexOf("#") + 1, j);
                        String viewClass = path.substring(0, path.indexOf("#"));
                        childData.put("view_class", viewClass);
                        childData.put("sa_id_name", saidName);
                    } else {
                        String viewClass = path.substring(0, path.indexOf("["));
                        childData.put("view_class", viewClass);
                        // JSONObject.put with a null value removes the key, so sa_id_name is left
                        // out when the segment has no "#".
                        childData.put("sa_id_name", null);
                    }
                }
                pathData.put(childData);
            }
            jsonData.put("target_activity", activityName);
            jsonData.put("event_type", eventType);
            jsonData.put("path", pathData);
            jsonObject = jsonData;
        }
        return jsonObject;
    }

    /**
     * info must not be null, since its record key is read for both the log line and the PRE_TRACK
     * record.
     */
    void saveEventFromBundle(Bundle bundle) {
        EventInfo info = (EventInfo) bundle.getSerializable("event_info");
        EventProperty prop = (EventProperty) bundle.getSerializable("event_property");
        UUID randomKey = (UUID) bundle.getSerializable("uuid");
        // The JSON built here goes only to the debug log.
        StringWriter stringWriter = new StringWriter();
        JsonWriter writer = new JsonWriter(stringWriter);
        try {
            writer.beginObject();
            writer.name("property").value(prop != null ? prop.toString() : "");
            writer.name("event_key").value(info.getRecordKey());
            writer.endObject();
            writer.flush();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        Log.d(LOG_TAG, stringWriter.toString());
        // PRE_TRACK stores a record with the key, the property string and the uuid; TRACK sends
        // the event name with the property object; other modes only log.
        if (TrackConfig.getInstance().getAppMode() == AppMode.MODE_PRE_TRACK) {
            EventTracker.getInstance().trackRecord(info.getRecordKey(), prop != null ? prop.toString() : "", randomKey);
        } else if (TrackConfig.getInstance().getAppMode() == AppMode.MODE_TRACK) {
            EventTracker.getInstance().trackEvent(info.mEventName, prop);
        }
    }

    /**
     * Both the root and the start node are the target node, so every rule is relative to the
     * target and leaves the target itself out of its path. A missing target id makes the root
     * null, and the resulting NullPointerException is not caught here, since only JSONException
     * is.
     */
    JSONArray convertEventPath(EventPath action) {
        JSONArray results = new JSONArray();
        try {
            String targetActivity = action.getTargetActivity();
            int targetId = action.getTargetId();
            Map<Integer, EventPath.PathNode> treeNodes = action.getNodes();
            Map<String, JSONObject> jsonObjs = new HashMap();
            collectPaths(jsonObjs, treeNodes, treeNodes.get(Integer.valueOf(targetId)), targetActivity, new ArrayList(), treeNodes.get(Integer.valueOf(targetId)));
            // Values come from a HashMap, so the order of rules in the result is not fixed.
            for (JSONObject jsonObj : jsonObjs.values()) {
                results.put(jsonObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return results;
    }

    // Walks the node tree and stores one path rule per visited node, keyed by its path JSON.
    private void collectPaths(Map<String, JSONObject> results, Map<Integer, EventPath.PathNode> treeNodes, EventPath.PathNode rootNode, String targetActivity, List<EventPath.PathNode> parentPath, EventPath.PathNode startNode) throws JSONException {
        // A fresh copy per call keeps siblings from sharing one list while the recursion adds to
        // it.
        List<EventPath.PathNode> currentPath = new ArrayList(parentPath);
        currentPath.add(rootNode);
        List<Integer> children = rootNode.getChildIds();
        if (children != null && children.size() > 0) {
            for (int i = 0; i < children.size(); i++) {
                // Children are handled before this node's own rule is stored, so the walk is
                // post-order.
                collectPaths(results, treeNodes, treeNodes.get(children.get(i)), targetActivity, currentPath, startNode);
            }
        }
        // Example: target T with child A, which has child B, yields the paths [A, B], [A] and []
        // for T itself.
        if (currentPath.contains(startNode)) {
            currentPath.remove(startNode);
        }
        JSONArray pathArray = new JSONArray();
        for (EventPath.PathNode node : currentPath) {
            pathArray.put(toPathJson(node));
        }
        JSONObject pathObj = new JSONObject();
        pathObj.put("target_activity", targetActivity);
        // Placeholder values for the name and type fields that parsePathRule fills with real
        // values.
        pathObj.put("event_name", "$$");
        pathObj.put("event_type", "$$");
        pathObj.put("event_triggerid", "");
        pathObj.put("path", pathArray);
        // Keying by the path's JSON text keeps one rule per distinct path; a later identical path
        // replaces the earlier one.
        results.put(pathArray.toString(), pathObj);
    }

    /**
     * Uses only the first view class of the node; a missing list gives an empty string.
     */
    private JSONObject toPathJson(EventPath.PathNode node) throws JSONException {
        String viewClass = "";
        List<String> viewClassList = node.getViewClasses();
        if (viewClassList != null && viewClassList.size() > 0) {
            viewClass = viewClassList.get(0);
        }
        JSONObject pathDetail = new JSONObject();
        pathDetail.put("view_class", viewClass);
        pathDetail.put("index", node.getIndex());
        // The literal "null" counts as no id name; put with null then removes the key, so
        // sa_id_name is absent.
        if (TextUtils.isEmpty(node.getIdName()) || TextUtils.equals("null", node.getIdName())) {
            pathDetail.put("sa_id_name", null);
        } else {
            pathDetail.put("sa_id_name", node.getIdName());
        }
        return pathDetail;
    }

    /**
     * Text views return their text, and groups join non-empty child texts with ", " ("OK" and
     * "Cancel" give "OK, Cancel"). Other views, and groups with no text, return null.
     */
    private static String getViewText(View v) {
        if (v instanceof TextView) {
            CharSequence description = ((TextView) v).getText();
            if (description != null) {
                return description.toString();
            }
        } else if (v instanceof ViewGroup) {
            StringBuilder descriptionBuilder = new StringBuilder();
            ViewGroup vGroup = (ViewGroup) v;
            int childCount = vGroup.getChildCount();
            boolean hasAdded = false;
            for (int i = 0; i < childCount; i++) {
                // Checked before each child, so one child can carry the builder past the cap
                // before the cut below.
                if (descriptionBuilder.length() >= MAX_TEXT_LENGTH) {
                    break;
                }
                String childDescription = getViewText(vGroup.getChildAt(i));
                if (childDescription != null && childDescription.length() > 0) {
                    if (hasAdded) {
                        descriptionBuilder.append(", ");
                    }
                    descriptionBuilder.append(childDescription);
                    hasAdded = true;
                }
            }
            if (descriptionBuilder.length() > MAX_TEXT_LENGTH) {
                return descriptionBuilder.substring(0, MAX_TEXT_LENGTH);
            }
            if (hasAdded) {
                return descriptionBuilder.toString();
            }
        }
        return null;
    }

    /**
     * Starts with the view's own description and appends its children's after it; returns an empty
     * string, never null, when nothing is found.
     */
    private String getViewDescription(View v) {
        CharSequence contentDescription = v.getContentDescription();
        String text = "";
        if (!(contentDescription == null || TextUtils.isEmpty(v.getContentDescription().toString()))) {
            text = v.getContentDescription().toString();
        }
        if (v instanceof ViewGroup) {
            StringBuilder descriptionBuilder = new StringBuilder(text);
            ViewGroup vGroup = (ViewGroup) v;
            int childCount = vGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (descriptionBuilder.length() >= MAX_TEXT_LENGTH) {
                    break;
                }
                String childDescription = getViewDescription(vGroup.getChildAt(i));
                if (!TextUtils.isEmpty(childDescription)) {
                    if (descriptionBuilder.length() > 0) {
                        descriptionBuilder.append(", ");
                    }
                    descriptionBuilder.append(childDescription);
                }
            }
            // Example: at 120 characters, a 30-character child adds ", " plus 30 to reach 152, cut
            // here to 128.
            if (descriptionBuilder.length() > MAX_TEXT_LENGTH) {
                return descriptionBuilder.substring(0, MAX_TEXT_LENGTH);
            }
            return descriptionBuilder.toString();
        }
        return text;
    }

    /**
     * getName gives the type string that trackLifecycle passes to the snapshot and the dispatch
     * task.
     */
    public enum LifecircleType {
        TYPE_ONRESUMED("onResumed"),
        TYPE_ONPAUSED("onPaused");

        private String name;

        LifecircleType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
