/*
 * Takes a partial wake lock on its own thread, keeping the CPU running for up to 60 seconds.
 */
package com.bradeno.map.wakelock;

import android.os.PowerManager;

class WakeLockThread extends Thread{

	final PowerManager powerManager;
	final WakeController controller;
	
	WakeLockThread(WakeController wakeController,PowerManager powerManager){
		this.controller=wakeController;
		this.powerManager=powerManager;
	}
	
	@Override
	public void run() {
		super.run();
		PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "OnlineService");
		if(!wakeLock.isHeld()){
			// The lock is never released explicitly; the 60000 ms timeout releases it.
			wakeLock.acquire(60*1000);
		}
	}
}
