/*
 * Runs on its own looper and turns editor and tracking messages into view recordings and event
 * bindings. Message 19 must come first: it carries the ResourceLookup that builds the EditProtocol
 * and sets editing. Until then, every other code goes to Handler's default handling. Codes 2, 3,
 * 15 and 18 snapshot the current activity or a given view into an EventPath for JobHandler. Codes
 * 5, 16 and 17 store JSON binding arrays, and dispatchBindings rebuilds ViewVisitors grouped by
 * target activity for the visitor dispatcher. trackedViews and pendingBindings are shared across
 * these steps, and any exception is printed and swallowed.
 */
package com.bradeno.track;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.bradeno.track.config.TrackConfig;
import com.bradeno.track.config.TrackMode;
import com.bradeno.track.entity.EventPath;
import com.bradeno.track.data.JsonUtils;
import com.bradeno.track.data.ResourceLookup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
final class EventMessageHandler extends Handler {

    /**
     * Stays null until message 19 arrives. Every later case dereferences it, relying on the
     * catch-all in handleMessage.
     */
    private EditProtocol editProtocol;
    /**
     * Created lazily from editProtocol on first use and then reused. A second message 19 replaces
     * editProtocol but keeps this snapshot.
     */
    private ViewSnapshot viewFinder;
    private boolean editing = false;
    /**
     * Weak references so the handler does not keep detached views alive. Cleared entries are
     * pruned by rememberView and replaceBindings.
     */
    private final List<WeakReference<View>> trackedViews;
    /**
     * Pairs of a view's hash code and its binding array. These are used only in edit mode and read
     * by dispatchBindings.
     */
    private final List<Pair<Integer, JSONArray>> pendingBindings;

