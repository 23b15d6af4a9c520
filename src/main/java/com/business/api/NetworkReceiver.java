/*
 * Turns screen-on and connectivity broadcasts into a login request to the app's service. Screen-on
 * always triggers it. Any other broadcast triggers it only when the mobile or Wi-Fi network
 * reports connected, so losing connectivity does nothing here. Reconnecting is left to the service
 * that handles the login action.
 */
package com.business.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.business.push.AppLogger;
import com.bradeno.tradedriver.common.service.BradenoService;

/**
 * 网络状态变化广播接收器
 */
public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {//屏幕打开
            AppLogger.log("Screen On!");
            startLoginService(context);
        } else {//网络状态变化
            // Any action other than screen-on is treated as a connectivity change. Either
            // NetworkInfo can be null when the device lacks that network type, hence the null
            // checks.
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = connMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if ((wifiNetInfo != null && wifiNetInfo.isConnected()) || (mobNetInfo != null && mobNetInfo.isConnected())) {
                AppLogger.log("network changed!");
                startLoginService(context);
            }
        }
    }

    /**
     * Sends the login action to BradenoService on every qualifying broadcast, so repeated
     * broadcasts send it repeatedly.
     */
    private void startLoginService(Context context) {
        Intent service = new Intent(context, BradenoService.class);
        service.setAction("com.basic.api.MqttService.action_login");
        context.startService(service);
    }

}
