/*
 * Drives a BaiduMap through the MapController interface: zoom, centering, data-carrying overlays,
 * route and polyline drawing, listener wiring and showing the device position.
 * startLocationWithZoom starts LocationService, and its fixes return as local broadcasts that
 * LocationReceiver turns into MyLocationData. That data is applied at once if the map has loaded;
 * otherwise it is held until MapLoadedCallback sets mapLoaded and applies it. The package-private
 * fields baiduMap, iconRes and selectedMarker are state shared with MarkerClickHandler and
 * MapStatusHandler. release undoes what startLocation set up and clears overlays and the icon
 * cache.
 */
package com.bradeno.map.control;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.map.entity.CustomInfoWindow;
import com.bradeno.map.entity.IconCache;
import com.bradeno.map.entity.MapOverlay;
import com.bradeno.map.entity.MyOverLay;
import com.bradeno.map.listener.LocationListener;
import com.bradeno.map.listener.MapClickListener;
import com.bradeno.map.listener.OverlayListener;
import com.bradeno.map.listener.PointListener;
import com.bradeno.map.serivce.LocationService;

import java.util.ArrayList;
import java.util.List;

/**
 * Create instances with Builder.build(), which sets the map and context and registers the load
 * callback. Each overlay from addOverlay carries its MapOverlay under OVERLAY_EXTRA_KEY for
 * getOverlay to read back.
 */
public class BaiduMapController implements MapController{
	
	/**
	 * addOverlay stores each MapOverlay under this Bundle key and getOverlay reads it back, so
	 * both must use the same key.
	 */
	private static final String OVERLAY_EXTRA_KEY = "key";
	/**
	 * 选中Marker时的图标资源
	 */
	int iconRes;	
	/**
	 * 地图加载完成标志
	 */
	private boolean mapLoaded;	
	/**
	 * Package-private so the click and status handlers in this package can read the map directly.
	 */
	BaiduMap baiduMap;	
	/**
	 * Kept so release stops the same service that was started; stays null if location was never
	 * started.
	 */
	private Intent locationIntent;
	/**
	 * The receiver currently registered, replaced on each registration so that only one is active
	 * at a time.
	 */
	private LocationReceiver locationReceiver;
	/**
	 * Latest fix, cached so that MapLoadedCallback can apply a fix that arrived before the map
	 * finished loading.
	 */
	private MyLocationData locationData;
	/**
	 * Kept so clearMarkerClickListener can remove exactly the instance that was installed.
	 */
	private BaiduMap.OnMarkerClickListener markerClickListener;
	private Context context;
	/**
	 * May be null; LocationReceiver checks for null before each call.
	 */
	private LocationListener locationListener;
	/**
	 * 当前选中的Marker
	 */
	Marker selectedMarker;
	
	/**
	 * 提取extraInfo中的对象
	 * 
	 * @param marker
	 * @return
	 */
	MapOverlay getOverlay(Marker marker) {
		// Markers without extra info, such as the start and end markers drawn by drawRoute, give
		// null here.
		Bundle bundle = marker.getExtraInfo();
		if (bundle != null) {
			return (MapOverlay) bundle.getSerializable(OVERLAY_EXTRA_KEY);
		}
		return null;
	}

	/*--(non-Javadoc)
	 * @see com.bradeno.map.control.MapController#zoomIn()
	 */
	@Override
	public void zoomIn() {
		baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
	}

	/*--(non-Javadoc)
	 * @see com.bradeno.map.control.MapController#zoomOut()
	 */
	@Override
	public void zoomOut() {
		baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
	}

	/*--(non-Javadoc)
	 * @see com.bradeno.map.control.MapController#addOverlays(java.util.List)
	 */
	@Override
	public void addOverlays(List<? extends MapOverlay> objectList) {
		// A null or empty list adds nothing; each element still passes through addOverlay's own
		// null and position checks.
		if (objectList == null || objectList.isEmpty()) {
			return;
		}
		for (MapOverlay object : objectList) {
			addOverlay(object);
		}
	}

	/*--(non-Javadoc)
	 * @see com.bradeno.map.control.MapController#addOverlay(com.bradeno.map.entity.MapOverlay)
	 */
	@Override
	public void addOverlay(MapOverlay object) {
		// Objects without a position are skipped silently, because the map cannot place them.
		if (object == null || object.getLatLng() == null) {
			return;
		}
		// MyOverLay builds the SDK overlay options from the MapOverlay's data.
		MyOverLay overlay = new MyOverLay(object);
		Overlay result = baiduMap.addOverlay(overlay.getOptions());
		// Attaching the object lets MarkerClickHandler recover it through getOverlay and hand it
		// to the OverlayListener.
		Bundle bundle = new Bundle();
		bundle.putSerializable(OVERLAY_EXTRA_KEY, object);
		result.setExtraInfo(bundle);
	}

