/*
 * Keeps background work running by two means: acquireWakeLock takes a partial wake lock on a
 * separate thread, and scheduleAlarm sets a one-shot wake-up alarm only while enabled.
 * setEnabled(false) cancels the last PendingIntent given to scheduleAlarm.
 */
package com.bradeno.map.wakelock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.PowerManager;

import com.bradeno.baselib.utils.LogUtil;

public class WakeController {
	private long intervalMillis= 5*60*1000;
	private boolean enabled;
	private PendingIntent alarmIntent;

	public void acquireWakeLock(Context context,int delay){
		PowerManager manager =(PowerManager) context.getSystemService(Context.POWER_SERVICE);
		WakeLockThread wakelockThread= new WakeLockThread(this, manager);
		wakelockThread.start();
	}
	
	public void scheduleAlarm(Context context,PendingIntent intent,long delayMills){
		// The intent is stored even when disabled, so a later setEnabled(false) can cancel it.
		this.alarmIntent=intent;
		AlarmManager alarmManager=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		if(enabled){
			LogUtil.log("----call cpu--------");
			// Fires at wall-clock time now plus delay and wakes the device; for example, a delay
			// of 300000 fires five minutes from now.
			alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+delayMills, intent);
		}
	}
	
	public void setEnabled(Context context,boolean enabled){
		this.enabled=enabled;
		if(!this.enabled&&this.alarmIntent!=null){
			AlarmManager alarmManager=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			alarmManager.cancel(this.alarmIntent);
		}
	}
}
