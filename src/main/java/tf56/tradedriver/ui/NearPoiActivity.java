/*
 * Searches for places near the user that match the "keyword" intent extra and shows them as a list
 * and as map markers. The position comes from the stored "latLng" preference, written as
 * "lat-lng". If that preference is empty, the location client starts and its listener stores the
 * fix and then searches. Each POI result refills poiInfoList, which is shared with the list
 * adapter. The map markers are then redrawn from that list. Driving routes for a chosen place come
 * back in onGetDrivingRouteResult and are drawn as an overlay. Click, scroll, refresh and cancel
 * handling goes to helper classes that receive this activity.
 */
package tf56.tradedriver.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tf56.tradedriver.adapter.StationListAdapter;
import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.model.PlaceInfo;
import tf56.tradedriver.ui.base.BaseActivity;
import tf56.tradedriver.util.AppLog;
import tf56.tradedriver.util.DateUtils;
import tf56.tradedriver.util.LoadingDialog;
import tf56.tradedriver.view.MyListView;

public class NearPoiActivity extends BaseActivity implements OnGetPoiSearchResultListener,OnGetRoutePlanResultListener{

	private MapView mMapView;//地图区域    
	private PoiSearch mPoiSearch = null;//检索模块，关键字搜索
	LinearLayout layStationInfo = null;
	BitmapDescriptor stationIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_station);//加油站标记
	BitmapDescriptor stationIconSelected = BitmapDescriptorFactory.fromResource(R.drawable.ic_station_select_new);//选中的加油站标记
	private BitmapDescriptor locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_location);//当前位置标记
	/**
	 * One dialog is shared by the location, POI and route steps; each result callback dismisses
	 * it.
	 */
	protected LoadingDialog processDlgAction = new LoadingDialog();
	MyListView lvStationList = null;//加油站列表
	RoutePlanSearch routeSearch = null;//路线规划
	FrameLayout layMap = null;//地图区域
	
	TextView tvStationName = null;//加油站名称
	TextView tvStationAddress = null;//加油站地址
	Marker markerTemp = null;
	
	LinearLayout layCallPhone = null;//拨打电话
	LinearLayout layRouteplan = null;//路线规划
	
	private ImageView zoomBig = null;//放大地图
	private ImageView zoomSmall = null;//缩小地图
	
	private LinearLayout laySelectMapOrAdd = null;//切换地图或列表
	ImageView ivSwitch = null;//切换地图或列表图标
	TextView tvSwitch = null;//切换地图或列表文字
	
	ImageView ivCallphone = null;//拨打电话图标
	TextView tvCallphone = null;//拨打电话文字
	
	BaiduMap mBaiduMap = null;
	LocationClient mLocClient = null;
	public MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * The adapter holds this same list instance, so it is cleared and refilled in place and
	 * notifyDataSetChanged then redraws the list.
	 */
	private ArrayList<PlaceInfo> poiInfoList = new ArrayList<PlaceInfo>();// 地点列表
	StationListAdapter searchNearAdapter = null;//加油站列表adapter
	/**
	 * Passed as pageNum in every nearby search.
	 */
	int page = 1 ;
	/**
	 * Re-read from the intent on every resume; the search runs only when it is non-empty.
	 */
	String keywordTemp = null;
	int visibleLastIndex = 0 ;//最后的可视项索引  
	LatLng myLatLng = null;
	LinearLayout mFootContainerView =null ;
	private TextView laySelect = null; // 加载显示信息
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.map_nearby_poi);  
		
		// 初始化搜索模块，注册搜索事件监听
        mPoiSearch = PoiSearch.newInstance();
        // Registering the activity routes nearby-search results to onGetPoiResult.
        mPoiSearch.setOnGetPoiSearchResultListener(this);

		// 地图初始化
		initViews();
		
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// 自定义定位图标
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, BitmapDescriptorFactory
                .fromResource(R.drawable.ic_location)));
		
		//定位初始化
		locationInit();
		
		// 初始化路线规划搜索模块，注册搜索事件监听
		routeSearch = RoutePlanSearch.newInstance();
		// Driving results arrive in onGetDrivingRouteResult; the walking and transit callbacks are
		// empty.
		routeSearch.setOnGetRoutePlanResultListener(this); 
		
		// 加油站列表初始化
		searchNearAdapter = new StationListAdapter(this,poiInfoList,onCpmComplateListener);
		lvStationList.setAdapter(searchNearAdapter);
		 
		//地图点击覆盖物事件
		mBaiduMap.setOnMarkerClickListener(onMark);
		
		lvStationList.setOnScrollListener(scrollListener);
		lvStationList.setOnRefreshListener(new NearPoiRefreshListener(this));//上拉加载下拉刷新事件
		laySelectMapOrAdd.setOnClickListener(new ToggleViewClick(this));//切换地图列表
		btnBack.setOnClickListener(new ListMapBackClick(this));//返回
		zoomBig.setOnClickListener(new ZoomInClick(this));//放大地图
		zoomSmall.setOnClickListener(new ZoomOutClick(this));//缩小地图
		layCallPhone.setOnClickListener(new OpenTagClick(this));//拨打电话
		layRouteplan.setOnClickListener(new RoutePlanClick(this));//路线规划
		
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume(); 
		MobclickAgent.onResume(this);
		keywordTemp = getIntent().getStringExtra("keyword");
		// With no keyword the label still reads "附近的null".
		laySelect.setText("附近的" + keywordTemp);
		if (!TextUtils.isEmpty(keywordTemp)) {
			String latLngTemp = SharedPrefs.getString("latLng", null); 
			if (!TextUtils.isEmpty(latLngTemp)) {// 如果有地址位置，直接搜索
				AppLog.log("已获取到地址位置");
				// For example, "30.25-120.16" splits into ["30.25", "120.16"]. Only positive
				// values are stored, so a minus sign never appears in the stored text.
				String[] split = latLngTemp.split("-");
				if (null == split || split.length <= 0) {
				} else {
					Double latitude = Double.parseDouble(split[0]);
					Double longitude = Double.parseDouble(split[1]);
					myLatLng = new LatLng(latitude, longitude);
					processDlgAction.showWithListener(this, "正在获取周围信息中..", dialogListener);
					searchPoiKey(myLatLng, keywordTemp);// 周围加油站
				}
			} else {// 获取当前位置
				// The location listener dismisses this dialog and starts the search once a fix
				// arrives.
				processDlgAction.showWithListener(this, "正在获取当前位置中..", dialogListener);
				mLocClient.start();
				AppLog.log("获取地址位置");
			}

			// Runs before the asynchronous search returns, so it draws markers only for places
			// already in the list.
			initStationData();
		}
	}
	
	/**
	 * 搜索POI
	 */
	final void searchPoiKey(LatLng myLatLng,String key){
		// "加油站" searches a 7000 m radius and any other keyword searches 5000 m.
		if ("加油站".equals(key)) {
			mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword(key).location(myLatLng).pageNum(page).radius(7000));
		} else {
			mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword(key).location(myLatLng).pageNum(page).radius(5000));
		}
	}
	
	

	/**
	 * 初始化界面
	 */
	private void initViews() {
		mMapView = (MapView) findViewById(R.id.map); 
		layStationInfo = (LinearLayout) findViewById(R.id.lay_station_info);
		tvStationName = (TextView) findViewById(R.id.tv_station_name);
		tvStationAddress = (TextView) findViewById(R.id.tv_station_address);
		layCallPhone = (LinearLayout) findViewById(R.id.lay_call_phone);
		layRouteplan = (LinearLayout) findViewById(R.id.lay_routeplan);
		btnBack = (Button) findViewById(R.id.btn_back);
		zoomBig = (ImageView) findViewById(R.id.zoom_big);
		zoomSmall = (ImageView) findViewById(R.id.zoom_small);
		lvStationList = (MyListView) findViewById(R.id.lv_station_list);
		mBaiduMap = mMapView.getMap();
		
		laySelectMapOrAdd = (LinearLayout) findViewById(R.id.lay_select_map_or_add); 
		layMap = (FrameLayout) findViewById(R.id.lay_map);
		ivSwitch = (ImageView) findViewById(R.id.iv_switch); 
		tvSwitch = (TextView) findViewById(R.id.tv_switch); 
		ivCallphone = (ImageView) findViewById(R.id.iv_callphone); 
		tvCallphone = (TextView) findViewById(R.id.tv_callphone); 
		laySelect= (TextView) findViewById(R.id.lay_select);
		
		// 隐藏地图缩放控件
		int count = mMapView.getChildCount(); 
		View zoom = null; 
		// Finds the first ZoomControls child of the map view and hides it, so only the screen's
		// own zoom buttons remain.
		for (int i = 0; i < count; i++) { 
		View child = mMapView.getChildAt(i); 
		if (child instanceof ZoomControls) { 
		    zoom = child; 
		    break; 
		} 
		} 
		zoom.setVisibility(View.GONE);
		
		// Turns off the tilt gesture so the map stays top-down.
		mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
		
	}
	
	/**
	 * 定位
	 */
	private void locationInit(){
		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption(); 
		option.setOpenGps(true);// 打开gps
		// Battery-saving mode, gcj02 coordinates and address details, so the fix matches the
		// coordinates the map uses for markers.
		option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
		option.setCoorType("gcj02");// 设置坐标类型
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
	}
	
	@Override
	protected void onDestroy() {
		// 关闭定位图层
		mLocClient.stop();
		mPoiSearch.destroy();
		routeSearch.destroy();
		mBaiduMap.setMyLocationEnabled(false);
		// 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		mMapView.onDestroy();
		super.onDestroy();
		stationIcon.recycle();
		stationIconSelected.recycle();
		locationIcon.recycle();
	}
	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * 初始化地图加油站
	 */
	final void initStationData(){ 
		// Reapplied because drawing a route replaces the marker click listener with the route
		// overlay.
		mBaiduMap.setOnMarkerClickListener(onMark);
		
		layStationInfo.setVisibility(View.GONE);
		
		if (poiInfoList!=null && !poiInfoList.isEmpty()) {
			// Each place gets a station marker carrying its PlaceInfo in the extra bundle under
			// "key" so the click listener can read it back.
			for (PlaceInfo placeInfo : poiInfoList) {
				if (null != placeInfo) {
					LatLng latLng = new LatLng(placeInfo.getLatitude(), placeInfo.getLongitude());  
					MarkerOptions options = new MarkerOptions().position(latLng).icon(stationIcon);// 描绘marker
					Marker marker = (Marker) mBaiduMap.addOverlay(options); 
					
					Bundle bundle = new Bundle();  
					bundle.putSerializable("key", placeInfo); 
					marker.setExtraInfo(bundle); 
					
				}
			}
			
			// The current-position marker stores null under "key", which separates it from station
			// markers. It is drawn only when the list has places.
			String latLngTemp = SharedPrefs.getString("latLng", null);
			if (!TextUtils.isEmpty(latLngTemp)) {
				String[] split = latLngTemp.split("-");
				if (null == split || split.length <= 0) {
				} else {
					Double latitude = Double.parseDouble(split[0]);
					Double longitude = Double.parseDouble(split[1]);

					LatLng latLng = new LatLng(latitude, longitude);
					MarkerOptions options = new MarkerOptions().position(latLng).icon(locationIcon);
					Marker marker = (Marker) mBaiduMap.addOverlay(options);

					Bundle bundle = new Bundle();
					bundle.putSerializable("key", null);
					marker.setExtraInfo(bundle);
				}
			}
		
		}
		
	}
	
	
	/**
	 * 搜索周边POI回调
	 */
	@Override
	public void onGetPoiResult(PoiResult result) {
		processDlgAction.dismiss();
		// The list is cleared before the result is checked, so a not-found or null result leaves
		// it empty.
		poiInfoList.clear();//清空列表
		lvStationList.removeFooterView(mFootContainerView);//移除显示没有更多列表数据
		
		if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			showToast("没有获取到信息"); 
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			AppLog.log("已获取到详细数据");
			
			List<PoiInfo> allPoi = result.getAllPoi();
			if (null != allPoi && !allPoi.isEmpty()) {
				for (PoiInfo poiInfo : allPoi) {
					// Bus and subway line entries are skipped; only point places are kept.
					if (poiInfo.type != PoiInfo.POITYPE.BUS_LINE && poiInfo.type != PoiInfo.POITYPE.SUBWAY_LINE) {
						PlaceInfo placeInfo = new PlaceInfo();
						placeInfo.setName(poiInfo.name);
						// The POI address is stored through setCode and the phone number through
						// setAddress.
						placeInfo.setCode(poiInfo.address);
						placeInfo.setAddress(poiInfo.phoneNum);
						placeInfo.setLatitude(poiInfo.location.latitude);
						placeInfo.setLongitude(poiInfo.location.longitude);
						poiInfoList.add(placeInfo);
					}
				}
			}
			
			lvStationList.setRefreshTime(DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
			searchNearAdapter.notifyDataSetChanged();
			
			String latLngTemp = SharedPrefs.getString("latLng", null);
			if (!TextUtils.isEmpty(latLngTemp)) {
				String[] split = latLngTemp.split("-");
				// Empty halves are skipped here, so parseDouble never sees an empty string.
				if (null == split || split.length <= 0 || TextUtils.isEmpty(split[0]) || TextUtils.isEmpty(split[1])) {
				} else {
					Double latitude = Double.parseDouble(split[0]);
					Double longitude = Double.parseDouble(split[1]);
					// Zooms to level 15 and then centres on the stored position; non-positive
					// values leave the camera unchanged.
					if (latitude > 0 && longitude > 0) {
						LatLng latLng = new LatLng(latitude, longitude);
						MapStatusUpdate mapStatusZoom = MapStatusUpdateFactory.zoomTo(15);
						MapStatusUpdate mapStatusCenter = MapStatusUpdateFactory.newLatLng(latLng);
						mBaiduMap.setMapStatus(mapStatusZoom);
						mBaiduMap.setMapStatus(mapStatusCenter);
					}
				}
			}
			
			// Removes every overlay, including any route, before the markers are redrawn from the
			// new list.
			mBaiduMap.clear();
			initStationData();//加载加油站标记
		}
	}
	
	/**
	 * 监听物理按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// When the list is showing, back closes the screen. When the map is showing, back
			// clears it and switches to the list with the "地图" label and map icon.
			if (lvStationList.getVisibility() != View.GONE) {

				finish();
			} else {
				mBaiduMap.clear();
				tvSwitch.setText("地图");
				layMap.setVisibility(View.GONE);
				lvStationList.setVisibility(View.VISIBLE);
				ivSwitch.setImageResource(R.drawable.ic_map);
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 列表滚动监听
	 */
	private AbsListView.OnScrollListener scrollListener = new StationListScrollListener(this);
	
	/**
	 * 点击marker聚合数据集回调监听
	 */
	private BaiduMap.OnMarkerClickListener onMark = new NearPoiMarkerClickListener(this);
	
	/**
	 * 监听回调取消
	 */
	LoadingDialog.CancelCallback dialogListener = new ProcessDialogBridge(this);
 
	/**
	 * @description 路线规划回调监听
	 */
	private StationListAdapter.RoutePlanListener onCpmComplateListener = new NearPoiRouteCallback(this);
	/**
	 * 路线规划dialog监听回调
	 */
	LoadingDialog.CancelCallback cancel = new NearPoiRouteDismissCallback(this); 

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		
	}
	
	/**
	 * 路线规划回调监听
	 */
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		processDlgAction.dismiss();
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			showToast("抱歉，未找到结果");   
			return;
		}
		
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {// 起终点或途经点地址有岐义
            return;
        }
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			mBaiduMap.clear();
			layStationInfo.setVisibility(View.GONE);
			List<DrivingRouteLine> routeLines = result.getRouteLines();
			// Only the first route is drawn, and only when its distance is positive.
			if (null != routeLines && !routeLines.isEmpty() && routeLines.get(0) != null && routeLines.get(0).getDistance() > 0) {
				DrivingRouteLine route = routeLines.get(0);
				NearPoiRouteOverlay overlay = new NearPoiRouteOverlay(mBaiduMap);
				// The overlay takes over marker clicks until initStationData restores onMark.
				mBaiduMap.setOnMarkerClickListener(overlay);
				overlay.setData(route);
				overlay.addToMap(); 
				overlay.zoomToSpan();
			}
		}
		
	}
	
	
	/**
	 * 步行规划回调接口
	 */
	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		
	} 

	
	/**
	 * @description 公交
	 */
	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		
	}

	
	/**
	 * 定位图层定位监听
	 *
	 */
	private class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix only dismisses the dialog and shows a toast; nothing is stored and no
			// search runs.
			if (location == null || mMapView == null) {
				processDlgAction.dismiss();
				showToast("获取当前位置失败"); 
				return;
			}
			processDlgAction.dismiss();
			
			// Saves the position only when both values are positive, for example "30.25-120.16",
			// which keeps the "-" split in onResume unambiguous.
			if (location.getLatitude() > 0 && location.getLongitude() > 0) {
				SharedPrefs.putString("latLng", location.getLatitude() + "-" +location.getLongitude());
			}
			
			LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

			// Searches only while the list is empty, so later fixes do not start new searches once
			// results have loaded.
			if (null == poiInfoList || poiInfoList.isEmpty()) {
				processDlgAction.showWithListener(
						NearPoiActivity.this, "正在获取周围信息中..",
						dialogListener);
				searchPoiKey(latLng,keywordTemp);// 获取当前位置周围加油站
			}
			
		}
	}

	
}