	/*--(non-Javadoc)
	 * @see com.bradeno.map.control.MapController#showInfoWindow(com.bradeno.map.entity.CustomInfoWindow)
	 */
	@Override
	public void showInfoWindow(CustomInfoWindow infoWindow) {
		if (infoWindow != null) {
			baiduMap.showInfoWindow(infoWindow);
		}
	}
	
	/*--(non-Javadoc)
	 * @see com.bradeno.map.control.MapController#hideInfoWindow()
	 */
	@Override
	public void hideInfoWindow(){
		baiduMap.hideInfoWindow();
	}

	private MarkerOptions createMarkerOptions(LatLng position,
			BitmapDescriptor bitmapDescriptor, float rotate) {
		MarkerOptions options = new MarkerOptions();
		// The centre anchor puts the icon's middle, not its bottom edge, on the position.
		options.position(position).icon(bitmapDescriptor).rotate(rotate)
				.zIndex(10).anchor(0.5f, 0.5f);
		return options;
	}

	/*--(non-Javadoc)
	 * @see com.bradeno.map.control.MapController#drawRoute(com.baidu.mapapi.search.route.DrivingRouteLine, int)
	 */
	@Override
	public void drawRoute(DrivingRouteLine routeLine, int color) {
		// A null route draws nothing and leaves the view unchanged.
		if (routeLine != null) {
			List<DrivingRouteLine.DrivingStep> dsteps = routeLine.getAllStep();
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			int length = dsteps == null ? 0 : dsteps.size();
			// The polyline needs at least two steps; a one-step route gets only its start and end
			// markers.
			if (dsteps != null && length > 1) {
				List<LatLng> points = new ArrayList<LatLng>();
				IconCache.loadAssetIcon("Icon_line_node.png");
				for (int i = 0; i < length; i++) {
					DrivingRouteLine.DrivingStep step = dsteps.get(i);
					List<LatLng> latLngs = step.getWayPoints();
					// Every step except the last drops its final waypoint, so a joint shared by
					// adjacent steps is kept once; for example, steps [A,B] and [B,C] give
					// [A,B,C].
					if (i == length - 1) {
						points.addAll(latLngs);
					} else {
						points.addAll(latLngs.subList(0, latLngs.size() - 1));
					}
				}
				PolylineOptions options = new PolylineOptions().points(points)
						.width(7).dottedLine(false).color(color);
				baiduMap.addOverlay(options);
			}
			// 开始点
			RouteNode starting = routeLine.getStarting();
			// The bounds include only the start and terminal, so intermediate waypoints do not
			// affect the fitted view.
			if (starting != null) {
				builder.include(starting.getLocation());
				baiduMap.addOverlay(createMarkerOptions(starting.getLocation(),
						IconCache.loadAssetIcon("Icon_start.png"), 0));
			}
			// 终点
			RouteNode terminal = routeLine.getTerminal();
			if (terminal != null) {
				builder.include(terminal.getLocation());
				baiduMap.addOverlay(createMarkerOptions(terminal.getLocation(),
						IconCache.loadAssetIcon("Icon_end.png"), 0));
			}
			// The view is fitted to the bounds without animation, after all overlays have been
			// added.
			MapStatusUpdate mapStatus = MapStatusUpdateFactory.newLatLngBounds(builder.build());
			//路线整体居中显示
			baiduMap.setMapStatus(mapStatus);
		}
	}

	private List<BitmapDescriptor> loadRoadArrowIcons() {
		List<BitmapDescriptor> iconList = new ArrayList<BitmapDescriptor>();
		iconList.add(IconCache.loadAssetIcon("Icon_road_blue_arrow.png"));
		iconList.add(IconCache.loadAssetIcon("Icon_road_green_arrow.png"));
		iconList.add(IconCache.loadAssetIcon("Icon_road_yellow_arrow.png"));
		iconList.add(IconCache.loadAssetIcon("Icon_road_red_arrow.png"));
		iconList.add(IconCache.loadAssetIcon("Icon_road_nofocus.png"));
		return iconList;
	}

	/*--(non-Javadoc)
	 * @see com.bradeno.map.control.MapController#drawPolyline(java.util.List, int)
	 */
	@Override
	public void drawPolyline(List<LatLng> list, int color) {
		drawStyledPolyline(list, color, 2, false);
	}

	/*--(non-Javadoc)
	 * @see com.bradeno.map.control.MapController#drawStyledPolyline(java.util.List, int, int, boolean)
	 */
	@Override
	public void drawStyledPolyline(List<LatLng> list, int color, int width,
			boolean dottedLine) {
		PolylineOptions polylineOptions = new PolylineOptions().width(width)
				.color(color).points(list);
		// The cast relies on addOverlay returning a Polyline for PolylineOptions; the dotted style
		// is set on the created line.
		Polyline polyline = (Polyline) baiduMap.addOverlay(polylineOptions);
		polyline.setDottedLine(dottedLine);
	}

