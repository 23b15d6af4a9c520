/*
 * Thin static facade over Baidu StatService: onEvent records a named event with an optional label,
 * passing null when none is given, and onResume and onPause forward page-visit tracking for the
 * given context.
 */
package com.bradeno.lbc.common.base;

import android.content.Context;

import com.baidu.mobstat.StatService;

/**
 * 所有统计分析都由此类开始
 * 目前使用的是百度统计方案
 */
public class Analytics {
    //事件跟踪
    public static void onEvent(Context context, String eventId) {
        StatService.onEvent(context, eventId, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        StatService.onEvent(context, eventId, label);
    }

    //页面跟踪
    public static void onResume(Context context) {
        StatService.onResume(context);
    }

    public static void onPause(Context context) {
        StatService.onPause(context);
    }
}
