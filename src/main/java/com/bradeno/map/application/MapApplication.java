/*
 * Initializes the Baidu map SDK once, when the application process is created, before any activity
 * starts.
 */
package com.bradeno.map.application;

import android.app.Application;

import com.bradeno.map.control.BaiduMapController;

public class MapApplication extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
		// 初始化百度地图
		BaiduMapController.initSdk(this);
	}
	
}
