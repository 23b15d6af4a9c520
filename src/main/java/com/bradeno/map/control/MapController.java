package com.bradeno.map.control;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.bradeno.map.entity.CustomInfoWindow;
import com.bradeno.map.entity.MapOverlay;
import com.bradeno.map.listener.LocationListener;
import com.bradeno.map.listener.MapClickListener;
import com.bradeno.map.listener.OverlayListener;
import com.bradeno.map.listener.PointListener;

import java.util.List;

/**
 * 地图控制接口
 */
public interface MapController {

	/**
	 * 设置地图中心
	 * 
	 * @param lat
	 *            纬度
	 * @param lon
	 *            经度
	 */
	void setCenter(double lat, double lon);

	/**
	 * 设置地图中心
	 * 
	 * @param point
	 *            位置坐标
	 * @param zoom
	 *            缩放级别
	 */
	void setCenterWithZoom(LatLng point, float zoom);

	/**
	 * 开启地图定位功能
	 * 
	 * @param imgRes
	 *            显示自定义定位图标
	 * @param showRadius
	 *            是否使用跟随定位模式
	 */
	void startLocation(boolean showRadius, int imgRes);
	
	/**
	 * 开启地图定位功能
	 * @param showRadius
	 * @param imgRes
	 * @param zoom
	 */
	void startLocationWithZoom(boolean showRadius, int imgRes, float zoom);

	/**
	 * 清除地图覆盖物
	 */
	void clear();

	/**
	 * 设置地图覆盖物单击监听
	 * 
	 * @param listener
	 */
	void setMarkerClickListener(OverlayListener listener);

	/**
	 * 清除Marker单击触发的事件
	 */
	void clearMarkerClickListener();

	/**
	 * 放大
	 */
	void zoomIn();

	/**
	 * 缩小
	 */
	void zoomOut();

	/**
	 * 添加多个覆盖物
	 * 
	 * @param list
	 */
	void addOverlays(List<? extends MapOverlay> list);

	/**
	 * 添加单个覆盖物
	 * 
	 * @param overlay
	 */
	void addOverlay(MapOverlay overlay);

	/**
	 * 在地图上展示框
	 * 
	 * @param infoWindow
	 */
	void showInfoWindow(CustomInfoWindow infoWindow);
	
	/**
	 * 隐藏弹出框
	 */
	void hideInfoWindow();

	/**
	 * 绘制线段
	 * 
	 * @param list
	 */
	void drawPolyline(List<LatLng> list, int color);
	
	/**
	 * 绘制线段
	 * @param list
	 * @param color
	 * @param dottedLine
	 */
	void drawStyledPolyline(List<LatLng> list, int color, int width, boolean dottedLine);

	/**
	 * 绘制路线
	 * 
	 * @param routeLine
	 */
	void drawRoute(DrivingRouteLine routeLine, int color);

	/**
	 * 设置定位监听器
	 * 
	 * @param listener
	 */
	void setLocationListener(LocationListener listener);

	/**
	 * 设置地图改变监听器
	 * 
	 * @param listener
	 */
	void setMapStatusListener(PointListener listener);

	/**
	 * 设置地图点击事件
	 * 
	 * @param listener
	 */
	void setMapClickListener(MapClickListener listener);

	/**
	 * 地图是否加载完成
	 * 
	 * @return
	 */
	boolean isMapLoaded();
	
	/**
	 * 设置地图滚动状态
	 * @param enabled
	 */
	void setScrollEnabled(boolean enabled);
	
	/**
	 * 释放地图
	 */
	void release();
	
}
