/*
 * Turns one JSON binding into a ClickVisitor that forwards the views it matches to a ViewTracker
 * listener, and hands out a ViewSnapshot that resolves view ids through this protocol's
 * ResourceLookup. Page bindings (resume or pause type) and bindings without a path raise
 * InapplicableInstructionsException. Malformed JSON or a non-numeric index raises
 * BadInstructionsException with the cause attached, so callers can skip the first kind and report
 * the second.
 */
package com.bradeno.track;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.bradeno.track.data.ResourceLookup;
import com.bradeno.track.data.ViewMatcher;
import com.bradeno.track.entity.EventInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Reads event bindings ({"target_activity", "event_name", "event_type", "path": [{"view_class",
 * "sa_id_name", "index"}]}) into view visitors, and makes the view snapshots of the editor.
 */
class EditProtocol {

    /** A binding that cannot apply to views (page events, empty paths). */
    static class InapplicableInstructionsException extends Exception {
        InapplicableInstructionsException(String message) {
            super(message);
        }
    }

    /** A binding that cannot be read. */
    static class BadInstructionsException extends Exception {
        BadInstructionsException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    private final ResourceLookup resourceLookup;

    EditProtocol(ResourceLookup resourceLookup) {
        this.resourceLookup = resourceLookup;
    }

    ViewSnapshot createViewSnapshot() {
        ViewSnapshot snapshot = ViewSnapshot.getInstance();
        // The resolver is set on every call, so the snapshot names view ids through this lookup.
        snapshot.setResolver(resourceLookup);
        return snapshot;
    }

    ViewVisitor readEventBinding(JSONObject binding, final ViewTracker.ViewEventListener listener)
            throws InapplicableInstructionsException, BadInstructionsException {
        try {
            // event_name is required: getString throws when it is missing, which becomes
            // BadInstructionsException. event_type becomes an empty string when absent.
            String eventName = binding.getString("event_name");
            String eventType = binding.optString("event_type");
            if (JobHandler.LifecircleType.TYPE_ONRESUMED.getName().equals(eventType)
                    || JobHandler.LifecircleType.TYPE_ONPAUSED.getName().equals(eventType)) {
                throw new InapplicableInstructionsException("page event " + eventName + " binds no view");
            }
            JSONArray pathJson = binding.optJSONArray("path");
            if (pathJson == null || pathJson.length() == 0) {
                throw new InapplicableInstructionsException("event " + eventName + " has no view path");
            }
            List<ViewMatcher.ViewPathNode> path = new ArrayList<>();
            StringBuilder pathKey = new StringBuilder();
            for (int i = 0; i < pathJson.length(); i++) {
                JSONObject step = pathJson.getJSONObject(i);
                // The index is read as a string, so a JSON number 2 yields "2" and then 2. A
                // missing or empty index means -1 (any sibling), and "x" fails parsing and becomes
                // BadInstructionsException.
                String index = step.optString("index", "-1");
                // view_class is required; a missing or JSON-null sa_id_name gives null, which
                // matches any id.
                ViewMatcher.ViewPathNode node = new ViewMatcher.ViewPathNode(step.getString("view_class"),
                        step.isNull("sa_id_name") ? null : step.optString("sa_id_name", null),
                        index.length() == 0 ? -1 : Integer.parseInt(index));
                path.add(node);
                // Steps are joined with '|' using each node's toString. For example, a
                // LinearLayout step with index 0 followed by a Button step named submit with no
                // index gives "android.widget.LinearLayout[0]|android.widget.Button#submit[-1]".
                // This becomes info.path, part of the record key.
                if (pathKey.length() > 0) {
                    pathKey.append('|');
                }
                pathKey.append(node);
            }
            EventInfo info = new EventInfo(binding.optString("target_activity"), eventType);
            info.mEventName = eventName;
            info.path = pathKey.toString();
            // "click" maps to TYPE_VIEW_CLICKED and "long_click" to TYPE_VIEW_LONG_CLICKED; any
            // other type gives -1.
            int accessibilityType = "click".equals(eventType) ? AccessibilityEvent.TYPE_VIEW_CLICKED
                    : "long_click".equals(eventType) ? AccessibilityEvent.TYPE_VIEW_LONG_CLICKED : -1;
            return new ViewVisitor.ClickVisitor(path, accessibilityType, info, new ViewVisitor.EventCallback() {
                @Override
                public void onEvent(View view, EventInfo eventInfo, boolean cropped, UUID id) {
                    // The visitor's cropped flag reaches the listener as its isAutoTrack argument.
                    listener.recordViewEvent(view, eventInfo, cropped, id);
                }
            });
        } catch (JSONException | NumberFormatException e) {
            // The binding's full JSON goes into the message so a bad entry can be found.
            throw new BadInstructionsException("can't read binding " + binding, e);
        }
    }
}
