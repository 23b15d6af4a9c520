/*
 * Static entry points for location work. They start GPSService with an "action" extra naming a
 * GpsAction, manage a repeating alarm that broadcasts the party and operator ids to
 * UCAlarmReceiver, forward price and text updates to CacheManager.findGoodsDetailCallback, and
 * open the route screen. Scheduling and cancelling build the same intent shape, so they address
 * one PendingIntent. stopGpsService cancels that alarm before stopping the service.
 */
package tf56.tradedriver.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bradeno.tradedriver.common.ui.SeeRouterActivity;

import tf56.tradedriver.model.PriceRange;
import tf56.tradedriver.receiver.UCAlarmReceiver;
import tf56.tradedriver.service.GPSService;
import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.storage.SharedPrefs;

public class GpsServiceHelper {
    /**
     * The context is not used; the value comes from shared preferences and is 60 when none was
     * stored.
     */
    public static int getUpdateFrequency(Context context){
        return SharedPrefs.getInt("updateFrequency", 60);
    }

    public static void setUpdateFrequency(int frequency){
        SharedPrefs.putInt("updateFrequency",frequency);
    }

    public static void startGpsService(Context context) {
        Intent intent = new Intent(context,GPSService.class);
        intent.putExtra("action",GPSService.GpsAction.getCurrentLocation.toString());
        context.startService(intent);
    }

    public static void startAddressQuery(Context context,String longitude,String latitude){
        Intent intent = new Intent(context,GPSService.class);
        intent.putExtra("action",GPSService.GpsAction.getCurrentAddress.toString());
        intent.putExtra("longitude",longitude);
        intent.putExtra("latitude",latitude);
        context.startService(intent);
    }

    /**
     * Both ids are required. If either is missing nothing changes, and an alarm that is already
     * scheduled keeps running.
     */
    public static void startLocationAlarm(Context context,String partyid, String operatorid) {
        if(TextUtils.isEmpty(partyid) || TextUtils.isEmpty(operatorid)){
            return;
        }
        // Cancelling first means the new ids and start time replace any earlier alarm.
        cancelLocationAlarm(context);
        scheduleLocationAlarm(context, partyid, operatorid);
    }

    private static void scheduleLocationAlarm(Context context, String partyid, String operatorid) {
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, UCAlarmReceiver.class);
        alarmIntent.putExtra("partyid",partyid);
        alarmIntent.putExtra("operatorid",operatorid);
        alarmIntent.setAction("tf56.tradedriver.gps.alarmlocation");
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The first broadcast fires 5 seconds from now, then every 3,600,000 ms (one hour). The
        // wakeup type lets it fire while the device sleeps.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + 5000L,
                3600000, pi);
    }

    private static void cancelLocationAlarm(Context context) {
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        // This intent has no extras and still matches the scheduled one, because PendingIntent
        // matching compares action, component and request code 0 and ignores extras.
        Intent alarmIntent = new Intent(context, UCAlarmReceiver.class);
        alarmIntent.setAction("tf56.tradedriver.gps.alarmlocation");
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pi);
    }

    public static void stopGpsService(Context context) {
        cancelLocationAlarm(context);
        Intent intent = new Intent(context,GPSService.class);
        context.stopService(intent);
    }

    /**
     * arg1 tells the receiver the payload type: 1 carries a PriceRange, and 2 (sendTextMessage)
     * carries a String. With no callback registered, the update is dropped.
     */
    public static void sendStatusMessage(PriceRange price){
        if(CacheManager.findGoodsDetailCallback != null){
            Message msg = new Message();
            msg.arg1 = 1;
            msg.obj = price;
            CacheManager.findGoodsDetailCallback.sendMessage(msg);
        }
    }

    public static void sendTextMessage(String msgText){
        if(CacheManager.findGoodsDetailCallback != null){
            Message msg_order = new Message();
            msg_order.arg1 = 2;
            msg_order.obj = msgText;
            CacheManager.findGoodsDetailCallback.sendMessage(msg_order);
        }
    }

    public static void openRouterActivity(Context context,String start, String end) {
        Intent routerIntent = new Intent();
        routerIntent.setClass(context, SeeRouterActivity.class);
        routerIntent.putExtra("start", start);
        routerIntent.putExtra("end", end);
        context.startActivity(routerIntent);
    }
}
