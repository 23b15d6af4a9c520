/*
 * Shows a driving route on a Baidu map from a start region given as text to an end point given as
 * latitude and longitude strings, all from intent extras. Four tabs pick the route policy: least
 * time, least distance, smoothest, or fee. onCreate runs initView, initListener, initData and then
 * parseIntentAndSearch, in that order, because listeners, tab highlighting and the title all need
 * the views found first. The start city and district are geocoded through RouteLocationListener.
 * searchWithPolicy reads the latitude and longitude fields as the start and the end extras as the
 * target, and sends the route request to DrivingRouteCallback. Map view lifecycle calls are
 * forwarded from onPause, onResume and onDestroy.
 */
package com.bradeno.tradedriver.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.StringUtil;
import com.bradeno.map.core.MapInitializer;
import com.bradeno.map.control.RouteSearcherImpl;
import com.bradeno.map.listener.OnGetDrivingRouteResult.Policy;
import com.bradeno.map.listener.OnGetDrivingRouteResult.Type;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.trade.utils.CallLogUtil;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.dialog.ProgressDialogListener;

import tf56.tradedriver.test.R;

/**
 * 路线信息页面
 */
public class SeeRouterActivity extends BaseActivity implements View.OnClickListener {
	private MapView mapView = null;
	private LJTitleBar titleBar;
	private PopupWindow popupWindow;
	TextView distanceText = null;
	/**
	 * Kept as strings and parsed with AppUtil.strToDouble only when a route search runs.
	 */
	private String endLatitude, endLongitude;// 终点纬度、经度
	// 多出来的关于路线选择的布局
	private LinearLayout timeLeastLayout, distanceLeastLayout, avoidLeastLayout, noHighwayLeastLayout;
	private ImageView timeLeastIcon, distanceLeastIcon, avoidLeastIcon, noHighwayLeastIcon;
	private TextView timeLeastText, distanceLeastText, avoidLeastText, noHighwayLeastText;
	/**
	 * Shown in the title; set to "" when the matching extra is null or empty.
	 */
	private String startName, endName;// 起点名、终点名

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_see_router);
		initView();
		initListener();
		initData();
		parseIntentAndSearch();
	}
	
	private void parseIntentAndSearch() {
		Intent intent = getIntent();
		String startText = intent.getStringExtra("start");
		String endText = intent.getStringExtra("end");
		endLatitude = intent.getStringExtra("endweidu");// 终点纬度
		endLongitude = intent.getStringExtra("endjingdu");// 终点经度

		if (!TextUtils.isEmpty(startText)) {
			// Names come from the last "-" part; "A-B-C" gives "C".
			String[] sArr = startText.split("-");
			// City and district for the geocode come from the whole start text, not from the split
			// part, and the geocode starts before the names are worked out.
			String city = StringUtil.toProvinceCity(startText);
			searchRouteByCity(CallLogUtil.getCity(city), CallLogUtil.getDistrict(city));
			if (sArr.length == 1) {
				startName = sArr[0];
			} else if (sArr.length == 2) {
				startName = sArr[1];
			} else if (sArr.length > 2) {
				startName = sArr[sArr.length - 1];
			}
		} else {
			startName = "";
		}

		if (!TextUtils.isEmpty(endText)) {
			// The end text feeds only the title; the end location comes from the "endweidu" and
			// "endjingdu" extras.
			String[] eArr = endText.split("-");
			if (eArr.length == 1) {
				endName = eArr[0];
			} else if (eArr.length == 2) {
				endName = eArr[1];
			} else if (eArr.length > 2) {
				endName = eArr[eArr.length - 1];
			}
		} else {
			endName = "";
		}

		// E.g. start "A-B" and end "C" give the title "B—C".
		titleBar.setTitleText(startName + "—" + endName);
		// This first dialog carries searchDialogListener; dismissProgress closes it. It is shown only
		// when a start text has started the search.
		if (!TextUtils.isEmpty(startText)) {
			processDlgAction.show(SeeRouterActivity.this, "正在搜索中...", searchDialogListener);
		}
	}

	@Override
	protected void initView() {
		titleBar = (LJTitleBar) findViewById(R.id.seeRouterTitle);
		titleBar.setLeftClickListener(new SeeRouterFinishListener(this));
		titleBar.setLeftVisible(true);
		mapView = (MapView) findViewById(R.id.map);
		distanceText = (TextView) findViewById(R.id.tv_distance);
		// Built over mapView; cleared before each search and destroyed in onDestroy.
		routePlanner = new MapInitializer.Builder(mapView).build();
		mapView.showZoomControls(false);// 不显示缩放大小控件

		// 四条新增路线选择的布局
		timeLeastLayout = (LinearLayout) findView(R.id.time_least);
		distanceLeastLayout = (LinearLayout) findView(R.id.distance_least);
		avoidLeastLayout = (LinearLayout) findView(R.id.avoid_least);
		noHighwayLeastLayout = (LinearLayout) findView(R.id.no_highway_least);

		// 每个布局的icon
		timeLeastIcon = (ImageView) findView(R.id.iv_time_least);
		distanceLeastIcon = (ImageView) findView(R.id.iv_distance_least);
		avoidLeastIcon = (ImageView) findView(R.id.iv_avoid_least);
		noHighwayLeastIcon = (ImageView) findView(R.id.iv_no_highway_least);

		// 每个布局的显示text
		timeLeastText = (TextView) findView(R.id.tv_time_least);
		distanceLeastText = (TextView) findView(R.id.tv_distance_least);
		avoidLeastText = (TextView) findView(R.id.tv_avoid_least);
		noHighwayLeastText = (TextView) findView(R.id.tv_no_highway_least);
	}

	@Override
	protected void initData() {
		// Only marks the least-time tab as selected; no search runs from here.
		highlightTab("1");
	}

	@Override
	protected void initListener() {
		timeLeastLayout.setOnClickListener(this);
		distanceLeastLayout.setOnClickListener(this);
		avoidLeastLayout.setOnClickListener(this);
		noHighwayLeastLayout.setOnClickListener(this);
	}

	/**
	 * 根据起点城市信息查询位置
	 * 
	 * @param city
	 *            城市
	 * @param district
	 *            区域
	 */
	private void searchRouteByCity(String city, String district) {
		RouteSearcherImpl drivingPlanner = new RouteSearcherImpl();
		// The geocode result goes to RouteLocationListener, which holds this activity.
		drivingPlanner.geocodeAddress(city, district, new RouteLocationListener(this));
	}
	
	private void searchDrivingRoute(LatLng start, LatLng end, final Policy p) {
		RouteSearcherImpl drivingPlanner = new RouteSearcherImpl();
		drivingPlanner.searchDrivingRoute(
				start,
				end,
				new DrivingRouteCallback(this, Type.TYPE_DRIVING, p));
	}
	
	final void searchWithPolicy(Policy p) {
		// Unlike the first search dialog, this one is shown without a listener.
		processDlgAction.show(SeeRouterActivity.this, "正在搜索中...");
		routePlanner.clear();
		// Start is the latitude and longitude fields as they are now; they are 0.0 until assigned.
		LatLng start = new LatLng(latitude, longitude);
		Double lat = AppUtil.strToDouble(endLatitude);
		Double lng = AppUtil.strToDouble(endLongitude);
		LatLng end = new LatLng(lat, lng);
		searchDrivingRoute(start, end, p);
	}

	/**
	 * Route start, read by searchWithPolicy.
	 */
	double latitude, longitude;// 起点纬度、经度

	MapInitializer routePlanner;

	/**
	 * 搜索对话框监听器
	 */
	private ProgressDialogListener searchDialogListener = new SeeRouterDialogListener(this);

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * 关闭进度对话框
	 */
	final void dismissProgress() {
		// Skips the dismiss once the activity is finishing.
		if (!isFinishing() && processDlgAction != null) {
			processDlgAction.dismiss();
		}
	}

	@Override
	protected void onPause() {
		// The map is paused before super.onPause and resumed before super.onResume.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The planner is destroyed before the map view it was built on.
		routePlanner.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Each tab first highlights itself and then searches with its own policy; the ids are the
		// four layouts registered in initListener.
		switch (v.getId()) {
		case R.id.time_least:
			highlightTab("1");
			searchWithPolicy(Policy.TIME_FIRST);
			break;
		case R.id.distance_least:
			highlightTab("2");
			searchWithPolicy(Policy.DIS_FIRST);
			break;
		case R.id.avoid_least:
			highlightTab("3");
			searchWithPolicy(Policy.SMOOTH_FIRST);
			break;
		case R.id.no_highway_least:
			highlightTab("4");
			searchWithPolicy(Policy.FEE_FIRST);
			break;

		default:
			break;
		}
	}

	// 选择路线后路线的背景图，传递参数为哪个路线被选择
	private void highlightTab(String type) {
		// Each tab is set selected or normal on its own, so "1" to "4" select exactly one tab and
		// any other value leaves all four normal.
		if ("1".equals(type)) {
			timeLeastLayout.setBackgroundResource(R.drawable.route_tab_selected_bg);
			timeLeastIcon.setBackgroundResource(R.drawable.ic_time_least_selected);
			timeLeastText.setTextColor(getResources().getColor(R.color.route_tab_text_selected));
		} else {
			timeLeastLayout.setBackgroundResource(R.drawable.route_tab_normal_bg);
			timeLeastIcon.setBackgroundResource(R.drawable.ic_time_least_normal);
			timeLeastText.setTextColor(getResources().getColor(R.color.route_tab_text_normal));
		}
		if ("2".equals(type)) {
			distanceLeastLayout.setBackgroundResource(R.drawable.route_tab_selected_bg);
			distanceLeastIcon.setBackgroundResource(R.drawable.ic_distance_least_selected);
			distanceLeastText.setTextColor(getResources().getColor(R.color.route_tab_text_selected));
		} else {
			distanceLeastLayout.setBackgroundResource(R.drawable.route_tab_normal_bg);
			distanceLeastIcon.setBackgroundResource(R.drawable.ic_distance_least_normal);
			distanceLeastText.setTextColor(getResources().getColor(R.color.route_tab_text_normal));
		}
		if ("3".equals(type)) {
			avoidLeastLayout.setBackgroundResource(R.drawable.route_tab_selected_bg);
			avoidLeastIcon.setBackgroundResource(R.drawable.ic_avoid_least_selected);
			avoidLeastText.setTextColor(getResources().getColor(R.color.route_tab_text_selected));
		} else {
			avoidLeastLayout.setBackgroundResource(R.drawable.route_tab_normal_bg);
			avoidLeastIcon.setBackgroundResource(R.drawable.ic_avoid_least_normal);
			avoidLeastText.setTextColor(getResources().getColor(R.color.route_tab_text_normal));
		}
		if ("4".equals(type)) {
			noHighwayLeastLayout.setBackgroundResource(R.drawable.route_tab_selected_bg);
			noHighwayLeastIcon.setBackgroundResource(R.drawable.ic_no_highway_least_selected);
			noHighwayLeastText.setTextColor(getResources().getColor(R.color.route_tab_text_selected));
		} else {
			noHighwayLeastLayout.setBackgroundResource(R.drawable.route_tab_normal_bg);
			noHighwayLeastIcon.setBackgroundResource(R.drawable.ic_no_highway_least_normal);
			noHighwayLeastText.setTextColor(getResources().getColor(R.color.route_tab_text_normal));
		}
	}
}
