/*
 * Dispatches on two custom broadcast actions: one starts the GPS service with an upload-location
 * request, and the other restarts the XMPP service when needed.
 */
package tf56.tradedriver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tf56.tradedriver.helper.XmppServiceHelper;
import tf56.tradedriver.service.GPSService;
import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.util.TradeDriverHelper;

/**
 * The older version's alarms (GpsServiceHelper, XmppServiceHelper): the hourly one starts the
 * location upload, the ten-minute one logs the chat in again when its connection is down.
 */
public class UCAlarmReceiver extends BroadcastReceiver {

    static final String ACTION_LOCATION = "tf56.tradedriver.gps.alarmlocation";
    static final String ACTION_MESSAGE = "tf56.tradedriver.message.alarmMessage";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Comparing from the constant side means a null action matches neither branch, and any
        // other action is ignored.
        if (ACTION_LOCATION.equals(intent.getAction())) {
            Intent service = new Intent(context, GPSService.class);
            service.putExtra("action", GPSService.GpsAction.uploadLocation.toString());
            context.startService(service);
        } else if (ACTION_MESSAGE.equals(intent.getAction())) {
            // A connected client is left alone. Only a null or disconnected shared client triggers
            // a new start, using the stored operator id and the "userMd5Password" preference,
            // which is null if it was never saved.
            if (CacheManager.xmppClient == null || !CacheManager.xmppClient.isConnected()) {
                XmppServiceHelper.startXmppService(context, TradeDriverHelper.getOperatorId(),
                        SharedPrefs.getString("userMd5Password", null));
            }
        }
    }
}
