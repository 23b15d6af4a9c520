/*
 * Schedules a repeating wake-up alarm every five minutes and can keep the CPU awake for a given
 * number of seconds on a background thread.
 */
package com.business.wakeup;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.PowerManager;

public class AlarmScheduler {

    private long interval = 5 * 60 * 1000;// 5 分钟

    /**
     * Kept so cancelRepeating can cancel it; on an instance that never started an alarm,
     * cancelling does nothing.
     */
    private PendingIntent alarmIntent;

    public void holdWakeLock(Context context, int second) {
        // 创建一个 PowerManager 对象
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // 在子线程中持有 WakeLock 指定的秒数
        WakeLockThread thread = new WakeLockThread(pm, second);
        thread.start();
    }

    public void startRepeating(Context context, PendingIntent intent) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmIntent = intent;

        // RTC_WAKEUP wakes the device, and the first alarm fires one interval (300000 ms) from now
        // rather than immediately.
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, interval,
                intent);
    }

    public void cancelRepeating(Context context) {
        if (alarmIntent != null) {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            am.cancel(alarmIntent);
        }
    }
}
