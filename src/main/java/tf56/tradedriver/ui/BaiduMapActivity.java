/*
 * Shows either station markers or a driving route on a map; onCreate picks the mode by whether the
 * goLat and goLng extras are present. initViews must run first because it obtains baiduMap, which
 * onCreate then configures before starting location updates and route search. The location
 * listener saves each positive reading in SharedPrefs as "lat-lng", and the route branch reads it
 * back as the start point. Station mode parses the latLng extra into AccountInfo records and
 * places one marker per record; a driving result clears those markers and draws the route instead.
 */
package tf56.tradedriver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tf56.tradedriver.task.ImageLoader;
import tf56.tradedriver.model.AccountInfo;
import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.ui.base.BaseActivity;
import tf56.tradedriver.util.JsonUtils;
import tf56.tradedriver.util.LoadingDialog;

public class BaiduMapActivity extends BaseActivity implements OnGetRoutePlanResultListener {

	private MapView mapView;
	BaiduMap baiduMap;

	LocationClient locationClient;
	public MyLocationListenner locationListener = new MyLocationListenner();
	boolean firstFix = true;

	LinearLayout stationInfoLayout = null;
	TextView stationDistanceView = null;
	TextView stationNameView = null;
	TextView stationAddressView = null;
	Marker selectedMarker = null;
	LinearLayout callPhoneLayout = null;
	LinearLayout routePlanLayout = null;
	
	private Button backButton = null;
	
