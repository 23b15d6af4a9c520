/*
 * Posts a notification whose tap either opens an activity or sends a broadcast; the two public
 * methods differ only in how the PendingIntent is built. Each builds the notification with fixed
 * icons and color and sets a blinking LED. Sound and a vibration pattern are added only if shake
 * is non-zero and more than 2000 ms have passed since the last vibration, tracked in the shared
 * lastVibrateTime. A full wake lock is held briefly around notify() to turn the screen on. Both
 * methods post under notificationId, which this class never changes, so each new notification
 * replaces the previous one.
 */
package com.bradeno.tradedriver.contact.util;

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
import com.bradeno.baselib.utils.LogUtil;

import java.util.HashMap;

import tf56.tradedriver.test.R;

/**
 * 通知工具
 */
@NBSInstrumented
public class NotificationHelper {
    /**
     * This value serves both as the notification id and as the PendingIntent request code. With
     * FLAG_UPDATE_CURRENT, a later call whose intent matches updates the extras of the existing
     * PendingIntent instead of creating a new one.
     */
    private static int notificationId = 0;
    /**
     * Epoch millis of the last vibration. 0 means none has happened yet, which lets the first
     * shaking call through regardless of elapsed time.
     */
    private static long lastVibrateTime = 0;

    private static int idLimit = 100000;
    /**
     * 通知缓存
     */
    private static HashMap<String, Integer> notifyCache = new HashMap<String, Integer>();
    /**
     * 通知id缓存
     */
    public static HashMap<String, Integer> notifyIds = new HashMap<String, Integer>();

    /**
     * 显示activity通知
     *
     * @param title  通知标题
     * @param text   通知内容
     * @param intent 点击后跳转的intent（一般是activiy）
     * @param shake  是否震动
     */
    public static void showActivityNotification(Context context, CharSequence title, CharSequence text,
                                                Intent intent, int shake) {

        LogUtil.log("notify2", "notify2");

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context);

        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                NotificationHelper.notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = builder
                .setSmallIcon(R.Drawable2.notify_small_icon)
                .setColor(Color.parseColor("#EAA935"))
                .setTicker(text)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
                        R.Drawable2.notify_large_icon))
                .setContentTitle(title).setContentText(text)
                .setContentIntent(pendingIntent).build();

        notification.flags |= Notification.FLAG_ONGOING_EVENT;


        notification.flags = Notification.FLAG_AUTO_CANCEL;// 当点击通知时，设置为自动清理

        // For example, after a vibration at t=10000, a call at t=11500 (1500 ms later) stays
        // silent, while one at t=12500 (2500 ms later) vibrates again. A shake value of 0 always
        // skips this block.
        if (shake != 0
                && (lastVibrateTime == 0 || (System.currentTimeMillis() - lastVibrateTime) > 2000)) {// 增加震动

            // Plain assignment resets defaults, so sound and vibrate are the only defaults before
            // the lights are added below.
            notification.defaults = Notification.DEFAULT_SOUND;
            lastVibrateTime = System.currentTimeMillis();

            notification.defaults |= Notification.DEFAULT_VIBRATE;
            // Android reads the pattern as alternating wait and vibrate times in ms: wait 2000,
            // vibrate 1000, wait 2000, vibrate 2000, wait 1000, vibrate 2000.
            long[] patter = {2000, 1000, 2000, 2000, 1000, 2000};
            notification.vibrate = patter;

        }


        PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, and
        // ON_AFTER_RELEASE keeps it on briefly after release. This lets the short hold around
        // notify() still light the display.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "");
        if (wl != null && wl.isHeld()) {
            wl.release();
        }
        if (wl != null) {
            wl.acquire();
        }

        notification.flags |= Notification.FLAG_SHOW_LIGHTS;

        notification.defaults |= Notification.DEFAULT_LIGHTS;

        // The LED is opaque red, on for 1000 ms and off for 1000 ms.
        notification.ledARGB = 0xFFFF0000;

        notification.ledOnMS = 1000;//闪光时间，毫秒

        notification.ledOffMS = 1000;

        notificationManager.notify(NotificationHelper.notificationId,
                notification);

        // Releasing right after notify() keeps the full wake lock from staying held once the
        // method returns.
        if (wl != null && wl.isHeld()) {
            wl.release();
        }


    }

    /**
     * 显示广播通知
     *
     * @param title  通知标题
     * @param text   通知内容
     * @param intent 点击后发送的广播intent
     * @param shake  是否震动
     */
    public static void showBroadcastNotification(Context context, CharSequence title, CharSequence text,
                                                 Intent intent, int shake) {

        LogUtil.log("notify3", "notify3");

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context);

        // Follows the same flow as showActivityNotification, except that a tap sends the intent as
        // a broadcast instead of starting an activity.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                NotificationHelper.notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = builder
                .setSmallIcon(R.Drawable2.notify_small_icon)
                .setColor(Color.parseColor("#EAA935"))
                .setTicker(text)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(
                        NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
                                R.Drawable2.notify_large_icon))
                .setContentTitle(title).setContentText(text)
                .setContentIntent(pendingIntent).build();

        notification.flags |= Notification.FLAG_ONGOING_EVENT;


        notification.flags |= Notification.FLAG_AUTO_CANCEL;// 当点击通知时，设置为自动清理


        // Shares lastVibrateTime with the activity variant, so a vibration from either method
        // silences both for the next 2000 ms.
        if (shake != 0
                && (lastVibrateTime == 0 || (System.currentTimeMillis() - lastVibrateTime) > 2000)) {// 增加震动

            notification.defaults = Notification.DEFAULT_SOUND;
            lastVibrateTime = System.currentTimeMillis();

            notification.defaults |= Notification.DEFAULT_VIBRATE;
            long[] patter = {2000, 1000, 2000, 2000, 1000, 2000};
            notification.vibrate = patter;

        }


        PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "");

        if (wl != null && wl.isHeld()) {
            wl.release();
        }

        if (wl != null) {
            wl.acquire();
        }

        notification.flags |= Notification.FLAG_SHOW_LIGHTS;

        notification.defaults |= Notification.DEFAULT_LIGHTS;

        notification.ledARGB = 0xFFFF0000;

        notification.ledOnMS = 1000;//闪光时间，毫秒

        notification.ledOffMS = 1000;

        notificationManager.notify(NotificationHelper.notificationId,
                notification);

        if (wl != null && wl.isHeld()) {
            wl.release();
        }

    }

}
