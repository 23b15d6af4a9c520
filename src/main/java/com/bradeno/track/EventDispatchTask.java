/*
 * Handles one user action on a target activity, described by the activity name and an event type.
 * In edit mode, it saves the action's record key under the request id. In track mode, it fires
 * every configured event whose type matches, then pushes the background check back by rescheduling
 * message 4118. Modes other than EDIT and TRACK only log the record key.
 */
package com.bradeno.track;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.bradeno.track.config.TrackConfig;
import com.bradeno.track.config.TrackMode;
import com.bradeno.track.entity.EventInfo;

import java.util.List;
import java.util.UUID;

class EventDispatchTask implements Runnable {
    final JobHandler jobHandler;
    final String targetActivity;
    final String eventType;
    final UUID requestId;

    EventDispatchTask(JobHandler jobHandler, String targetActivity, String eventType, UUID requestId) {
        this.jobHandler = jobHandler;
        this.targetActivity = targetActivity;
        this.eventType = eventType;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        EventInfo info = new EventInfo(targetActivity, eventType);
        Log.d("track.userAction", info.getRecordKey());
        if (TrackConfig.getInstance().getMode() == TrackMode.EDIT) {
            EventTracker.getInstance().trackRecord(info.getRecordKey(), null, requestId);
        } else if (TrackConfig.getInstance().getMode() == TrackMode.TRACK) {
            // The enabled flag is set by message 4117 once the app has stayed in the background
            // past the timeout. So only the first action after such a period calls
            // uploadCurrentConfig.
            if (jobHandler.enabled) {
                jobHandler.uploadCurrentConfig();
            }
            // The flag is cleared even when it was already false, so later actions skip the upload
            // until 4117 sets it again.
            jobHandler.enabled = false;
            // eventPaths maps an activity name to (event type, event name) pairs. For pairs [(t,
            // "a"), (u, "b"), (t, "c")] and eventType t, trackEvent runs for "a" and then "c".
            if (jobHandler.eventPaths != null && jobHandler.eventPaths.containsKey(targetActivity)) {
                List<Pair<String, String>> paths = jobHandler.eventPaths.get(targetActivity);
                for (Pair<String, String> p : paths) {
                    if (TextUtils.equals(p.first, eventType)) {
                        EventTracker.getInstance().trackEvent(p.second, null);
                    }
                }
            }

            // Both timers are cancelled and 4118 is queued again for 10 s from now. The background
            // check therefore happens only after 10 s with no new user action.
            jobHandler.handler.removeMessages(4117);
            jobHandler.handler.removeMessages(4118);
            Message stopmsg = jobHandler.handler.obtainMessage(4118);
            jobHandler.handler.sendMessageDelayed(stopmsg, 10000L);
        }
    }
}
