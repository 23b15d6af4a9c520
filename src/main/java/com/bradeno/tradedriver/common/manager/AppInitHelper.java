package com.bradeno.tradedriver.common.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.tradedriver.common.receiver.TfAlarmReceiver;
import com.bradeno.tradedriver.common.service.GPSService;

/**
 * Keeps the hourly location report of a logged-in driver running: an alarm wakes TfAlarmReceiver,
 * which starts GPSService to take a fix and upload it.
 */
public class AppInitHelper {

    static final String ACTION_ALARM_LOCATION = "tf56.tradedriver.gps.alarmlocation";
    private static final long LOCATION_INTERVAL = 3600 * 1000L;

    /**
     * Schedules the location alarm when a user is logged in; without a session nothing is scheduled.
     */
    public static void init(Context context) {
        if (TextUtils.isEmpty(AppSessionUtils.getPartyId()) || TextUtils.isEmpty(AppSessionUtils.getToken())) {
            return;
        }
        Context appContext = context.getApplicationContext();
        AlarmManager am = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        PendingIntent pi = createAlarmIntent(appContext);
        // Cancelled first, so repeated calls keep a single alarm.
        am.cancel(pi);
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 5000L,
                LOCATION_INTERVAL, pi);
    }

    /**
     * A tab switch of the main screen; the user may have logged in since start-up, so the alarm is
     * (re)scheduled for the current session.
     */
    public static void onTabChanged(Context context) {
        init(context);
    }

    /**
     * The location alarm fired: take a fix and upload it.
     */
    public static void onLocationAlarm(Context context) {
        Intent intent = new Intent(context, GPSService.class);
        intent.putExtra("partyid", AppSessionUtils.getPartyId());
        intent.putExtra("operatorid", AppSessionUtils.getOperatorId());
        intent.putExtra("action", GPSService.Action.uploadLocation.toString());
        context.startService(intent);
    }

    private static PendingIntent createAlarmIntent(Context context) {
        Intent alarmIntent = new Intent(context, TfAlarmReceiver.class);
        alarmIntent.setAction(ACTION_ALARM_LOCATION);
        return PendingIntent.getBroadcast(context, 0, alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
