/*
 * Posts a status-bar notification whose tap sends the given Intent as a broadcast, optionally with
 * sound and vibration, plus lights and a brief screen wake. The two public methods build the same
 * notification and differ only in the id used: showNotification always reuses id 0, so each call
 * replaces the previous one, while showIncrementalNotification takes a fresh id per call and keeps
 * earlier ones visible. Both read and update lastVibrateTime, so the sound throttle counts calls
 * to either method together.
 */
package com.business.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class NotificationHelper {

    /**
     * Private and never reassigned, so the notification id and its PendingIntent request code are
     * 0 on every call.
     */
    private static int notifyId = 0;// 唯一通知id
    /**
     * Time in ms of the last notification that got sound and vibration; 0 means none yet.
     */
    private static long lastVibrateTime = 0;
    /**
     * Next id for showIncrementalNotification, advanced after each post.
     */
    private static int nextId = 1;

    public static void showNotification(Context context, CharSequence nickText, CharSequence Text, Intent intent, int soundType) {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // FLAG_CANCEL_CURRENT with an unchanged request code cancels the earlier PendingIntent, so
        // only the newest Intent stays live for id 0.
        PendingIntent pi = PendingIntent.getBroadcast(context, notifyId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Notification notification;

        notification = builder
                .setSmallIcon(context.getResources().getIdentifier("icon_lujing", "drawable", context.getPackageName()))
                .setColor(Color.parseColor("#EAA935"))
                .setTicker(Text)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
                        context.getResources().getIdentifier("micon", "drawable", context.getPackageName())))// 应用图标
                .setContentTitle(nickText)// 设置通知标题
                .setContentText(Text)// 设置通知内容
                .setContentIntent(pi)
                .build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // Sound and vibration are added only when soundType is non-zero and more than 2000 ms have
        // passed since the last alert; e.g. a second call 1500 ms after the first posts silently
        // and leaves lastVibrateTime unchanged.
        if (soundType != 0 && (lastVibrateTime == 0 || System.currentTimeMillis() - lastVibrateTime > 2000)) {
            notification.defaults = Notification.DEFAULT_SOUND;
            lastVibrateTime = System.currentTimeMillis();
            // 加长震动
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            long[] longs = {2000, 1000, 2000, 2000, 1000, 2000};
            notification.vibrate = longs;

        }

        /**
         *亮屏的判断
         */
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, and
        // ON_AFTER_RELEASE keeps it on a little longer after the release below.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "");//灭屏唤醒

        if (wl != null && wl.isHeld())//判断是否持有全局唤醒锁
            wl.release();

        if (wl != null)
            wl.acquire();

        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.ledARGB = 0xffff0000;
        notification.ledOnMS = 1000;
        notification.ledOffMS = 1000;
        // The lock is acquired before this post and released right after it, so the screen is
        // woken for the notification itself.
        manager.notify(notifyId, notification);
        if (wl != null && wl.isHeld())
            wl.release();
    }

    // 每次使用新的通知id，不覆盖之前的通知
    public static void showIncrementalNotification(Context context, CharSequence nickText, CharSequence Text, Intent intent, int soundType) {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);


        // Each call uses a distinct request code, so every earlier notification keeps its own
        // PendingIntent and Intent.
        PendingIntent pi = PendingIntent.getBroadcast(context, nextId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        Notification notification;

        notification = builder
                .setSmallIcon(context.getResources().getIdentifier("icon_lujing", "drawable", context.getPackageName()))
                .setColor(Color.parseColor("#EAA935"))
                .setTicker(Text)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
                        context.getResources().getIdentifier("micon", "drawable", context.getPackageName())))// 应用图标
                .setContentTitle(nickText)// 设置通知标题
                .setContentText(Text)// 设置通知内容
                .setContentIntent(pi)
                .build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        if (soundType != 0 && (lastVibrateTime == 0 || System.currentTimeMillis() - lastVibrateTime > 2000)) {
            notification.defaults = Notification.DEFAULT_SOUND;
            lastVibrateTime = System.currentTimeMillis();
            // 加长震动
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            long[] longs = {2000, 1000, 2000, 2000, 1000, 2000};
            notification.vibrate = longs;

        }

        /**
         *亮屏的判断
         */
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "");//灭屏唤醒

        if (wl != null && wl.isHeld())//判断是否持有全局唤醒锁
            wl.release();

        if (wl != null)
            wl.acquire();

        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.ledARGB = 0xffff0000;
        notification.ledOnMS = 1000;
        notification.ledOffMS = 1000;
        // Post-increment: this notification takes the current id and the next call gets one
        // higher, e.g. ids 1, 2, 3 for three calls.
        manager.notify(nextId++, notification);
        if (wl != null && wl.isHeld())
            wl.release();
    }
}
