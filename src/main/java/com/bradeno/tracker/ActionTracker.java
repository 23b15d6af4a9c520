/*
 * Measures how long named app actions take. startAction encodes the start time and tags into one
 * string, and endAction stamps the end time. Each posts a task to the main looper, so
 * pendingStarts, buffer and bufferCount are changed by those tasks on the main thread. Finished
 * actions are batched in buffer and uploaded through BaseTracker.uploadRecords once bufferCount
 * reaches bufferSize.
 */
package com.bradeno.tracker;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.tracker.storage.TrackRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>App动作耗时分析
 * <p>使用 start action 表示开始，而后 end action 并传入与开始时相同的tag以匹配。
 */
public class ActionTracker extends BaseTracker {

    static final String             TAG         = ActionTracker.class.getSimpleName();

    List<TrackRecord>               buffer      = new ArrayList<>();
    volatile int                    bufferCount;
    /**
     * Flush threshold, overwritten when the singleton is created: 1 in debug mode, otherwise 2.
     * TrackerConfig.debugMode must therefore be set before the first getInstance call.
     */
    static int                      bufferSize  = 2;
    // 临时存放`start action`,key为action,value为startTime;如果有tag,那么value为startTime-tag1-tag2
    static Map<String, String>      pendingStarts = new HashMap<>();



    private static class InstanceHolder {

        static ActionTracker INSTANCE = new ActionTracker();
    }


    private ActionTracker() {
        bufferSize = TrackerConfig.debugMode ? 1 : 2;
    }

    public static ActionTracker getInstance() {

        return InstanceHolder.INSTANCE;
    }



    public void startAction(String action, long startTime, int... tags)
            throws IllegalArgumentException {

        if (TrackerConfig.enabled) {
            LogUtil.log(TAG, "track action start action =" + action);
        }

        if (TextUtils.isEmpty(action)) {
            LogUtil.log(TrackerConfig.class.getSimpleName(), "track action can not be empty");
            return;
        }

        // A zero or negative start time means the current time.
        if (startTime <= 0) startTime = System.currentTimeMillis();

        String tag = "";
        if (tags != null && tags.length > 0) {
            for (int i = 0; i < tags.length; i++) {
                // Negative tags throw, but 0 is accepted. A start tagged 0 is later closed by
                // endAction(action), which ends with tag 0.
                if (tags[i] < 0)
                    throw new IllegalArgumentException("tags must be bigger then 0");

                tag += ("-" + tags[i]);
            }
        }
        // 先存到内存,后面endAction时才入库
        tag = startTime + tag;

        new Handler(Looper.getMainLooper()).post(new ActionStartTask(this, action, tag));
    }

    public void endAction(String action, int tag) {

        if (TrackerConfig.enabled) {
            LogUtil.log(TAG, "track action end action =" + action + ";tag=" + tag);
        }

        if (TextUtils.isEmpty(action)) {
            LogUtil.log(TAG, "track action can not be empty");
            return;
        }

        // The end time is taken here on the caller's thread, so the wait before the posted task
        // runs is not counted in the duration.
        long now = System.currentTimeMillis();
        new Handler(Looper.getMainLooper()).post(new ActionEndTask(this, action, tag, now));
    }
}
