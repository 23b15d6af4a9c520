/*
 * Finishes a timed action on the main looper. It strips the given tag from the action's entry in
 * ActionTracker.pendingStarts, and once no tags remain it turns the leftover start time into a
 * TrackRecord. That record is appended to the tracker's buffer, and a full batch goes to
 * uploadRecords. ActionStartTask, posted to the same looper, must have stored the entry first,
 * otherwise the end is only logged and dropped.
 */
package com.bradeno.tracker;

import android.text.TextUtils;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.tracker.storage.TrackRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * <p>处理Action的结束部分
 * <p>当tag全部匹配,将此项从pendingStarts中剔除
 *
 */
class ActionEndTask implements Runnable {

    final ActionTracker tracker;
    final String        action;
    final int           tag;
    /**
     * Taken when endAction was called, before this task was posted.
     */
    final long          endTime;


    ActionEndTask(ActionTracker t, String action, int tag, long endTime) {
        this.tracker    = t;
        this.action     = action;
        this.tag        = tag;
        this.endTime    = endTime;
    }

    @Override
    public void run() {

        String tagAndStartTime = ActionTracker.pendingStarts.get(action);
        if (TextUtils.isEmpty(tagAndStartTime)) {
            LogUtil.log(ActionTracker.TAG, "track start action not found");
            return;
        }

        if (tagAndStartTime.contains("-")) {
            // Removes every "-tag" segment equal to this tag. The lookahead prevents a partial
            // match, so with "1700-3-33" and tag 3 only "-3" goes, leaving "1700-33".
            tagAndStartTime = tagAndStartTime.replaceAll("-" + Pattern.quote(String.valueOf(tag)) + "(?=-|$)", "");
        }

        // Other tags remain, so the shortened entry is stored back and the action stays open; e.g.
        // "1700-3-5" ended with tag 3 becomes "1700-5". A tag that matches no segment also lands
        // here, leaving the entry unchanged.
        if (tagAndStartTime.contains("-")) {
            ActionTracker.pendingStarts.put(action, tagAndStartTime);
            return;
        }
        // 没有了tag,那么,将它从pendingStarts中剔除
        ActionTracker.pendingStarts.remove(action);

        String startTime = tagAndStartTime;
        final TrackRecord r = new TrackRecord();
        try {
            r.setStartTime(Long.valueOf(startTime));
            r.setDuration(endTime - Long.valueOf(startTime));
        } catch (Exception e) {
            r.setStartTime(0L);
            r.setDuration(endTime);
        }
        r.setExtra("track_action");
        r.setRemark(action);

        tracker.buffer.add(r);
        ++tracker.bufferCount;
        // Copying and then clearing gives the upload worker its own list while later records keep
        // going into buffer.
        if (tracker.bufferCount >= ActionTracker.bufferSize) {

            final List<TrackRecord> track = new ArrayList<>();
            tracker.bufferCount = 0;
            track.addAll(tracker.buffer);
            tracker.buffer.clear();
            tracker.uploadRecords(track);
        }
    }
}
