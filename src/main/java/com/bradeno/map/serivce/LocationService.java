/*
 * Android service that drives the map SDK's LocationClient and publishes each result as a local
 * broadcast: ACTION_LOCATION for a usable fix, ACTION_LOCATION_EXCEPTION otherwise. Commands
 * arrive as start intents: isClose stops the client, interval with isLoop sets repeating scans,
 * and ACTION_CALL_CPU marks an alarm wake-up that asks for a single fix. The location callback and
 * the screen receiver share the locating, waitingForScreenOn and gpsUnavailable flags. Screen-off,
 * or losing GPS while scanning, swaps continuous scanning for alarm-driven single fixes, and
 * screen-on resumes scanning if GPS was usable.
 */
package com.bradeno.map.serivce;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.ErrorReporter;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.map.wakelock.WakeController;

import java.util.HashMap;
import java.util.Map;

public class LocationService extends Service {

	public static final String ACTION_LOCATION = "com.bradeno.map.service.location";
	public static final String ACTION_LOCATION_EXCEPTION = "com.bradeno.map.service.location.exception";
	public static final String EXTRA_LOCATION_DATA = "locationData";
	public static final String EXTRA_LOCATION_BD = "locationData_bd";
	public static final String EXTRA_LOCATION_TYPE = "locationType";

	/**
	 * This action is set on the alarm's PendingIntent so onStartCommand can tell an alarm wake-up
	 * from a client command.
	 */
	private static final String ACTION_CALL_CPU = "com.basic.api.MqttService.action_call_cpu";

	private LocationClient locationClient;
	private LocationClientOption locationOption;
	private LocationCallback locationListener;

	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	ScreenStateReceiver screenReceiver = new ScreenStateReceiver();

	/**
	 * Set when a fix is requested, or while scanning to when the next scan is due; a good fix
	 * more than 60 s later is reported as slow.
	 */
	private long lastRequestTime;

	//定位间隔，默认一分钟
	private int scanInterval = 60;

	/**
	 * Receives the alarm PendingIntent in scheduleAlarm; it is disabled in startLocating and
	 * onDestroy, and enabled when switching to background fixes.
	 */
	private WakeController alarmScheduler = new WakeController();

	// GPS信号是否不可用
	private boolean gpsUnavailable;
	// 是否正在进行gps定位
	private boolean locating;
	// 是否正在等屏幕打开
	private boolean waitingForScreenOn;

	@Override
	public void onCreate() {
		super.onCreate();
		initLocationClient();
		// 注册开屏、锁屏广播
		IntentFilter intent = new IntentFilter();
		intent.addAction(Intent.ACTION_SCREEN_ON);
		intent.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(screenReceiver, intent);
	}

	private void initLocationClient() {
		// 构造定位对象
		locationClient = new LocationClient(getApplicationContext());
		// 设置定位参数
		locationOption = new LocationClientOption();
		// bd09ll asks for coordinates in the SDK's own lat/lng system. Address lookup feeds
		// saveAddress and the address put into LocationInfo.
		locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		locationOption.setCoorType("bd09ll");
		locationOption.setIsNeedAddress(true);
		locationClient.setLocOption(locationOption);
		// 定义定位回调监听器
		locationListener = new LocationCallback();
		locationClient.registerLocationListener(locationListener);
	}

	/**
	 * Besides the period, this marks the service as continuously locating. The SDK takes
	 * milliseconds, so 120 s becomes 120000.
	 */
	private void setScanInterval(int scanInterval) {
		this.scanInterval = scanInterval;
		locating = true;
		locationOption.setScanSpan(scanInterval * 1000);
		locationClient.setLocOption(locationOption);
	}

	// 屏幕状态改变广播接收器
	class ScreenStateReceiver extends BroadcastReceiver {

		String screenOnAction = "android.intent.action.SCREEN_ON";
		String screenOffAction = "android.intent.action.SCREEN_OFF";

		@Override
		public void onReceive(Context context, Intent intent) {
			String myAction = intent.getAction();
			if (screenOnAction.equals(myAction)) {
				// Resumes scanning only if a background fix was scheduled and the last fix had
				// usable GPS.
				if (!gpsUnavailable && waitingForScreenOn) {
					waitingForScreenOn = false;
					startLocating(true, scanInterval);
				}
			} else if (screenOffAction.equals(myAction)) {
				// Only while scanning continuously: switches to one immediate fix plus an alarm
				// for the next one.
				if (locating) {
					// 通过定时器触发下次定位
					alarmScheduler.setEnabled(LocationService.this.getApplication(), true);
					requestLocationInBackground();
				}
			}
		}
	}

