/*
 * Declares callbacks for binding config changes and updates keyed by view hash code, top-level
 * view addition and removal, flush, clear and recorded event keys with page paths.
 */
package com.bradeno.track;

import android.view.View;

import org.json.JSONArray;

interface TrackCallback {
    void onBindingsChanged(JSONArray trackConfig);

    void flush();

    void onBindingsUpdated(Integer viewHascode, JSONArray trackConfig);

    void clear();

    void onBindingsReceived(JSONArray trackConfig);

    void onViewAdded(View topLevelView);

    void onViewRemoved(View topLevelView);

    void onEventRecorded(String eventKey, String pagePath);
}
