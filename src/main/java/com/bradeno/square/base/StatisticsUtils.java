/*
 * Thin static wrappers over two trackers. Events, resume and pause go to Baidu StatService, while
 * the timing and counter helpers map onto TrackerConfig: startTiming, recordLong and recordCounts
 * start an action, and endTiming and recordInt end one.
 */
package com.bradeno.square.base;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.bradeno.tracker.TrackerConfig;

/**
 * 分析统计
 */
public class StatisticsUtils {

    public static void recordEvent(Context context, String key, String eventID) {
        StatService.onEvent(context, key, eventID);
    }

    public static void recordResume(Context context) {
        StatService.onResume(context);
    }

    public static void recordPause(Context context) {
        StatService.onPause(context);
    }

    public static void startTiming(String key_1) {
        TrackerConfig.startAction(key_1);
    }

    public static void recordLong(String key, long start) {
        TrackerConfig.startAction(key, start);
    }

    public static void recordCounts(String key, int... counts) {
        // Counts travel through startAction with 0L in the start-time position.
        TrackerConfig.startAction(key, 0L, counts);
    }

    public static void endTiming(String key) {
        TrackerConfig.endAction(key);
    }

    public static void recordInt(String key, int d) {
        TrackerConfig.endAction(key, d);
    }
}