	private class LocationCallback implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation info) {
			// Reports code 45404 on every callback, before any checks.
			ErrorReporter.report(getApplicationContext(), 45404, null, new Throwable("all"));
			// A callback that arrives while not scanning continuously (a single or alarm fix)
			// stops the client, so it stays off until the next request.
			if (!locating) {
				locationClient.stop();
			}
			int locationType = -1;
			if (info != null) {
				locationType = info.getLocType();
				int gpsStatus = info.getGpsAccuracyStatus();
				LogUtil.log("-----gpsStatus----" + gpsStatus);

				// Only accuracy status 1 or 2 counts as usable GPS; any other value sets the flag.
				gpsUnavailable = (gpsStatus != 1 && gpsStatus != 2);

				// If GPS is lost while scanning and not already backgrounded, this stops the
				// client and falls back to alarm fixes; the fix in hand is still processed below.
				if (gpsUnavailable && locating && !waitingForScreenOn) {
					locationClient.stop();
					// 通过定时器触发下次定位
					alarmScheduler.setEnabled(LocationService.this.getApplication(), true);
					requestLocationInBackground();
				}

				String time = "type:" + locationType + " ----info: " + info.getTime() + "\n" + info.getLongitude();
				LogUtil.log("14500", time);

				// Only GPS, network and offline fixes with positive coordinates that are not
				// Double.MIN_VALUE count as a success. A zero or negative latitude or longitude,
				// another type, or a null info goes to the exception broadcast at the end.
				if (locationType == BDLocation.TypeGpsLocation || locationType == BDLocation.TypeNetWorkLocation || locationType == BDLocation.TypeOffLineLocation) {
					//gps定位结果或者网络定位结果
					if (info.getLatitude() > 0 && info.getLongitude() > 0 && info.getLatitude() != Double.MIN_VALUE && info.getLongitude() != Double.MIN_VALUE) {
						info.getTime();
						saveAddress(info);
						// Stored as "lat-lng"; for example, 39.9 and 116.4 give "39.9-116.4".
						SharedPrefs.put("latLng", info.getLatitude() + "-" + info.getLongitude());
						SharedPrefs.put("baidu_latlng", info.getLatitude() + "-" + info.getLongitude());
						Intent intent = new Intent(ACTION_LOCATION);
						intent.putExtra(EXTRA_LOCATION_BD, info);
						intent.putExtra(EXTRA_LOCATION_TYPE, locationType);
						broadcastLocation(intent);

						// After a scan-period push of lastRequestTime, a fix up to 60 s late still
						// passes. With a 120 s interval, the next fix must arrive within 180 s of
						// this one to avoid a report.
						long now = System.currentTimeMillis();
						if (now - lastRequestTime > 60 * 1000) {
							ErrorReporter.report(getApplicationContext(), 45401, null, new Throwable("time out: " + (now - lastRequestTime)));
						}
						if (locating) {
							lastRequestTime = now + scanInterval * 1000L;
						}
						return;
					}
				}
			}
			// On the failure path, a null info keeps the type at -1.
			ErrorReporter.report(getApplicationContext(), 45402, null, new Throwable("fail: " + (info == null ? null : info.getLocTypeDescription())));
			Intent intent = new Intent(ACTION_LOCATION_EXCEPTION);
			intent.putExtra(EXTRA_LOCATION_BD, info);
			intent.putExtra(EXTRA_LOCATION_TYPE, locationType);
			broadcastLocation(intent);
		}
	}

	private void broadcastLocation(Intent intent) {
		// Sync send delivers to registered receivers before returning.
		LocalBroadcastManager.getInstance(LocationService.this).sendBroadcastSync(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(screenReceiver);

		// Turning off alarm wake-ups and clearing both flags means any late callback stops the
		// client.
		alarmScheduler.setEnabled(this, false);
		waitingForScreenOn = false;
		locating = false;

		if (locationClient != null && locationClient.isStarted()) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
	}

	/**
	 * Left empty because super.onStartCommand calls onStart; all handling is in onStartCommand.
	 */
	@Override
	public void onStart(Intent intent, int startId) {
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		if (intent != null) {
			String action = intent.getAction();
			if (ACTION_CALL_CPU.equals(action)) {
				//表示alarmmanager调用
				LogUtil.log("----alarm--------");
				// The wake lock is taken and the next alarm scheduled before the request, so the
				// alarm chain goes on even if this fix fails.
				alarmScheduler.acquireWakeLock(this, scanInterval);
				
				scheduleAlarm();
				
				// A stopped client is restarted with scan span 0 so it does not keep scanning; a
				// running one is just asked for one fix.
				if (!locationClient.isStarted()) {
					locationOption.setScanSpan(0);
					locationClient.setLocOption(locationOption);
					locationClient.start();
				} else {
					locationClient.requestLocation();
				}

				lastRequestTime = System.currentTimeMillis();
			} else {
				// Non-alarm intents carry either isClose or the interval and isLoop extras.
				boolean isClose = intent.getBooleanExtra("isClose", false);
				if (isClose) {
					locating = false;
					waitingForScreenOn = false;
					if (locationClient.isStarted()) {
						locationClient.stop();
					}
				} else {
					// Missing extras give interval 0 and isLoop false, which asks for a fix
					// without changing the scan period.
					int interval = intent.getIntExtra("interval", 0);
					boolean isLoop = intent.getBooleanExtra("isLoop", false);
					startLocating(isLoop, interval);
				}

			}
		}
		// Not sticky: if the process is killed, the service is not restarted until the next start
		// command.
		return Service.START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Builds "province-city-district", skipping empty parts. Each name is looked up in its table
	 * and otherwise used as given, with the province stripped of 省 and 市. Saves this string, a
	 * version with the street appended, and a city-district pair.
	 */
	private void saveAddress(BDLocation locInfo) {
		StringBuilder addressBuilder = new StringBuilder();

		if (!TextUtils.isEmpty(locInfo.getProvince())) {
			String province = locInfo.getProvince();
			String provinceName = PROVINCE_NAMES.get(province);
			if (TextUtils.isEmpty(provinceName)) {
				provinceName = province.replace("省", "").replace("市", "");
			}
			addressBuilder.append(provinceName);
		}
		if (!TextUtils.isEmpty(locInfo.getCity())) {
			String city = locInfo.getCity();
			String cityName = CITY_NAMES.get(city);
			if (TextUtils.isEmpty(cityName)) {
				cityName = city;
			}
			// An empty province leaves a leading "-"; for example, a city X alone gives "-X".
			addressBuilder.append("-").append(cityName);
		}

		if (!TextUtils.isEmpty(locInfo.getDistrict())) {
			String district = locInfo.getDistrict();
			String districtName = DISTRICT_NAMES.get(district);
			if (TextUtils.isEmpty(districtName)) {
				districtName = district;
			}
			addressBuilder.append("-").append(districtName);
		}

		if (!TextUtils.isEmpty(locInfo.getStreet())) {
			SharedPrefs.put("gpsLocationAddressStreet", addressBuilder.toString() + "-" + locInfo.getStreet());
		}
		if (!TextUtils.isEmpty(addressBuilder)) {
			SharedPrefs.put("gpsLocationAddress", addressBuilder.toString());
		}

		// Uses the raw city and district names, not the table lookups.
		if (!TextUtils.isEmpty(locInfo.getCity()) && !TextUtils.isEmpty(locInfo.getDistrict())) {
			String cityRegionAddr = locInfo.getCity() + "-" + locInfo.getDistrict();
			SharedPrefs.put("GPS_LOCATION_ADDRESS_CITY_REGION", cityRegionAddr);
		}
	}

	/**
	 * Asks for one fix now, marks scanning as off and waiting for screen-on, and schedules the
	 * next alarm.
	 */
	private void requestLocationInBackground() {
		locationClient.requestLocation();
		locating = false;
		waitingForScreenOn = true;
		
		scheduleAlarm();
	}

	private void scheduleAlarm() {
		Intent intentToCallCpu = new Intent(this, LocationService.class);
		intentToCallCpu.setAction(ACTION_CALL_CPU);
		PendingIntent pi = PendingIntent.getService(this, 0, intentToCallCpu, 0);

		// The delay is in milliseconds; for example, a 60 s interval gives 60000.
		alarmScheduler.scheduleAlarm(this, pi, scanInterval * 1000);
	}

	private void startLocating(boolean isLoop, int interval) {
		// Resets the late-fix clock and cancels alarm wake-ups before the client is started or
		// asked for a fix.
		lastRequestTime = System.currentTimeMillis();

		alarmScheduler.setEnabled(this, false);

		//判断是否循环开始的
		if (isLoop && interval > 10) {
			setScanInterval(interval);
		}
		if (!locationClient.isStarted()) {
			locationClient.start();
		} else {
			locationClient.requestLocation();
		}
	}

	/**
	 * Name tables for saveAddress. They are empty and this class never fills them, so every lookup
	 * falls back to the raw name.
	 */
	private static Map<String, String> PROVINCE_NAMES = new HashMap<String, String>() {{
	}};
	private static Map<String, String> DISTRICT_NAMES = new HashMap<String, String>() {{
	}};
	private static Map<String, String> CITY_NAMES = new HashMap<String, String>() {{
	}};
}
