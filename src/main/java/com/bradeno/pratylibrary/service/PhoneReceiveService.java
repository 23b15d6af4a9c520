/*
 * Keeps the call-tip receiver registered while the process runs, and keeps the service in the
 * foreground. The receiver is created only for the TRADEOWNER product, and onDestroy unregisters
 * it. onStartCommand starts the foreground state with a bare Notification, first starting
 * GrayInnerService on API 18 and later, which takes and then drops the same notification id.
 */
package com.bradeno.pratylibrary.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;

import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.receiver.PhoneReceiver;

public class PhoneReceiveService extends Service {
    private static final int NOTIFICATION_ID = 1001;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private PhoneReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // Other products get no receiver, so receiver stays null.
        if (AppConfig.currentProduct == TFPartyClient.Product.TRADEOWNER) {
            receiver = new PhoneReceiver();
            IntentFilter intentFilter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            intentFilter.addAction(PhoneReceiver.PARTY_INFO_SUCCESS_ACTION);
            registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Below API 18, startForeground runs directly with an empty Notification.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(NOTIFICATION_ID, new Notification());
        } else {
            try {
                // GrayInnerService is started first and uses the same NOTIFICATION_ID; exceptions
                // from either call are ignored.
                Intent innerIntent = new Intent(this, GrayInnerService.class);
                startService(innerIntent);
                startForeground(NOTIFICATION_ID, new Notification());
            } catch (Exception e) {
            }

        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Enters the foreground with the shared id, then stopForeground(true) removes that
     * notification and stopSelf ends the service within the same start command.
     */
    public static class GrayInnerService extends Service {

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(NOTIFICATION_ID, new Notification());
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers products that never registered a receiver, where
        // unregisterReceiver would throw.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