    EventMessageHandler(Looper looper) {
        super(looper);
        trackedViews = new ArrayList<WeakReference<View>>();
        pendingBindings = new ArrayList<Pair<Integer, JSONArray>>();

    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // currentActivity is a weak reference, so activity is null when no activity is set or
            // it has been collected. Every recording case checks for that.
            Activity activity = null;
            if (EventManager.currentActivity != null) {
                activity = EventManager.currentActivity.get();
            }

            // Until message 19 has delivered the editor configuration, nothing else is handled here.
            if (msg.what == 19 || editing) {
                switch (msg.what) {
                    case 19:
                        final ResourceLookup config = (ResourceLookup) msg.obj;
                        editProtocol = new EditProtocol(config);
                        editing = true;
                        break;
                    case 2:
                        Log.d("track.EventManager",
                                "onGlobalLayout");

                        if (null == viewFinder) {
                            viewFinder = editProtocol.createViewSnapshot();
                        }

                        if (activity != null && !activity.isFinishing()) {
                            EventPath eventPath = new EventPath();
                            // An action record is sent only when recordView returns false.
                            if (!viewFinder.recordView(activity, ViewSnapshot.getContentView(activity), eventPath)) {
                                JobHandler.getInstance().sendActionRecord(eventPath);
                            }
                        }
                        break;
                    case 3:
                        if (TrackConfig.getInstance().getMode() == TrackMode.EDIT) {
                            if (null == viewFinder) {
                                viewFinder = editProtocol.createViewSnapshot();
                            }

                            if (activity != null && !activity.isFinishing()) {
                                EventPath eventPath = new EventPath();
                                // Unlike code 2, this case ignores recordView's result and always
                                // sends the record. It does so only in edit mode.
                                viewFinder.recordView(activity, ViewSnapshot.getContentView(activity), eventPath);
                                JobHandler.getInstance().sendActionRecord(eventPath);
                            }
                        }
                        break;
                    case 5:
                        if (activity != null && !activity.isFinishing()) {
                            // The decor view's hash code is the key under which this window's
                            // bindings are kept in edit mode.
                            final int viewHash = activity.getWindow().getDecorView()
                                    .hashCode();
                            rememberView(activity.getWindow().getDecorView());
                            final JSONArray array = (JSONArray) msg.obj;
                            storeBindings(viewHash, array);
                        }
                        break;
                    case 15:
                    case 18:
                        Log.d("track.EventManager",
                                "onGlobalLayout");

                        if (activity != null && !activity.isFinishing()) {
                            final View view = (View) msg.obj;
                            if (null == viewFinder) {
                                viewFinder = editProtocol.createViewSnapshot();
                            }

                            EventPath eventPath = new EventPath();
                            // Only a false result from recordView causes the view to be remembered
                            // and the record sent with the view's hash code.
                            if (!viewFinder.recordView(activity, view, eventPath)) {
                                // Remembering the view lets a later replaceBindings treat this
                                // hash code as still alive, so its bindings survive.
                                rememberView(view);
                                JobHandler.getInstance().sendActionRecordWithArg(view.hashCode()
                                        , eventPath);
                            }

                        }

                        break;
                    case 16:
                        // msg.arg1 is autoboxed, so the key is never null here.
                        replaceBindings(msg.arg1, (JSONArray) msg.obj);
                        break;
                    case 17:
                        // With a null hash, edit mode stores nothing, but dispatchBindings still
                        // rebuilds from the existing pendingBindings.
                        storeBindings(null, (JSONArray) msg.obj);
                        break;
                    default:
                        break;
                }
            } else {
                super.handleMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Keeps one weak reference per live view; cleared references and the view itself are dropped first.
    private void rememberView(View view) {
        Iterator<WeakReference<View>> it = trackedViews.iterator();
        while (it.hasNext()) {
            final WeakReference<View> item = it.next();
            // Removing through the iterator lets cleared and duplicate entries be dropped during
            // the walk without a ConcurrentModificationException.
            if (item.get() == null) {
                it.remove();
            } else if (item.get() == view) {
                it.remove();
            }
        }
        // The new reference is appended last, so each live view appears at most once.
        WeakReference<View> wr = new WeakReference<View>(view);
        trackedViews.add(wr);
    }

    /**
     * In track mode, the array is forwarded through sendJsonArray and is not kept here, because
     * dispatchBindings then reads TrackConfig's stored config instead. In edit mode, a non-null
     * hash replaces the whole list with this single pair. Every call ends with a full
     * applyBindings rather than an addition.
     */
    private void storeBindings(Integer viewHash, JSONArray array) {
        if (TrackConfig.getInstance().getMode() == TrackMode.TRACK) {
            JobHandler.getInstance().sendJsonArray(array);
        } else if (TrackConfig.getInstance().getMode() == TrackMode.EDIT) {
            if (viewHash != null) {
                pendingBindings.clear();
                pendingBindings.add(new Pair<Integer, JSONArray>(viewHash, array));
            }

        }
        dispatchBindings(false);
    }

    /**
     * Replaces the bindings for one view hash and drops those of views that are gone, then sends
     * only an update to the dispatcher. Example: pending [(A, a1), (B, b1)] with views A and B
     * alive and a call with (B, b2) gives [(A, a1), (B, b2)]. If A has been collected, the result
     * is [(B, b2)].
     */
    private void replaceBindings(Integer hashCode,
                                 JSONArray array) {
        Iterator<Pair<Integer, JSONArray>> it = pendingBindings.iterator();
        // Collects the hash codes of tracked views that are still reachable, pruning cleared
        // references on the way.
        final List<Integer> copyTo = new ArrayList<Integer>();
        Iterator<WeakReference<View>> i = trackedViews.iterator();
        while (i.hasNext()) {
            WeakReference<View> wr = i.next();
            if (wr.get() == null) {
                i.remove();
            } else {
                copyTo.add(wr.get().hashCode());
            }
        }
        // Keep only bindings of other views that are still alive.
        while (it.hasNext()) {
            Pair<Integer, JSONArray> p = it.next();
            // Keys are never null, because both storeBindings and replaceBindings add only
            // non-null hashes.
            if (!p.first.equals(hashCode)
                    && copyTo.contains(p.first)) {
                continue;
            } else {
                it.remove();
            }
        }
        pendingBindings.add(new Pair<Integer, JSONArray>(hashCode, array));
        dispatchBindings(true);
    }

    /**
     * Rebuilds the complete binding set on each call, never merging with an earlier result. Edit
     * mode reads pendingBindings, and track mode reads TrackConfig's stored array. Any other mode
     * yields an empty visitor map and an empty event path map. In track mode with no stored
     * config, the method returns before setEventPaths or the dispatcher is called, so earlier
     * bindings stay in place.
     */
    private void dispatchBindings(boolean UpdatesOnly) {

        final List<Pair<String, ViewVisitor>> unifiedBindings = new ArrayList<Pair<String, ViewVisitor>>();
        final Map<String, List<Pair<String, String>>> eventPathMap = new HashMap<String, List<Pair<String, String>>>();

        if (TrackConfig.getInstance().getMode() == TrackMode.EDIT) {
            for (Pair<Integer, JSONArray> newMessage : pendingBindings) {
                final List<Pair<String, JSONObject>> mapped = new ArrayList<Pair<String, JSONObject>>();
                final int count = newMessage.second.length();
                // A malformed entry is logged and skipped on its own. The rest of the array is
                // still read.
                for (int i = 0; i < count; i++) {
                    try {
                        final JSONObject next = newMessage.second.getJSONObject(i);
                        String targetActivity = JsonUtils.getOptionalString(next, "target_activity");
                        mapped.add(new Pair<String, JSONObject>(targetActivity, next));
                    } catch (JSONException e) {
                        Log.d("track.EventManager",
                                "Bad event binding received from VTrack server in " + (newMessage.second instanceof JSONArray ? NBSJSONArrayInstrumentation.toString((org.json.JSONArray) newMessage.second) : newMessage.second.toString()), e);
                    }
                }

                if (mapped.size() > 0) {
                    for (Pair<String, JSONObject> m : mapped) {
                        try {
                            // A null visitor is skipped. Both exception types are logged and only
                            // drop the current binding.
                            final ViewVisitor visitor = editProtocol.readEventBinding(m.second, JobHandler.getInstance());
                            if (null != visitor) {
                                unifiedBindings.add(new Pair<String, ViewVisitor>(m.first, visitor));
                            }

                        } catch (EditProtocol.InapplicableInstructionsException e) {
                            Log.w("track.EventManager", e.getMessage());
                        } catch (EditProtocol.BadInstructionsException e) {
                            Log.d("track.EventManager",
                                    "Bad editor event binding cannot be applied.", e);
                        }
                    }
                }
            }
        } else if (TrackMode.TRACK == TrackConfig.getInstance().getMode()) {
            final JSONArray bindings = TrackConfig.getInstance().getTrackConfig();
            if (bindings == null) {
                return;
            }
            final List<Pair<String, JSONObject>> mapped = new ArrayList<Pair<String, JSONObject>>();
            final int count = bindings.length();
            for (int i = 0; i < count; i++) {
                try {
                    final JSONObject next = bindings.getJSONObject(i);
                    String targetActivity = JsonUtils.getOptionalString(next, "target_activity");
                    mapped.add(new Pair<String, JSONObject>(targetActivity, next));
                } catch (JSONException e) {
                    Log.d("track.EventManager","Bad event binding received from VTrack server in "
                            + (bindings instanceof JSONArray ? NBSJSONArrayInstrumentation.toString((org.json.JSONArray) bindings) : bindings.toString()),
                            e);
                }
            }

            if (mapped.size() > 0) {
                for (Pair<String, JSONObject> m : mapped) {
                    try {
                        // optString yields an empty string for a missing key, so such an entry
                        // matches neither lifecycle type.
                        String eventType = m.second.optString("event_type");
                        String eventName = m.second.optString("event_name");
                        // Lifecycle events are collected per target activity.
                        if (TextUtils.equals(JobHandler.LifecircleType.TYPE_ONRESUMED.getName(), eventType)
                                || TextUtils.equals(JobHandler.LifecircleType.TYPE_ONPAUSED.getName(), eventType)) {
                            // Example: two entries for activity "Main", one of each lifecycle type
                            // with names n1 and n2, give {"Main": [(resumed type, n1), (paused
                            // type, n2)]}.
                            if (!eventPathMap.containsKey(m.first)) {
                                eventPathMap.put(m.first, new ArrayList<Pair<String, String>>());
                            }
                            List<Pair<String, String>> fragPath = eventPathMap.get(m.first);
                            fragPath.add(new Pair<String, String>(eventType, eventName));
                        }

                        // Lifecycle entries also pass through readEventBinding, so they may
                        // produce a visitor as well.
                        final ViewVisitor visitor = editProtocol.readEventBinding(m.second, JobHandler.getInstance());
                        if (null != visitor) {
                            unifiedBindings.add(new Pair<String, ViewVisitor>(m.first, visitor));
                        }

                    } catch (EditProtocol.InapplicableInstructionsException e) {
                        Log.w("track.EventManager",e.getMessage());
                    } catch (EditProtocol.BadInstructionsException e) {
                        Log.d("track.EventManager","Bad editor event binding cannot be applied.", e);
                    }
                }
            }


        }

        // Groups visitors by target activity while keeping their order. For [(M, v1), (S, v2), (M,
        // v3)] the result is {M: [v1, v3], S: [v2]}.
        final Map<String, List<ViewVisitor>> newVisitorsToLaunch = new HashMap<String, List<ViewVisitor>>();
        final int totalBindings = unifiedBindings.size();
        for (int i = 0; i < totalBindings; i++) {
            final Pair<String, ViewVisitor> next = unifiedBindings.get(i);
            final List<ViewVisitor> oneHashVisitors;
            if (newVisitorsToLaunch.containsKey(next.first)) {
                oneHashVisitors = newVisitorsToLaunch.get(next.first);
            } else {
                oneHashVisitors = new ArrayList<ViewVisitor>();
                newVisitorsToLaunch.put(next.first, oneHashVisitors);
            }
            oneHashVisitors.add(next.second);
        }

        // Event paths are set before the dispatcher runs. EventDispatchTask later reads them in
        // track mode, and in edit mode they are replaced by an empty map.
        JobHandler.getInstance().setEventPaths(eventPathMap);
        // true comes from replaceBindings and adds to the current bindings. false comes from
        // storeBindings and replaces them.
        if (UpdatesOnly) {
            EventManager.visitorDispatcher.addBindings(newVisitorsToLaunch);
        } else {
            EventManager.visitorDispatcher.applyBindings(newVisitorsToLaunch);
        }

    }


}
