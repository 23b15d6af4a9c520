/*
 * Lists and maps points of interest near the user for a keyword passed in the intent, using the
 * Baidu location, POI search and route planning services. On resume, a position saved under the
 * PrefKeys entry "latLng" starts a nearby search at once; without one, the location client is
 * started, and its receiver saves the position and searches. Search results fill poiInfoList,
 * which feeds both the list adapter and the map markers drawn by initStationData. A driving route
 * result replaces the markers with a route overlay, and the back key switches from the map back to
 * the list before closing the page.
 */
package com.bradeno.tradedriver.lbc.ui;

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
import com.bradeno.baselib.utils.TimeFormatter;
import tf56.tradedriver.util.LoadingDialog;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.entity.MyPoiInfo;
import com.bradeno.tradedriver.common.constants.PrefKeys;
import com.bradeno.tradedriver.common.ui.BaiduMapActivity;
import com.bradeno.tradedriver.common.view.MyListView;
import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NearPoiActivity extends BaseActivity implements
		OnGetPoiSearchResultListener, OnGetRoutePlanResultListener {
	/**
	 * 地图View
	 */
	private MapView mMapView;
	/**
	 * 地图开放接口
	 */
	BaiduMap mBaiduMap;
	/**
	 * Poi(地理位置基本数据信息)检索
	 */
	private PoiSearch mPoiSearch = null;
	/**
	 * 站点信息布局
	 */
	LinearLayout layStationInfo = null;
	/**
	 * 用于显示站点数据的锚点视图
	 */
	BitmapDescriptor bdA = BitmapDescriptorFactory
			.fromResource(R.drawable.lbc_ic_station);
	/**
	 * 用于显示站点数据的锚点视图(选中状态下的)
	 */
	BitmapDescriptor bdB = BitmapDescriptorFactory
			.fromResource(R.drawable.lbc_ic_station_select_new);
	/**
	 * 显示定位,锚点视图
	 */
	private BitmapDescriptor locationIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.lbc_ic_location);

	/**
	 * 百度定位客户端
	 */
	LocationClient mLocClient;
	/**
	 * Shown with conLis as its cancel callback before each location or POI search, and dismissed
	 * in the matching result callback.
	 */
	protected LoadingDialog processDlgAction = new LoadingDialog();
	/**
	 * 周边加油站信息列表布局
	 */
	MyListView lvStationList = null;
	/**
	 * 路径规划搜索
	 */
	RoutePlanSearch routeSearch = null;

	FrameLayout layMap = null;
	TextView tvStationName = null;
	TextView tvStationAddress = null;

	Marker markerTemp = null;
	/**
	 * 拨打电话按钮
	 */
	LinearLayout layCallPhone = null;
	/**
	 * 路线规划按钮
	 */
	LinearLayout layRouteplan = null;
	/**
	 * 放大地图按钮
	 */
	private ImageView zoomBig = null;
	/**
	 * 缩小地图按钮
	 */
	private ImageView zoomSmall = null;
	/**
	 * 带列表与地图之间相互切换的外层布局
	 */
	private LinearLayout laySelectMapOrAdd = null;
	/**
	 * 带地图与列表切换图标
	 */
	ImageView ivSwitch = null;
	TextView tvSwitch = null;
	ImageView ivCallphone = null;
	TextView tvCallphone = null;

	public BaiduLocationReceiver myListener = new BaiduLocationReceiver();

	/**
	 * Shared by the list adapter and the marker drawing; onGetPoiResult clears and refills this
	 * same instance, so the adapter must be notified after each change.
	 */
	private ArrayList<MyPoiInfo> poiInfoList = new ArrayList<MyPoiInfo>();

	com.bradeno.tradedriver.lbc.adapter.SearchNearAdapter searchNearAdapter = null;

	/**
	 * Page number sent with each nearby search, starting at 1.
	 */
	int page = 1;
	String keywordTemp = null;
	int visibleLastIndex = 0; // 最后的可视项索引
	/**
	 * Set from the saved position in onResume; onGetPoiResult uses a local variable of the same
	 * name and leaves this field unchanged.
	 */
	LatLng myLatLng = null;
	LinearLayout mFootContainerView = null;
	/**
	 * 要搜索的Key
	 */
	private TextView laySelect = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_nearby_poi);
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(this);
		// initViews must run first because it looks up mMapView and takes mBaiduMap from it, which
		// the following calls use.
		initViews();

		// 开启地图的定位图层
		mBaiduMap.setMyLocationEnabled(true);
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.NORMAL,
				true, BitmapDescriptorFactory
						.fromResource(R.drawable.lbc_ic_location)));

		// 定位初始化
		locationInit();

		routeSearch = RoutePlanSearch.newInstance();
		// 添加路径规划监听
		routeSearch.setOnGetRoutePlanResultListener(this);

		// The adapter holds the same list instance that onGetPoiResult refills, so
		// notifyDataSetChanged is enough to refresh it.
		searchNearAdapter = new com.bradeno.tradedriver.lbc.adapter.SearchNearAdapter(this, poiInfoList, onCpmComplateListener);
		lvStationList.setAdapter(searchNearAdapter);
		// 添加图标点击监听
		mBaiduMap.setOnMarkerClickListener(onMark);
		lvStationList.setOnScrollListener(scrollListener);
		lvStationList.setLoadMoreListener(new LoadMoreListener(this));

		// 切换列表与地图
		laySelectMapOrAdd.setOnClickListener(new SelectMapClickListener(this));

		// 返回
		btnBack.setOnClickListener(new BackClickListener(this));
		// 放大
		zoomBig.setOnClickListener(new ZoomInClickListener(this));
		// 缩小
		zoomSmall.setOnClickListener(new ZoomOutClickListener(this));
		// 拨打电话
		layCallPhone.setOnClickListener(new CallPhoneClickListener(this));
		// 路线规划
		layRouteplan.setOnClickListener(new RoutePlanClickListener(this));
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
		MobclickAgent.onResume(this);
		// The keyword is read on every resume, and each resume with a non-empty keyword issues a
		// new search.
		keywordTemp = getIntent().getStringExtra("keyword");
		laySelect.setText("附近的" + keywordTemp);
		if (!TextUtils.isEmpty(keywordTemp)) {
			// The saved value has the form latitude-longitude; for example 30.25-120.16 splits
			// into 30.25 and 120.16.
			String latLngString = PrefKeys.getString("latLng", null);
			if (!TextUtils.isEmpty(latLngString)) {
				LogUtil.d("已获取到地址位置");
				String[] arrayTemp = latLngString.split("-");
				if (arrayTemp != null && arrayTemp.length > 0) {
					Double latitude = Double.parseDouble(arrayTemp[0]);
					Double longitude = Double.parseDouble(arrayTemp[1]);
					// 构造定位数据
					myLatLng = new LatLng(latitude, longitude);
					processDlgAction.showWithListener(this, "正在获取周围信息中..", conLis);
					searchPoiKey(myLatLng, keywordTemp);
				}
			} else {
				processDlgAction.showWithListener(this, "正在获取当前位置中..", conLis);
				// 开始定位
				mLocClient.start();
				LogUtil.d("获取地址位置");
			}
			// 站点信息设置
			initStationData();
		}
	}

	/**
	 * 根据关键字检索周边POI
	 * 
	 */
	final void searchPoiKey(LatLng latLng, String userKey) {
		// The one keyword literal checked here gets a 7000 m radius and every other keyword 5000
		// m, both centred on latLng and for the current page.
		if ("加油站".equals(userKey)) {
			mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword(userKey)
					.location(latLng).pageNum(page).radius(7000));
		} else {
			mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword(userKey)
					.location(latLng).pageNum(page).radius(5000));
		}

	}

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

		laySelect = (TextView) findViewById(R.id.lay_select);
		//隐藏缩放控件
		int childCount = mMapView.getChildCount();
		View zoom = null;
		for (int i = 0; i < childCount; i++) {
			View child = mMapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				zoom = child;
				break;
			}
		}
		zoom.setVisibility(View.GONE);
		// 关闭俯视角
		mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
	}

	/**
	 * 定位初始化
	 */
	private void locationInit() {
		// The listener and options are set here, but the client is only started from onResume when
		// no saved position exists.
		mLocClient = new LocationClient(this);
		// 注册监听函数
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
		option.setCoorType("gcj02"); // 设置坐标类型
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
	}

	@Override
	protected void onDestroy() {
		// Services are stopped and released before super.onDestroy, and the bitmap descriptors are
		// recycled last, after the map view that drew them is destroyed.
		mLocClient.stop();
		mLocClient.unRegisterLocationListener(myListener);
		mPoiSearch.destroy();
		routeSearch.destroy();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		super.onDestroy();
		// 回收 bitmap 资源
		bdA.recycle();
		bdB.recycle();
		locationIcon.recycle();
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 配置初始化数据
	 */
	final void initStationData() {
		// The click listener is set again because a driving route result replaces it with the
		// route overlay.
		mBaiduMap.setOnMarkerClickListener(onMark);
		layStationInfo.setVisibility(View.GONE);
		// With an empty list nothing is drawn, not even the marker for the saved position.
		if (poiInfoList == null || poiInfoList.isEmpty()) {
			return;
		}
		for (MyPoiInfo myPoiInfo : poiInfoList) {
			if (myPoiInfo == null) {
				continue;
			}
			LatLng latLng = new LatLng(myPoiInfo.getLatitude(),
					myPoiInfo.getLongitude());
			MarkerOptions overlayOptions = new MarkerOptions().position(latLng)
					.icon(bdA);
			// Each station marker stores its MyPoiInfo under "key" in its extra info, so the POI
			// can be read back from the marker.
			Marker mMarker = (Marker) mBaiduMap.addOverlay(overlayOptions);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("key", myPoiInfo);
			mMarker.setExtraInfo(mBundle);
		}

		String latLngString = PrefKeys.getString("latLng", null);
		if (!TextUtils.isEmpty(latLngString)) {
			String[] arrayTemp = latLngString.split("-");
			if (arrayTemp != null && arrayTemp.length > 0) {
				Double latitude = Double.parseDouble(arrayTemp[0]);
				Double longitude = Double.parseDouble(arrayTemp[1]);
				// 构造定位数据
				LatLng latLng = new LatLng(latitude, longitude);
				MarkerOptions overlayOptions2 = new MarkerOptions()
						.position(latLng).icon(locationIcon);
				Marker mMarker = (Marker) mBaiduMap.addOverlay(overlayOptions2);
				Bundle mBundle2 = new Bundle();
				// The position marker uses the same "key" but holds null instead of a POI.
				mBundle2.putSerializable("key", (MyPoiInfo) null);
				mMarker.setExtraInfo(mBundle2);
			}
		}
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		processDlgAction.dismiss();
		// The list is emptied and the footer removed before any error check, so a failed search
		// leaves an empty list.
		poiInfoList.clear();
		searchNearAdapter.notifyDataSetChanged();
		lvStationList.removeFooterView(mFootContainerView);

		// A null result or RESULT_NOT_FOUND shows a toast; any other error code except NO_ERROR
		// ends the method without a message.
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			showToast("没有获取到信息");
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			LogUtil.d("已获取到详细数据");
			List<PoiInfo> allPois = result.getAllPoi();
			if (null != allPois && !allPois.isEmpty()) {
				MyPoiInfo myPoiInfo = null;
				for (PoiInfo poiInfo : allPois) {
					// Bus and subway line entries are skipped; every other POI is copied into a
					// MyPoiInfo.
					if (poiInfo.type == PoiInfo.POITYPE.BUS_LINE
							|| poiInfo.type == PoiInfo.POITYPE.SUBWAY_LINE) {
						continue;
					}
					// 存起来供以后使用.
					myPoiInfo = new MyPoiInfo();
					myPoiInfo.setName(poiInfo.name);
					myPoiInfo.setAddress(poiInfo.address);
					myPoiInfo.setPhoneNumber(poiInfo.phoneNum);
					myPoiInfo.setLatitude(poiInfo.location.latitude);
					myPoiInfo.setLongitude(poiInfo.location.longitude);
					poiInfoList.add(myPoiInfo);
				}
			}
			lvStationList.setRefreshTime(TimeFormatter.format(
					new Date(), "yyyy-MM-dd HH:mm:ss"));
			searchNearAdapter.notifyDataSetChanged();

			// 默认使用当前用户的位置,作为地图的中点位置.
			String latLngString = PrefKeys.getString("latLng", null);
			if (!TextUtils.isEmpty(latLngString)) {
				String[] arrayTemp = latLngString.split("-");
				if (arrayTemp != null
						&& arrayTemp.length > 0
						&& !TextUtils.isEmpty(arrayTemp[0])
						&& !TextUtils.isEmpty(arrayTemp[1])) {
					Double latitude = Double.parseDouble(arrayTemp[0]);
					Double longitude = Double.parseDouble(arrayTemp[1]);
					// The map is recentred only for positive coordinates: it zooms to level 15 and
					// then moves the centre to the saved position.
					if (latitude > 0 && longitude > 0) {
						// 构造定位数据
						LatLng myLatLng = new LatLng(latitude, longitude);
						MapStatusUpdate msuZoom = MapStatusUpdateFactory
								.zoomTo(15.0f);
						MapStatusUpdate msuCenter = MapStatusUpdateFactory
								.newLatLng(myLatLng);
						mBaiduMap.setMapStatus(msuZoom);
						mBaiduMap.setMapStatus(msuCenter);
					}
				}
			}
			// Clearing first removes old markers and any route overlay, so initStationData draws
			// each marker once.
			mBaiduMap.clear();
			// 站点信息设置
			initStationData();
			return;
		}

	}

	/**
	 * 返回键:地图显示时切回列表,否则关闭页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here; other keys reach the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A hidden list means the map is showing: the overlays are cleared and the view
			// switches back to the list, resetting the switch label and icon.
			if (lvStationList.getVisibility() == View.GONE) {
				mBaiduMap.clear();
				tvSwitch.setText("地图");
				layMap.setVisibility(View.GONE);
				lvStationList.setVisibility(View.VISIBLE);
				ivSwitch.setImageResource(R.drawable.lbc_ic_map);
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

	}

	private class BaiduLocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null location or a missing map view dismisses the dialog with a failure toast and
			// does nothing else.
			if (location == null || mMapView == null) {
				processDlgAction.dismiss();
				showToast("获取当前位置失败");
				return;
			}
			processDlgAction.dismiss();
			// Only positive coordinates are saved, so the stored string has no minus sign other
			// than the separator.
			if (location.getLatitude() > 0 && location.getLongitude() > 0) {
				// 保存当前位置
				PrefKeys.putString("latLng", location.getLatitude()
						+ "-" + location.getLongitude());
			}
			// The fresh position is used for the search even when it was not saved.
			LatLng latLng = new LatLng(location.getLatitude(),
					location.getLongitude());

			// 列表为空时才检索
			if (poiInfoList == null || poiInfoList.isEmpty()) {

				processDlgAction.showWithListener(NearPoiActivity.this, "正在获取周围信息中..",
						conLis);
				searchPoiKey(latLng, keywordTemp);
			}
		}
	}

	/**
	 * 驾车路线规划的回调函数
	 */
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// The first check returns on every result that is not NO_ERROR, so past it the route is
		// drawn: the map is cleared, the station info hidden and the first route line shown if its
		// distance is positive.
		processDlgAction.dismiss();
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			showToast("抱歉，未找到结果");
			return;
		}
		if (result.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR
				&& result.error == SearchResult.ERRORNO.NO_ERROR) {
			mBaiduMap.clear();
			layStationInfo.setVisibility(View.GONE);
			List<DrivingRouteLine> routeLines = result.getRouteLines();
			if (null != routeLines && !routeLines.isEmpty()) {
				DrivingRouteLine drivingRouteLine = routeLines.get(0);
				if (drivingRouteLine != null
						&& drivingRouteLine.getDistance() > 0) {
					// The overlay takes over marker clicks and zoomToSpan fits the camera to the
					// route; initStationData later restores onMark.
					BaiduMapActivity.RouteOverlay overlay = new BaiduMapActivity.RouteOverlay(mBaiduMap);
					mBaiduMap.setOnMarkerClickListener(overlay);
					overlay.setData(drivingRouteLine);
					overlay.addToMap();
					overlay.zoomToSpan();
				}
			}
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {

	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {

	}

	/**
	 * These listener fields are instance initializers, so they are set before onCreate runs and
	 * can be passed to views and dialogs there; each one receives this activity.
	 */
	private AbsListView.OnScrollListener scrollListener = new ScrollListener(this);

	/**
	 * 加载框取消监听
	 * 
	 */
	LoadingDialog.CancelCallback conLis = new DialogCancelListener(this);

	private com.bradeno.tradedriver.lbc.adapter.SearchNearAdapter.OnCompleteListener onCpmComplateListener = new CpmCompleteAction(this);

	/**
	 * 图标的Mark的点击监听
	 */
	private BaiduMap.OnMarkerClickListener onMark = new MarkerClickListener(this);

	LoadingDialog.CancelCallback cancel = new CancelListener(this);

}
