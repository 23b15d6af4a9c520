/*
 * Schedules a broadcast of ALARM_ACTION through AlarmManager. scheduleAlarm builds and stores the
 * shared PendingIntent, setWindowAlarm re-arms it and cancelAlarm cancels it, so scheduleAlarm
 * must run before the other two.
 */
package tf56.wallet.dialog;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class AlarmManagerUtil {
	public static final String ALARM_ACTION = "tf56.wallet.broadcast.AlarmBroadcast";
  public static Intent alarmIntent = new Intent(ALARM_ACTION);
  public static PendingIntent pendingIntent;
  public static String  TAG = "AlarmManagerUtil.class";
  /**window级闹钟*/
  public static void setWindowAlarm(Context context, long repeatTime) {
      AlarmManager sysAlarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      // On API 19 and later the alarm fires only once, so it has to be re-armed after each firing.
      // Below API 19 this method does nothing, because scheduleAlarm already set a repeating
      // alarm.
      if (Build.VERSION.SDK_INT >= 19) {
    	  sysAlarm.setWindow(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + repeatTime, 0, pendingIntent);
      }
  }

  /**取消闹钟*/
  public static void cancelAlarm(Context context) {
      AlarmManager sysAlarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      sysAlarm.cancel(pendingIntent);
  }
 
  /**设置闹钟*/
  public static void scheduleAlarm(Context context, int requestCode, long repeatTime) {
      AlarmManager sysAlarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with this request code.
      pendingIntent = PendingIntent.getBroadcast(context, requestCode, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
      if (Build.VERSION.SDK_INT >= 19) {
      	// A window of 0 fixes the trigger time: for example, a repeatTime of 60000 fires one
      	// minute from now.
      	sysAlarm.setWindow(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + repeatTime, 0, pendingIntent);
      }
      else{
      	// Before API 19 the first alarm fires at once and then repeats every repeatTime
      	// milliseconds.
      	sysAlarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), repeatTime, pendingIntent);
      }  
  }
}
