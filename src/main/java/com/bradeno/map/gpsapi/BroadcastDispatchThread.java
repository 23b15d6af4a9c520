/*
 * Turns one broadcast from LocationService into listener callbacks on its own thread, away from
 * the receiver's thread. A location action becomes a LocationInfo, filled from the BDLocation
 * extra plus a mode code, and is delivered as a success. An exception action becomes a failure
 * carrying the location type and a description. Any other action is ignored.
 */
package com.bradeno.map.gpsapi;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.bradeno.map.serivce.LocationService;

class BroadcastDispatchThread extends Thread {

	final GpsLocationManager.LocationReceiver receiver;
	final Intent intent;

	BroadcastDispatchThread(GpsLocationManager.LocationReceiver receiver, Intent intent) {
		this.receiver = receiver;
		this.intent = intent;
	}

	@Override
	public void run() {
		super.run();
		String action = intent.getAction();
		// An absent type defaults to 0, which gives mode "3" below or is passed on as the error
		// code.
		int locationType = intent.getIntExtra(LocationService.EXTRA_LOCATION_TYPE, 0);
		Parcelable data = intent.getParcelableExtra(LocationService.EXTRA_LOCATION_BD);
		if (LocationService.ACTION_LOCATION.equals(action)) {
			LocationInfo info = new LocationInfo();
			// Without a BDLocation extra, the info is still sent, with only its mode set.
			if (data instanceof BDLocation) {
				BDLocation bdLocation = (BDLocation) data;
				info.setDatetime(bdLocation.getTime());
				info.setAddress(bdLocation.getAddrStr());
				info.setLatitude(bdLocation.getLatitude());
				info.setLongitude(bdLocation.getLongitude());
			}

			// A GPS fix gives "1", an offline fix "2", and any other type (network, or 0 when
			// missing) "3".
			String mode = "";
			if (locationType == BDLocation.TypeGpsLocation) {
				mode = "1";
			} else if (locationType == BDLocation.TypeOffLineLocation) {
				mode = "2";
			} else {
				mode = "3";
			}
			info.setMode(mode);

			receiver.outer.notifyListeners(true, info, 0, null);
		} else if (LocationService.ACTION_LOCATION_EXCEPTION.equals(action)) {
			String errInfo = "";
			if (data instanceof BDLocation) {
				BDLocation bdLocation = (BDLocation) data;
				errInfo = bdLocation.getLocTypeDescription();
			}
			// Falls back to a fixed message when there is no BDLocation extra or its description
			// is empty.
			if (TextUtils.isEmpty(errInfo)) {
				errInfo = "你关闭了访问定位的权限，请在系统中打开";
			}

			receiver.outer.notifyListeners(false, null, locationType, errInfo);
		}
	}
}