	/**
	 * The two marker icons are created once per activity and recycled in onDestroy.
	 */
	BitmapDescriptor stationIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_station);
	BitmapDescriptor selectedStationIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_station_select_new);

	protected LoadingDialog progressController = new LoadingDialog();
	private ImageView zoomInButton = null;
	private ImageView zoomOutButton = null;
	
	/**
	 * 经纬度坐标
	 */
	private double stationLng;
	/**
	 * Map centre read from the station data. Both values stay 0 when absent, and showStations then
	 * leaves the centre unchanged.
	 */
	private double stationLat;
	
	/**
	 * 数据源list
	 */
	private ArrayList<AccountInfo> stations = new ArrayList<AccountInfo>();
	
	private LinearLayout selectMapLayout = null;
	
	/**
	 * Zoom level from the mapScale extra. It stays 0 when absent, which showStations treats as
	 * "keep the current zoom".
	 */
	private int mapScale;
	
	RoutePlanSearch routeSearch = null;
	
	ImageView callPhoneIcon = null;
	TextView callPhoneText = null;
	ImageView stationImage = null;
	
	private TextView cityNameView = null;

	String imageUrlBase = "http://site.test.example/tradeView/outputImgcs/getImg?uid=";

	LoadingDialog.CancelCallback loadingCallback = new BaiduMapLoadingCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baidu_map);
		initViews();
		Intent intent = getIntent();
		String stationData = intent.getStringExtra("latLng");
		String mapScaleStr = intent.getStringExtra("mapScale");
		if (!TextUtils.isEmpty(mapScaleStr)) {
			// A non-numeric mapScale extra throws NumberFormatException here.
			mapScale = Integer.parseInt(mapScaleStr);
		}
		String lat = intent.getStringExtra("goLat");
		String lng = intent.getStringExtra("goLng");

		baiduMap.setMyLocationEnabled(true);
		// The my-location layer uses NORMAL mode with a custom location icon.
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true,
				BitmapDescriptorFactory.fromResource(R.drawable.ic_location))); 

		initLocation();

		// Station markers respond through markerClickListener; a successful driving result later
		// swaps in the route overlay as the listener.
		baiduMap.setOnMarkerClickListener(markerClickListener);
		routeSearch = RoutePlanSearch.newInstance();
		// This activity receives the route results. Only driving searches are issued, so the
		// transit and walking callbacks stay empty.
		routeSearch.setOnGetRoutePlanResultListener(this);


		ImageLoader.startWorker();
		ImageLoader.attachActivity(this);
		baiduMap.setOnMapClickListener(new BaiduMapClickListener(this));
		selectMapLayout.setOnClickListener(new BaiduMapCloseClick(this));
		backButton.setOnClickListener(new BaiduMapCloseListener(this));
		zoomInButton.setOnClickListener(new BaiduMapZoomInListener(this));
		zoomOutButton.setOnClickListener(new BaiduMapZoomOutListener(this));
		callPhoneLayout.setOnClickListener(new BaiduMapPhoneClickListener(this));
		routePlanLayout.setOnClickListener(new BaiduMapRouteClickListener(this));
		// Route mode needs both destination extras; otherwise the activity falls back to station
		// mode.
		if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
			Double lngdb = Double.parseDouble(lng);
			Double latdb = Double.parseDouble(lat);
			LatLng goLatLng = new LatLng(latdb, lngdb);

			PlanNode stNode = null;
			PlanNode enNode = null;
			String latLintString = SharedPrefs.getString("latLng", null);
			if (!TextUtils.isEmpty(latLintString)) {
				// The saved start is split on "-", e.g. "30.2-120.1" gives latitude 30.2 and
				// longitude 120.1. The search runs only when both parts are present; with no
				// earlier saved reading, no route is requested.
				String[] latlon = latLintString.split("-");
				if (latlon != null && latlon.length > 1) {
					if (!TextUtils.isEmpty(latlon[0]) && !TextUtils.isEmpty(latlon[1])) {
						Double oldlat = Double.parseDouble(latlon[0]);
						Double oldlng = Double.parseDouble(latlon[1]);
						LatLng startLatLng = new LatLng(oldlat, oldlng);
						stNode = PlanNode.withLocation(startLatLng);
					}
				}
				enNode = PlanNode.withLocation(goLatLng);
				if (stNode != null) {
					DrivingRoutePlanOption drivingOption = new DrivingRoutePlanOption().from(stNode).to(enNode);
					routeSearch.drivingSearch(drivingOption);
				}
			}
		} else {

			// The list is parsed first so that showStations finds it filled.
			parseStationList(stationData);
			showStations();
		}
	}

	/**
	 * 解析图片列表
	 * 
	 * @param pictureData
	 */
	private void parseImageList(String pictureData) {

		if (!TextUtils.isEmpty(pictureData)) {
			JSONArray array = null;
			try {
				JSONObject object = new JSONObject(pictureData);
				array = JsonUtils.getJSONArray(object, "data");

				if (array != null && array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = JsonUtils.getJSONObject(array, i);
						if (obj != null) {
							String entityId = JsonUtils.getString(obj, "entityid");
							String imgUrl = JsonUtils.getString(obj, "imgurl");
						}
					}
				}
			} catch (JSONException e) {
			}
		}
	}

	/**
	 * 解析站点列表
	 * 
	 * @param stationData
	 */
	private void parseStationList(String stationData) {
		if (!TextUtils.isEmpty(stationData)) {
			JSONArray array = null;
			try {
				// A parse error skips the rest of this block and leaves array null, so no stations
				// are added.
				JSONObject object = new JSONObject(stationData);
				array = JsonUtils.getJSONArray(object, "data");
				final String lngString = JsonUtils.getString(object, "longitude");
				final String latString = JsonUtils.getString(object, "latitude");
				cityNameView.setText(JsonUtils.getString(object, "tit"));
				if (!TextUtils.isEmpty(latString) && !TextUtils.isEmpty(lngString)) {
					stationLng = Double.parseDouble(lngString);
					stationLat = Double.parseDouble(latString);
				}
			} catch (JSONException e) {
			}
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = JsonUtils.getJSONObject(array, i);
					if (obj != null) {
						String num = JsonUtils.getString(obj, "distance");
						String address = JsonUtils.getString(obj, "address");
						String id = JsonUtils.getString(obj, "entityid");
						String name = JsonUtils.getString(obj, "name");
						String lng = JsonUtils.getString(obj, "longitude");
						String lat = JsonUtils.getString(obj, "latitude");
						String phone = JsonUtils.getString(obj, "telephone");
						
						// AccountInfo is reused as a plain holder: phone keeps the distance, email
						// the address, token the entity id, city the name, userId the longitude,
						// userName the latitude and avatar the telephone.
						AccountInfo info = new AccountInfo();
						info.setPhone(num);
						info.setEmail(address);
						info.setToken(id);
						info.setCity(name);
						info.setUserId(lng);
						info.setUserName(lat);
						info.setAvatar(phone);
						stations.add(info);
					}
				}
			}
		}
	}

	/**
	 * 遍历站点列表，并在地图上进行标记
	 */
	private void showStations() {
		// Re-registers the station listener, since a route overlay may have replaced it, and hides
		// the station info panel.
		baiduMap.setOnMarkerClickListener(markerClickListener);
		stationInfoLayout.setVisibility(View.GONE);
		if (stations != null && !stations.isEmpty()) {
			for (AccountInfo accountInfo : stations) {
				// Records missing either coordinate get no marker. userName is read as latitude
				// and userId as longitude, matching parseStationList.
				if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getUserName()) && !TextUtils.isEmpty(accountInfo.getUserId())) {
					LatLng mapPoint = new LatLng(Double.parseDouble(accountInfo.getUserName()), Double.parseDouble(accountInfo.getUserId()));
					MarkerOptions markerOptions = new MarkerOptions().position(mapPoint).icon(stationIcon);
					Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
					Bundle bundle = new Bundle();
					// The whole record travels in the marker's bundle under "key", so the click
					// listener can read it back.
					bundle.putSerializable("key", accountInfo);
					marker.setExtraInfo(bundle);
				}
			}
			// The map is centred only when both centre values are positive. Zoom is applied after
			// centring, and only for a positive mapScale.
			if (stationLat > 0 && stationLng > 0) {
				LatLng latLng = new LatLng(stationLat, stationLng);
				if (latLng != null) {
					baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
					if (mapScale > 0) {
						MapStatusUpdate zoomTo = MapStatusUpdateFactory.zoomTo((float) mapScale);
						baiduMap.setMapStatus(zoomTo);
					}
				}
			}
		} else {
			showToast("没有配货站数据");
		}
	}

	/**
	 * 定位初始化参数
	 */
	private void initLocation() {
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// Battery-saving mode with GPS allowed, gcj02 coordinates and address lookup. start()
		// begins delivering readings to locationListener.
		option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
		option.setCoorType("gcj02");
		option.setIsNeedAddress(true); 
		locationClient.setLocOption(option);
		locationClient.start();
	}

	/**
	 * 初始化控件并寻找id
	 */
	private void initViews() {
		mapView = (MapView) findViewById(R.id.map);
		stationInfoLayout = (LinearLayout) findViewById(R.id.lay_station_info);
		stationDistanceView = (TextView) findViewById(R.id.tv_station_distance);
		stationNameView = (TextView) findViewById(R.id.tv_station_name);
		stationAddressView = (TextView) findViewById(R.id.tv_station_address);
		callPhoneLayout = (LinearLayout) findViewById(R.id.lay_call_phone);
		routePlanLayout = (LinearLayout) findViewById(R.id.lay_routeplan);
		backButton = (Button) findViewById(R.id.btn_back);
		zoomInButton = (ImageView) findViewById(R.id.zoom_big);
		zoomOutButton = (ImageView) findViewById(R.id.zoom_small);
		baiduMap = mapView.getMap();
		selectMapLayout = (LinearLayout) findViewById(R.id.lay_select_map_or_add);
		callPhoneIcon = (ImageView) findViewById(R.id.iv_callphone);
		callPhoneText = (TextView) findViewById(R.id.tv_callphone);
		stationImage = (ImageView) findViewById(R.id.iv_img);
		cityNameView = (TextView) findViewById(R.id.tv_select_city);

		// Finds the map view's built-in ZoomControls child and hides it, leaving the custom zoom
		// buttons as the only zoom controls. Overlooking (tilt) gestures are also turned off.
		int count = mapView.getChildCount();  
		View zoom = null;  
		for (int i = 0; i < count; i++) {  
			View child = mapView.getChildAt(i);  
			if (child instanceof ZoomControls) {  
				zoom = child;  
				break;  
			}  
		}  
		zoom.setVisibility(View.GONE);  
		baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
	}

	/**
	 * 显示百度地图时进行定位
	 */
	private class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Readings are ignored when null or once the map view is gone.
			if (location == null || mapView == null)
				return;
			baiduMap.setMyLocationData(new MyLocationData.Builder().latitude(location.getLatitude())
					.longitude(location.getLongitude()).build());
			// Only readings with both values positive are saved, in "lat-lng" form. The route
			// branch of onCreate reads this value as its start point.
			if (location.getLatitude() > 0 && location.getLongitude() > 0) {
				SharedPrefs.putString("latLng", location.getLatitude() + "-" + location.getLongitude());
			}
		}
	}

	@Override
	protected void onPause() {
		// Map view lifecycle calls are forwarded alongside the analytics session calls.
		mapView.onPause();
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// Location updates stop and the listener is unregistered before the search and map view
		// are released. The icons are recycled last, after the map that drew them.
		locationClient.stop();
		locationClient.unRegisterLocationListener(locationListener);
		routeSearch.destroy();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		super.onDestroy();
		stationIcon.recycle();
		selectedStationIcon.recycle();
	}

	/**
	 * Field initializers run before onCreate, so this listener is already set when onCreate
	 * registers it, even though it is declared below.
	 */
	private BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMapMarkerClickListener(this);

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// The loading dialog is dismissed for every result, including failures.
		progressController.dismiss();
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			showToast("抱歉，未找到结果");
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Clearing removes all station markers. Only the first route line is drawn, and only
			// when its distance is positive. Its overlay then becomes the marker click listener
			// and zooms the map to fit the route.
			baiduMap.clear();
			stationInfoLayout.setVisibility(View.GONE);
			List<DrivingRouteLine> lines = result.getRouteLines();
			if (lines != null && !lines.isEmpty()) {
				DrivingRouteLine line = lines.get(0);
				if (line != null && line.getDistance() > 0) {
					NearPoiRouteOverlay overlay = new NearPoiRouteOverlay(baiduMap);
					baiduMap.setOnMarkerClickListener(overlay);
					overlay.setData(line);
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen; other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
