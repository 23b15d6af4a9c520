package com.bradeno.tradedriver.base;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.bradeno.tracker.TrackerConfig;

public class StatUtils {
    /**
     * 百度事件接口
     *
     * @param ctx     上下文
     * @param eventId 那一个事件
     * @param label   要统计的值
     */
    public static void onEvent(Context ctx, String eventId, String label) {
        StatService.onEvent(ctx, eventId, label);
    }

    /**
     * 百度统计—统计Activity的展示时间
     *
     * @param ctx 当前Activity
     */
    public static void statResume(Context ctx) {
        StatService.onResume(ctx);
    }

    /**
     * 百度统计—统计Activity的隐藏时间
     *
     * @param ctx 当前Activity
     */
    public static void statPause(Context ctx) {
        StatService.onPause(ctx);

    }

    /**
     * 自定义数据分析平台—分析按钮的点击事件
     *
     * @param onClickActionName 所在View的显示标签ID
     */
    public static void logEvent(String onClickActionName) {
        TrackerConfig.startAction(onClickActionName);
    }

    /**
     * 自定义数据分析平台—Activity的展示时间
     *
     * @param disPlayActionName Activity的展示内容
     * @param disPlayLong       Activity的展示时长
     */
    public static void logEventDuration(String disPlayActionName, long disPlayLong) {
        TrackerConfig.startAction(disPlayActionName, disPlayLong);
    }

    /**
     * 自定义数据分析平台—统计计数值
     *
     * @param disPlayActionName Activity的展示内容
     * @param downloadTraffic   统计的数值
     */
    public static void logEventCounts(String disPlayActionName, int... downloadTraffic) {
        TrackerConfig.startAction(disPlayActionName, 0L, downloadTraffic);
    }

    /**
     * 自定义数据分析平台—activity的隐藏事件
     *
     * @param disActionName Activity的隐藏内容
     */
    public static void logEnd(String disActionName) {
        TrackerConfig.endAction(disActionName);
    }

    /**
     * 自定义数据分析平台—统计包括次数累加，值的设置
     *
     * @param eventId 所在View的显示标签ID
     * @param value   统计值设置
     */
    public static void logEventValue(String eventId, int value) {
        TrackerConfig.endAction(eventId, value);
    }

}