	/*--(non-Javadoc)
	 * @see com.bradeno.map.control.MapController#clear()
	 */
	@Override
	public void clear() {
		// Removes every overlay on the map, including route markers and any added through
		// addOverlay.
		baiduMap.clear();
	}

	/*--(non-Javadoc)
	 * @see com.bradeno.map.control.MapController#setCenter(double, double)
	 */
	@Override
	public void setCenter(double lat, double lon) {
		// Uses zoom level 10.
		setCenterWithZoom(new LatLng(lat, lon), 10);
	}

	/*--(non-Javadoc)
	 * @see com.bradeno.map.control.MapController#setCenterWithZoom(com.baidu.mapapi.model.LatLng, float)
	 */
	@Override
	public void setCenterWithZoom(LatLng point, float zoom) {
		// A zoom of zero or below falls back to 10; for example, 0 gives 10 and 15.5 stays 15.5.
		float level = zoom <= 0 ? 10 : zoom;
		MapStatusUpdate ptCenter = MapStatusUpdateFactory.newLatLng(point);
		// Zoom is applied instantly before the centre is animated, so the pan runs at the new
		// level.
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(level));
		baiduMap.animateMapStatus(ptCenter);
	}
	
	/*---
	 * @see com.bradeno.map.control.MapController#startLocationWithZoom(boolean, int, float)
	 */
	@Override
	public void startLocationWithZoom(boolean showRadius, int imgRes, float zoom) {
		baiduMap.setMyLocationEnabled(true);
		// The zoom is applied as given, without the fallback that setCenterWithZoom uses.
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoom));

		// showRadius true selects FOLLOWING mode and false selects NORMAL; the direction display
		// is enabled and the icon comes from the imgRes resource.
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(showRadius?MyLocationConfiguration.LocationMode.FOLLOWING:MyLocationConfiguration.LocationMode.NORMAL, true, IconCache.loadResourceIcon(imgRes)));
		// The service is started before the receiver is registered; a repeated call starts the
		// service again and replaces the receiver.
		locationIntent = new Intent(context, LocationService.class);
		context.startService(locationIntent);
		registerLocationReceiver();
	}

	/*--(non-Javadoc)
	 * @see com.bradeno.map.control.MapController#startLocation(boolean, int)
	 */
	@Override
	public void startLocation(boolean showRadius, int imgRes) {
		// Uses zoom level 10.
		startLocationWithZoom(showRadius, imgRes, 10);
	}

	/*--(non-Javadoc)
	 * @see com.bradeno.map.control.MapController#setMarkerClickListener(com.bradeno.map.listener.OverlayListener)
	 */
	@Override
	public void setMarkerClickListener(OverlayListener listener) {
		// A null listener leaves any previously installed handler in place.
		if (listener != null) {
			markerClickListener = new MarkerClickHandler(this, listener);
			baiduMap.setOnMarkerClickListener(markerClickListener);
		}
	}

	/*--(non-Javadoc)
	 * @see com.bradeno.map.control.MapController#clearMarkerClickListener()
	 */
	@Override
	public void clearMarkerClickListener() {
		// The field is not reset, so a later call removes the same instance again.
		if (markerClickListener != null) {
			baiduMap.removeMarkerClickListener(markerClickListener);
		}
	}

	/*--(non-Javadoc)
	 * @see com.bradeno.map.control.MapController#setLocationListener(com.bradeno.map.listener.LocationListener)
	 */
	@Override
	public void setLocationListener(LocationListener listener) {
		this.locationListener = listener;
	}

	/*--(non-Javadoc)
	 * @see com.bradeno.map.control.MapController#setMapStatusListener(com.bradeno.map.listener.PointListener)
	 */
	@Override
	public void setMapStatusListener(PointListener listener) {
		// A null listener is ignored; each non-null call installs a new handler that replaces the
		// previous one on the map.
		if (listener != null) {
			baiduMap.setOnMapStatusChangeListener(new MapStatusHandler(this,
					listener));
		}
	}

	/*--(non-Javadoc)
	 * @see com.bradeno.map.control.MapController#setMapClickListener(com.bradeno.map.listener.MapClickListener)
	 */
	@Override
	public void setMapClickListener(MapClickListener listener) {
		// A null listener is ignored; each non-null call installs a new handler that replaces the
		// previous one on the map.
		if (listener != null) {
			baiduMap.setOnMapClickListener(new MapClickHandler(this, listener));
		}
	}

	/*--(non-Javadoc)
	 * @see com.bradeno.map.control.MapController#isMapLoaded()
	 */
	@Override
	public boolean isMapLoaded() {
		// False until the map's load callback registered in Builder.build has fired.
		return mapLoaded;
	}

	/*--(non-Javadoc)
	 * @see com.bradeno.map.control.MapController#setScrollEnabled(boolean)
	 */
	@Override
	public void setScrollEnabled(boolean enabled) {
		baiduMap.getUiSettings().setScrollGesturesEnabled(enabled);
	}
	
	private void registerLocationReceiver() {
		// Unregistering the earlier receiver first keeps repeated startLocation calls from
		// delivering each fix twice.
		if (locationReceiver != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(locationReceiver);
		}
		locationReceiver = new LocationReceiver();
		// One action carries fixes and the other carries errors.
		IntentFilter locationFilter = new IntentFilter("com.bradeno.map.service.location");
		locationFilter.addAction("com.bradeno.map.service.location.exception");
		LocalBroadcastManager.getInstance(context).registerReceiver(locationReceiver, locationFilter);
		
	}

	/**
	 * MapApplication calls this at application start, before map views are used.
	 */
	public static void initSdk(Application app) {
		SDKInitializer.initialize(app);
	}

	/**
	 * Installed by Builder.build; it applies any fix that LocationReceiver cached before loading
	 * finished.
	 */
	private class MapLoadedCallback implements BaiduMap.OnMapLoadedCallback {
		@Override
		public void onMapLoaded() {
			mapLoaded = true;
			if (locationData != null) {
				baiduMap.setMyLocationData(locationData);
			}
		}
	}
	
	class LocationReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.bradeno.map.service.location".equals(action)) {
				// Only a LatLng extra is used; a missing extra or one of another type is ignored.
				Parcelable parcelable = intent.getParcelableExtra("locationData");
				if (parcelable instanceof LatLng) {
					LatLng location = (LatLng) parcelable;
					locationData = new MyLocationData.Builder().latitude(location.latitude)
							.longitude(location.longitude).build();
					// Before the map has loaded, the fix stays in locationData for
					// MapLoadedCallback to apply.
					if (mapLoaded) {
						baiduMap.setMyLocationData(locationData);
					}
					if (locationListener != null) {
						locationListener.onLocationChanged(location);
					}
				}
			} else if ("com.bradeno.map.service.location.exception".equals(action)) {
				if (locationListener != null) {
					// The listener always receives -1; the type code only chooses the toast shown.
					locationListener.onLocationError(-1);
				}
				// 百度定位返回的错误类型码
				int locType = intent.getIntExtra("locationType", 0);
				// Criteria and network types share one message, 162 has its own message, 502 and
				// 505 show no toast, and every other code shows the permission message.
				switch (locType) {
				case BDLocation.TypeCriteriaException:
				case BDLocation.TypeNetWorkException:
					AppUtil.showToast(context.getApplicationContext(), "无法定位,请检查网络");
					break;
				case 162:
					AppUtil.showToast(context.getApplicationContext(), "无法定位,动态库加载失败");
					break;
				case 502:
				case 505:
					break;
				default:
					AppUtil.showToast(context.getApplicationContext(), "你关闭了访问定位的权限，请在系统中打开");
					break;
				}
			}
		}

	}
	
	@Override
	public void release() {
		// Teardown also works if location was never started: the service and receiver are released
		// only if they exist.
		this.clearMarkerClickListener();
		baiduMap.setMyLocationEnabled(false);
		// Dropped first so the listener receives nothing further during teardown.
		locationListener = null;
		if (locationIntent != null) {
			context.stopService(locationIntent);
		}
		IconCache.clearCache();
		baiduMap.clear();
		if (locationReceiver != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(locationReceiver);
		}
	}
	
	public static class Builder {

		private BaiduMap baiduMap;
		private Context context;
		private int iconRes;

		/**
		 * A null MapView fails at construction rather than later in build.
		 */
		public Builder(MapView mapView) {
			if (mapView != null) {
				this.context = mapView.getContext();
				this.baiduMap = mapView.getMap();
			} else {
				throw new RuntimeException("mapView is null");
			}
		}

		public Builder setIconRes(int iconRes) {
			this.iconRes = iconRes;
			return this;
		}

		/**
		 * Each build registers a new load callback on the map, replacing any earlier one; an
		 * iconRes left at 0 means clicked markers keep their icon.
		 */
		public BaiduMapController build() {
			BaiduMapController baiduMapController = new BaiduMapController();
			baiduMapController.baiduMap = baiduMap;
			baiduMapController.context = context;
			baiduMap.setOnMapLoadedCallback(baiduMapController.new MapLoadedCallback());
			baiduMapController.iconRes = iconRes;
			return baiduMapController;
		}
	}
}
