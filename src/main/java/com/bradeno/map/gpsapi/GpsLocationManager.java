/*
 * Process-wide singleton that starts and stops LocationService and fans the service's local
 * broadcasts out to registered LocationListeners. Call setContext before the other methods,
 * because each of them uses the stored context to build intents and reach LocalBroadcastManager. A
 * LocationReceiver is registered on the first start or interval change and dropped on stop. Each
 * broadcast it gets is handed to a new BroadcastDispatchThread, which calls back into
 * notifyListeners. Access to the listener list goes through the lock field.
 */
package com.bradeno.map.gpsapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.bradeno.map.serivce.LocationService;

import java.util.ArrayList;

public class GpsLocationManager implements LocationController {

	private static ArrayList<LocationListener> listeners = new ArrayList<LocationListener>();
	private LocationReceiver receiver;
	private Context context;

	private byte[] lock = new byte[0];
	/**
	 * The default is 20 minutes in seconds (1200); only setInterval replaces it, and only with a
	 * value of 60 or more.
	 */
	private int interval = 20 * 60;

	private IntentFilter filter;

	class LocationReceiver extends BroadcastReceiver {

		/**
		 * Lets the dispatch thread reach this manager's notifyListeners.
		 */
		final GpsLocationManager outer = GpsLocationManager.this;

		@Override
		public void onReceive(Context context, Intent intent) {
			// Dispatch runs on a new thread, so onReceive returns at once and the service's
			// synchronous send does not wait for listeners.
			BroadcastDispatchThread dispatchThread = new BroadcastDispatchThread(this, intent);
			dispatchThread.start();
		}
	}

	public void addListener(LocationListener listener) {
		synchronized (lock) {
			// Duplicates are skipped, so each listener is called once per event.
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	public void removeListener(LocationListener listener) {
		synchronized (lock) {
			listeners.remove(listener);
		}
	}

	/**
	 * Listeners run inside the lock, over a copy of the list, so a callback may remove itself
	 * (as the square does on its first fix).
	 */
	final void notifyListeners(boolean success, LocationInfo info,int errorCode,String errorInfo) {
		synchronized (lock) {
			for (LocationListener listener : new ArrayList<LocationListener>(listeners)) {
				if (success){
					listener.onLocationChanged(info);
				} else{
					listener.onLocationError(errorCode,errorInfo);
				}
			}
		}
	}

	/**
	 * The holder class delays creating the instance until getInstance first runs, and class
	 * initialisation ensures it is created only once.
	 */
	static class SingletonHolder {
		public static GpsLocationManager instance = new GpsLocationManager();
	}

	public static GpsLocationManager getInstance() {
		return SingletonHolder.instance;
	}

	private GpsLocationManager() {
		filter = new IntentFilter();
		filter.addAction(LocationService.ACTION_LOCATION);
		filter.addAction(LocationService.ACTION_LOCATION_EXCEPTION);
	}

	@Override
	public void setContext(Context ctx) {
		this.context = ctx;
	}

	@Override
	public void startLocation() {
		Intent intent = new Intent(context, LocationService.class);
		// Records whether this call does the registering, so a failed start only undoes its own
		// registration and keeps one made earlier by setInterval or a previous start.
		boolean registering = receiver == null;
		registerLocationReceiver();
		try {
			context.startService(intent);
		} catch (Exception e) {
			if (registering) {
				unregisterLocationReceiver();
			}
			// A start failure reaches listeners as an error with code 0 and the exception text.
			notifyListeners(false, null, 0, e.toString());
		}
	}

	@Override
	public void stopLocation() {
		Intent intent = new Intent(context, LocationService.class);
		// The service checks isClose and stops its location client when it is set.
		intent.putExtra("isClose", true);
		// The receiver is removed first, so no later broadcast reaches listeners.
		unregisterLocationReceiver();
		try {
			context.startService(intent);
		} catch (Exception e) {
		}
	}

	private void registerLocationReceiver() {
		if (receiver == null) {
			receiver = new LocationReceiver();
			LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
		}
	}

	private void unregisterLocationReceiver() {
		if (receiver != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
			receiver = null;
		}
	}

	@Override
	public void setInterval(int second) {
		// Values under 60 are ignored: no receiver, no intent, and the interval is unchanged. For
		// example, 30 does nothing, while 300 sends interval 300 with isLoop true.
		if (second >= 60) {
			registerLocationReceiver();
			interval = second;
			Intent intent = new Intent(context, LocationService.class);
			intent.putExtra("interval", interval);
			intent.putExtra("isLoop", true);
			try {
				context.startService(intent);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void updateInterval(int second) {
		setInterval(second);
	}
}
