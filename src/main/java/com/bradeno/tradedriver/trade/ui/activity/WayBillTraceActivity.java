/*
 * Shows a waybill's recorded driving trace on a Baidu map. onCreate reads the query window,
 * addresses and destination names from the launching intent, starts a geocode of the destination
 * address, clears the map, shows a progress dialog and asks RouteProofService for route points
 * through TraceListCallback. Results come back through callback objects that receive this
 * activity: drawRoutes turns a list of points into markers and a polyline, and
 * dismissProcessDialog closes the dialog. The refresh button clears the map and the routers list,
 * then repeats the same query through TraceRecordCallback, moving endDate to the current time
 * unless statusNumber is 80.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.map.control.RouteSearcherImpl;
import com.bradeno.map.core.MapInitializer;
import com.bradeno.map.entity.SimpleOverlay;
import com.bradeno.map.util.CoordinateConverter;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.trade.service2.RouteProofService;
import com.bradeno.tradedriver.trade.model.entity.DriverRouter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tf56.tradedriver.test.R;

public class WayBillTraceActivity extends BaseActivity implements
		OnClickListener {

	private MapInitializer mapManager;
	private Button backButton;
	private TextView titleView;
	private MapView mapView;
	private TextView refreshView;
	/**
	 * Read from the "statusnumber" extra, default 0. The value 80 makes drawRoutes mark the
	 * destination rather than the saved position, and makes refresh keep the original endDate.
	 */
	private int statusNumber = 0;
	private TextView fromAddressView;
	private TextView toAddressView;
	private String startAddress;
	private String endAddress;
	private Gson gson;
	/**
	 * Query window passed unchanged to queryRouters; refresh overwrites endDate with the current
	 * time as yyyy-MM-dd HH:mm:ss unless statusNumber is 80.
	 */
	private String startDate ;
	private String endDate;
	/**
	 * Destination names after initData has stripped a trailing province, city, prefecture,
	 * district or county suffix.
	 */
	private String toProvince ;
	private String toCity ;
	private String toRegion;
	/**
	 * Destination point for the end marker; drawRoutes skips that marker while this is null.
	 */
	LatLng endLatLng ;
	/**
	 * Emptied by refresh before the new query is sent.
	 */
	List<DriverRouter>  routers = new ArrayList<DriverRouter>();
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_way_bill_trace);
		initView(); // 初始化
		initData(); // 初始化数据
		if(startAddress!=null){
			this.fromAddressView.setText(startAddress);
		}
		if(this.toAddressView!=null){
			this.toAddressView.setText(endAddress);
		}
		gson = new Gson();
		this.mapManager.clearOverlays(false,R.drawable.ic_trace_location);
		processDlgAction.show(this, "轨迹加载中...");
		// The result comes back through TraceListCallback, which is expected to close the
		// dialog shown above via dismissProcessDialog.
		RouteProofService.getInstance().queryRouters(startDate,
				endDate, toProvince, toCity, toRegion,
				new TraceListCallback(this, this));
	}

	final void dismissProcessDialog() {
		if (processDlgAction != null) {
			processDlgAction.dismiss();
		}
	}

	/**
	 * Points arrive as latitude/longitude strings, parsed with AppUtil.strToDouble and passed
	 * through CoordinateConverter.convert. The saved position and endLatLng are used without
	 * conversion. A null list only shows a toast, and an empty list only places markers. Two or
	 * more points are joined by a 1dp polyline in ARGB 0xaa0000ff, which is semi-transparent blue.
	 */
	final void drawRoutes(List<DriverRouter> routers) {
		if (routers != null) {
			// 获取线路长度
			int length = routers.size();
			LatLng latLng = getSavedLatLng();
			if (length == 0) {
				// With statusNumber 80 only the destination is marked. Otherwise both the saved
				// position and the destination are marked, and when both exist the camera ends on
				// the destination because it is animated to last.
				if (this.statusNumber == 80) {
					if(this.endLatLng != null){
						this.mapManager.addOverlay(new SimpleOverlay(endLatLng,   R.drawable.ic_trace_end));
						this.mapManager.animateTo(endLatLng, 7.5f);
					}
				}else{
					if(latLng != null){
						this.mapManager.addOverlay(new SimpleOverlay(latLng, R.drawable.ic_trace_location));
						this.mapManager.animateTo(latLng,7.5f);
					}
					if(this.endLatLng != null){
						this.mapManager.addOverlay(new SimpleOverlay(endLatLng,R.drawable.ic_trace_end));
						this.mapManager.animateTo(endLatLng, 7.5f);
					}

				}
			}
			if (length > 0) {

				// The first recorded point always gets the start icon, whatever the list length.
				LatLng startLocaLatLng = CoordinateConverter.convert(
						new LatLng(AppUtil.strToDouble(routers.get(0)
								.getLatitude()), AppUtil.strToDouble(routers
								.get(0).getLongitude())));
				// 起点
				this.mapManager.addOverlay(new SimpleOverlay(startLocaLatLng,  R.drawable.ic_trace_start));
				// 当线路只有一个点的时候
				if (length == 1) {
					
					// For a single point with statusNumber 80, the end icon is stacked on the
					// start icon.
					if (this.statusNumber == 80){
						this.mapManager.addOverlay(new SimpleOverlay(startLocaLatLng,R.drawable.ic_trace_end));
						this.mapManager.animateTo(startLocaLatLng,7.5f);
					}else{
						// Example: one recorded point plus a saved position gives a list of size
						// 2, so a segment from the start to the current position is drawn. Without
						// a saved position the size stays 1 and no line is drawn.
						List<LatLng> list = new ArrayList<LatLng>();
						for (int i = 0; i < routers.size(); i++) {
							list.add(CoordinateConverter
									.convert(new LatLng(AppUtil
											.strToDouble(this.routers.get(i)
													.getLatitude()), AppUtil
											.strToDouble(this.routers.get(i)
													.getLongitude()))));
						}

						if (latLng != null) {
							list.add(latLng);
							this.mapManager.addOverlay(new SimpleOverlay(latLng, R.drawable.ic_trace_location));
							this.mapManager.animateTo(latLng, 7.5f);
						}

						if (this.endLatLng != null) {
							 this.mapManager.addOverlay(new
							 SimpleOverlay(endLatLng,
							 R.drawable.ic_trace_end));
							if(latLng == null){
								this.mapManager.animateTo(endLatLng,7.5f);
							}
							
						}
						if (list.size() == 2) {
							this.mapManager.drawPolyline(list, 0xaa0000ff,
									DensityUtils.dip2px(this, 1), true);
							return;
						}
					}

				}
				if (length >= 2) {
					List<LatLng> list = new ArrayList<LatLng>();
					for (int i = 0; i < routers.size(); i++) {
						list.add(CoordinateConverter
								.convert(new LatLng(AppUtil.strToDouble(routers
										.get(i).getLatitude()), AppUtil
										.strToDouble(routers.get(i)
												.getLongitude()))));
					}
					// When RouteProofService reports the dates as overridden, the last recorded
					// point gets the end icon in place of endLatLng, and the saved position is not
					// appended to the line.
					if (!RouteProofService.getInstance().isDateOverridden()) {
						if (this.statusNumber == 80) {
							// With statusNumber 80 the line covers recorded points only, and the
							// camera settles on the last of them.
							this.mapManager.animateTo(list.get(list.size() - 1), 7.5f);
							if(endLatLng != null){
								this.mapManager.addOverlay(new SimpleOverlay(endLatLng,R.drawable.ic_trace_end));
							}
						} else {

							 // Appending the saved position extends the polyline from the last
							 // recorded point to the stored current position.
							 if (latLng !=null) {
								 list.add(latLng);
								 this.mapManager.addOverlay(new
								 SimpleOverlay(latLng, R.drawable.ic_trace_location));
								 this.mapManager.animateTo(latLng, 7.5f);
							 }

							 if (this.endLatLng != null) {
								 this.mapManager.addOverlay(new
								 SimpleOverlay(endLatLng, R.drawable.ic_trace_end));
								if(latLng == null){
									this.mapManager.animateTo(endLatLng,7.5f);
								}
							 }

						}
					} else {
						LatLng msglatLng = CoordinateConverter
								.convert(new LatLng(AppUtil.strToDouble(routers.get(
										routers.size() - 1).getLatitude()),
										AppUtil.strToDouble(routers.get(
												routers.size() - 1)
												.getLongitude())));
						this.mapManager.addOverlay(new SimpleOverlay(msglatLng,
								 R.drawable.ic_trace_end));
						this.mapManager.animateTo(msglatLng, 7.5f);
					}
					this.mapManager.drawPolyline(list, 0xaa0000ff,
							DensityUtils.dip2px(this, 1), true);
				}
			}
		} else {
			showToast("没有找到记录");
		}
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		this.startDate = intent.getStringExtra("startdate");
		this.endDate = intent.getStringExtra("enddate");
		this.startAddress = intent.getStringExtra("startaddress");
		this.endAddress = intent.getStringExtra("endaddress");
		this.statusNumber = intent.getIntExtra("statusnumber", 0);
		this.toProvince = intent.getStringExtra("toprovince");
		// The endsWith test only decides whether to strip; String.replace then removes every
		// occurrence of the suffix anywhere in the name.
		if (this.toProvince !=null && this.toProvince.endsWith("省")) {
			this.toProvince = this.toProvince.replace("省", "");
		}
		this.toCity = intent.getStringExtra("tocity");
		if (this.toCity!= null &&this.toCity.endsWith("市")) {
			this.toCity = this.toCity.replace("市", "");
		}
		if (this.toCity!= null &&this.toCity.endsWith("自治州")) {
			this.toCity = this.toCity.replace("自治州", "");
		}
		this.toRegion = intent.getStringExtra("toregion");
		if (this.toRegion !=null && this.toRegion.endsWith("区")) {
			this.toRegion = this.toRegion.replace("区", "");
		}
		if (this.toRegion != null && this.toRegion.endsWith("县")) {
			this.toRegion = this.toRegion.replace("县", "");
		}
		// Only the destination is geocoded, since the start argument is empty; the result goes to
		// a MapLocationListener built with this activity.
		queryTrace("" ,this.endAddress);
	}
	
	private void queryTrace(String startAdress ,String endAddress){
		RouteSearcherImpl geoCoder = new RouteSearcherImpl();
		geoCoder.geocodeAddress(startAdress,
				endAddress, new MapLocationListener(this));
	}

	@Override
	protected void initListener() {

	}

	/**
	 * The preference holds latitude and longitude joined by '-'. The split breaks only at a '-'
	 * that follows a digit, so a negative second value keeps its sign: "30.25--120.16" gives
	 * "30.25" and "-120.16". The method returns null when the preference is empty.
	 */
	private LatLng getSavedLatLng() {
		String Latlong = SharedPrefs.getString(
				"baidu_latlng", "");
		if (!TextUtils.isEmpty(Latlong)) {
			String latLngParts[] = Latlong.split("(?<=\\d)-");
			if (latLngParts != null && latLngParts.length > 0) {
				String latitude = latLngParts[0];
				String longitude = latLngParts[1];
				return new com.baidu.mapapi.model.LatLng(
						AppUtil.strToDouble(latitude),
						AppUtil.strToDouble(longitude));
			}
		}
		return null;
	}

	@Override
	protected void onPause() {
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
		super.onDestroy();
		// The map helper is destroyed before the MapView it was built on.
		this.mapManager.destroy();
		mapView.onDestroy();
	}

	@Override
	protected void initView() {
		backButton = findView(R.id.btn_back);
		titleView = findView(R.id.tv_select_city);
		refreshView = findView(R.id.tv_refresh);
		backButton.setOnClickListener(this); // 返回按钮
		titleView.setText("运单轨迹");
		titleView.setTextColor(Color.BLACK);
		refreshView.setOnClickListener(this);
		mapView = (MapView) findViewById(R.id.map);
		// The helper wraps the layout's MapView and is given ic_trace_end as its marker icon. It
		// must exist before onCreate clears overlays and before drawRoutes runs.
		this.mapManager = new MapInitializer.Builder(mapView).setMarkerIcon(R.drawable.ic_trace_end).build();
		mapView.showZoomControls(false);
		fromAddressView = findView(R.id.tv_from_address);
		toAddressView = findView(R.id.tv_to_address);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back finishes the activity, and the key event is still passed on to super.
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		// Points and overlays are cleared first, so the new result is drawn on an empty map. With
		// statusNumber 80 the original window is reused; otherwise the window is stretched to the
		// current moment.
		case R.id.tv_refresh:
			if(routers != null){
				routers.clear();
			}
			 this.mapManager.clearOverlays(false, R.drawable.ic_trace_location);
			if(this.statusNumber != 80){
				 Date date = new Date(System.currentTimeMillis()); 
				 endDate = TimeFormatter.format(date, "yyyy-MM-dd HH:mm:ss");
					}
			processDlgAction.show(this, "轨迹刷新...");

			RouteProofService.getInstance().queryRouters(startDate,
					endDate, toProvince, toCity, toRegion,
					new TraceRecordCallback(this, this));
			break;
		default:
			break;
		}
	}

}
