/*
 * Forwards only the GPS alarm-location action to AppInitHelper with the application context and
 * ignores any other action.
 */
package com.bradeno.tradedriver.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradeno.tradedriver.common.manager.AppInitHelper;

public class TfAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if("tf56.tradedriver.gps.alarmlocation".equals(action)){
            AppInitHelper.onLocationAlarm(context.getApplicationContext());
        }
    }
}
