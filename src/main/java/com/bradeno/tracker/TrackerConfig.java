/*
 * Holds global tracking settings and is the entry point to tracking. init stores the flags,
 * derives appPrefix and then initialises StatisticsStorage, whose database name reads appPrefix,
 * so the prefix must be set before that call. The record and action methods forward to the
 * HttpTracker and ActionTracker singletons only while enabled is true. debugMode should be set
 * before those singletons are first created, because their constructors read it.
 */
package com.bradeno.tracker;

import android.app.Application;
import android.content.Context;

import com.bradeno.tracker.storage.StatisticsStorage;

import java.util.Map;

import org.json.JSONObject;

/** 
 * <p>记录网络请求轨迹（包括http请求参数，url，执行时间，执行状态）<br/>
 * 
 *
 */
@SuppressWarnings("deprecation")
public class TrackerConfig {
	
	public static boolean enabled 		= true;
	public static boolean encryptRemark = true;
    public static boolean debugMode     = false;
    public static String appPrefix      = "common";

    public static void init(Application app, final boolean enabled, final boolean encryptRemark,
    						final boolean debugMode, final String prefix) {
    	
    	TrackerConfig.enabled 		= enabled;
    	TrackerConfig.encryptRemark = encryptRemark;
    	TrackerConfig.debugMode 	= debugMode;
        // Example: prefix "shop" with enabled false gives "shop_online" and a database file
        // "shop_online_statistics.db"; with enabled true it stays "shop".
        TrackerConfig.appPrefix     = prefix + (enabled ? "" : "_online");

	    StatisticsStorage.getInstance().init(app);
    }


	@Deprecated
	public static void initLegacy(Application app, final boolean enabled, final boolean encryptRemark,
	                        final boolean debugMode) {

		// Leaves appPrefix unchanged, which is "common" unless it was set earlier.
		TrackerConfig.enabled 		= enabled;
		TrackerConfig.encryptRemark = encryptRemark;
		TrackerConfig.debugMode 	= debugMode;

		StatisticsStorage.getInstance().init(app);
	}
	
	public static void recordHttpWithParams(String url,
	                                        Map<String, String> parameters,
                                            Map<String, String> body,
                                            String method, long startTime, long endTime,
                                            int httpCode, String remark, Exception e) {
		
		if (enabled) {
			HttpTracker.getInstance()
					   .recordHttp(url, parameters, body, method, startTime, endTime, httpCode, remark, e);
		}
	}

	public static void recordHttp(String url,
	                              String method, long startTime, long endTime,
	                              int httpCode, String remark, Exception e) {

		if (enabled) {
			HttpTracker.getInstance()
					   .addRecord(url, method, startTime, endTime, httpCode, remark, e);
		}
	}
	
	public static void startAction(String action) {
		
		if (enabled) {
			// A start time of 0 makes ActionTracker use the current time, and with no tags the
			// pending entry holds only that time.
			ActionTracker.getInstance()
						 .startAction(action, 0L);
		}
	}
	
	/**
	 *  tag参数用于区分同一action的多次开始，当没有传时，就只按action匹配
	 */
	public static void startAction(String action, long startTime, int... tag)
			 							throws IllegalArgumentException {
		
		if (enabled) {
			ActionTracker.getInstance()
						 .startAction(action, startTime, tag);
		}
	}

	/**
	 *  请注意tag必须与start时一致
	 */
	public static void endAction(String action, int tag)
										throws IllegalArgumentException {
		
		if (enabled) {
			// This check runs before the tracker is reached, so a zero or negative tag throws
			// here. Use endAction(action) to end a start made without tags.
			if (tag <= 0) {
				throw new IllegalArgumentException("tag must be bigger then zero");
			}
			ActionTracker.getInstance()
						 .endAction(action, tag);
		}
	}

	public static void endAction(String action) {
		
		if (enabled) {
			// Tag 0 ends a start without tags at once. On a tagged entry it removes only a "-0"
			// segment.
			ActionTracker.getInstance()
						 .endAction(action, 0);
		}
	}


	/**
	 * Does nothing; every argument is ignored.
	 */
	@SuppressWarnings("unused")
	@Deprecated
	public static void legacyInit(Context context, int appId, JSONObject cellProps, boolean enableDebug) {}
}
