/*
 * Shows a waybill's travel trace on a Baidu map. The launching intent supplies the trade's date
 * window, addresses, destination region and status. A location client keeps caching the device
 * position in preferences, and the destination address is geocoded into destLatLng. onCreate asks
 * TradeManager for the driver's route points in that window, and drawTrace turns such a list into
 * start, current and end markers plus a dotted polyline, then centres the map; the refresh button
 * repeats the query, for unfinished trades with the window's end moved to now. drawTrace never
 * places the current-position marker for status 80, which the code's own comments mark as
 * completed.
 */
package com.bradeno.tradedriver.mytrade.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.baselib.utils.AppUtil;
import tf56.tradedriver.util.LoadingDialog;
import com.bradeno.baselib.utils.StringUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.constants.PrefKeys;
import com.bradeno.tradedriver.common.util.CoordinateUtil;
import com.bradeno.tradedriver.common.util.DensityUtil;
import com.bradeno.tradedriver.http.RequestHelper;
import com.bradeno.tradedriver.mytrade.manager.TradeManager;
import com.bradeno.tradedriver.mytrade.model.entity.DriverRouter;
import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Also serves as the GeoCoder's result listener, so geocoding answers land in onGetGeoCodeResult
 * on this instance.
 */
public class WayBillTraceActivity extends BaseActivity implements View.OnClickListener, OnGetGeoCoderResultListener {

    /**
     * Registered with locationClient in initLocation; it writes each usable fix into preferences
     * rather than moving the map itself.
     */
    public LocationReceiver locationListener;

    private Button backButton;
    private TextView titleText;
    private TextView refreshText;

    private LocationClient locationClient;
    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * Most recently drawn dotted trace line, reassigned by every drawTrace call that reaches a
     * polyline branch.
     */
    private Polyline polyline;
    /**
     * Query window passed to queryDriverRouters; a refresh overwrites endDate with the current
     * time unless the trade is finished.
     */
    private String endDate, startDate;
    private String startAddress, endAddress;
    /**
     * Destination region names, with their administrative suffix removed by readIntentExtras
     * before they are sent with the route query.
     */
    private String toProvince;
    private String toCity;
    private String toRegion;
    Marker marker = null;

    /**
     * Marker bitmaps loaded once per activity and recycled in onDestroy, after the map view is
     * destroyed.
     */
    BitmapDescriptor startIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.waybill_starttrace);

    BitmapDescriptor endIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.waybill_endtrace);

    private BitmapDescriptor currentIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.waybill_currentposition);

    private TextView fromAddressText;
    private TextView toAddressText;
    /**
     * Geocoded, converted destination; it stays null until the GeoCoder answers with a location,
     * and drawTrace then omits the destination marker.
     */
    private LatLng destLatLng;

    boolean hasRoute = false;

    /**
     * Cleared on refresh; drawTrace works on the list passed as its parameter, which shadows this
     * field.
     */
    List<DriverRouter> routers = new ArrayList<DriverRouter>();
    protected RequestHelper helper = new RequestHelper();
    protected LoadingDialog loadingDialog = new LoadingDialog();
    private Gson gson;

    private int selectedIndex = -1;

    private boolean initialized = false;

    /**
     * Read from the intent with default 0, so a missing extra counts as not finished.
     */
    private int statusNumber = 0; // 记录该交易状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before anything below touches baiduMap or the address text views.
        this.setContentView(R.layout.waybill_trace);
        this.initViews();
        // The GeoCoder is created before readIntentExtras because that method already calls
        // geocode on it.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        this.initLocation();
        this.readIntentExtras();
        if (startAddress != null) {
            fromAddressText.setText(startAddress);
        }
        if (toAddressText != null) {
            toAddressText.setText(endAddress);
        }

        gson = new Gson();
        // Turns on the my-location layer with its own descriptor of the current-position image, a
        // separate instance from the currentIcon field.
        this.baiduMap.setMyLocationEnabled(true);
        this.baiduMap
                .setMyLocationConfigeration(new MyLocationConfiguration(
                        MyLocationConfiguration.LocationMode.NORMAL, true, BitmapDescriptorFactory
                        .fromResource(R.drawable.waybill_currentposition)));
        this.baiduMap.setOnMapLoadedCallback(new uiHandler(this));
        // Shown before the query so it covers the wait; hideLoading closes it.
        loadingDialog.show(this, "轨迹加载中...");

        // Uses the date window and suffix-stripped region prepared by readIntentExtras, so it must
        // run after that call.
        TradeManager.getInstance().queryDriverRouters(startDate, endDate, toProvince, toCity, toRegion, new progressCancelListener(this, this));
    }

    /**
     * Dismisses only when the dialog exists and is showing, so repeated calls have no effect.
     */
    final void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Picks markers by route length and status, always at zoom 7.5. With no points it shows the
     * cached position and/or destination; with one point, a start marker plus, for unfinished
     * trades, a dotted segment to the current position; with two or more, a start marker, a dotted
     * polyline through every point, and end or current markers depending on arrival and status.
     */
    final void drawTrace(List<DriverRouter> routers) {
        if (routers != null) {
            int len = routers.size();
            // Cached, already converted device position written by LocationReceiver; null while
            // nothing has been stored.
            LatLng point = getSavedLatLng();

            if (len == 0) {
                if (statusNumber == 80) { // 已完成
                    if (destLatLng != null) {
                        final OverlayOptions endOverlay = new MarkerOptions()
                                .position(destLatLng).icon(endIcon);
                        baiduMap.addOverlay(endOverlay);
                        final MapStatusUpdate center2 = MapStatusUpdateFactory
                                .newLatLngZoom(destLatLng, 7.5f);
                        baiduMap.setMapStatus(center2);
                    }
                } else {
                    // The cached position takes priority for centring; the destination is centred
                    // on below only when no position is cached.
                    if (point != null) {
                        final OverlayOptions currentOverlay = new MarkerOptions()
                                .position(point).icon(currentIcon);
                        baiduMap.addOverlay(currentOverlay);

                        final MapStatusUpdate center2 = MapStatusUpdateFactory
                                .newLatLngZoom(point, 7.5f);
                        baiduMap.setMapStatus(center2);
                    }
                    if (destLatLng != null) {
                        final OverlayOptions endOverlay = new MarkerOptions()
                                .position(destLatLng).icon(endIcon);
                        baiduMap.addOverlay(endOverlay);

                        if (point == null) {
                            final MapStatusUpdate center2 = MapStatusUpdateFactory
                                    .newLatLngZoom(destLatLng, 7.5f);
                            baiduMap.setMapStatus(center2);
                        }
                    }
                }
            }

            if (len > 0) {
                LatLng start = CoordinateUtil.convert(new LatLng(AppUtil.toDouble(routers
                        .get(0).getLatitude()), AppUtil.toDouble(routers.get(0)
                        .getLongitude())));
                final OverlayOptions startOverlay = new MarkerOptions()
                        .position(start).icon(startIcon);
                baiduMap.addOverlay(startOverlay);

                if (len == 1) {
                    // Finished trade with a single point: the start and end markers share the same
                    // position.
                    if (statusNumber == 80) { // 已完成

                        final OverlayOptions endOverlay = new MarkerOptions()
                                .position(start).icon(endIcon);
                        baiduMap.addOverlay(endOverlay);

                        final MapStatusUpdate center2 = MapStatusUpdateFactory
                                .newLatLngZoom(start, 7.5f);
                        baiduMap.setMapStatus(center2);
                    } else {
                        final List<LatLng> points = new ArrayList<LatLng>();
                        for (int i = 0; i < len; i++) {
                            final LatLng coord = new LatLng(AppUtil.toDouble(routers
                                    .get(i).getLatitude()), AppUtil.toDouble(routers
                                    .get(i).getLongitude()));
                            points.add(CoordinateUtil.convert(coord));
                        }
                        if (point != null) {
                            final OverlayOptions currentOverlay = new MarkerOptions()
                                    .position(point).icon(currentIcon);
                            baiduMap.addOverlay(currentOverlay);

                            final MapStatusUpdate center2 = MapStatusUpdateFactory
                                    .newLatLngZoom(point, 7.5f);
                            baiduMap.setMapStatus(center2);

                            points.add(point);
                        }
                        if (destLatLng != null) {
                            final OverlayOptions endOverlay = new MarkerOptions()
                                    .position(destLatLng).icon(endIcon);
                            baiduMap.addOverlay(endOverlay);

                            if (point == null) {
                                final MapStatusUpdate center2 = MapStatusUpdateFactory
                                        .newLatLngZoom(destLatLng, 7.5f);
                                baiduMap.setMapStatus(center2);
                            }
                        }
                        // Example: one route point plus a cached position gives two points and a
                        // dotted segment between them; with no cached position the list holds one
                        // point, no line is drawn, and the len >= 2 block is skipped because len
                        // is 1.
                        if (points.size() == 2) {
                            final OverlayOptions polylineOption = new PolylineOptions()
                                    .width(DensityUtil.dpToPx(this, 1)).color(0xaa0000ff)
                                    .points(points);
                            this.polyline = (Polyline) baiduMap.addOverlay(polylineOption);
                            this.polyline.setDottedLine(true); // 设置是否设置为虚线
                            return;
                        }
                    }
                }

                // Points are converted in list order, so the polyline follows the reported
                // sequence from the first entry to the last.
                if (len >= 2) {
                    final List<LatLng> points = new ArrayList<LatLng>();
                    for (int i = 0; i < len; i++) {
                        final LatLng coord = new LatLng(AppUtil.toDouble(routers.get(i)
                                .getLatitude()), AppUtil.toDouble(routers.get(i)
                                .getLongitude()));

                        points.add(CoordinateUtil.convert(coord));
                    }

                    // Arrival comes from the shared TradeManager instance, not from this
                    // activity's status number.
                    if (!TradeManager.getInstance().isArrived()) {
                        if (statusNumber == 80) { //已完成

                            // Finished but not arrived: centre on the last reported point and mark
                            // the geocoded destination, with no current marker.
                            final MapStatusUpdate center2 = MapStatusUpdateFactory
                                    .newLatLngZoom(
                                            points.get(points.size() - 1), 7.5f);
                            baiduMap.setMapStatus(center2);

                            if (destLatLng != null) {
                                final OverlayOptions endOverlay = new MarkerOptions()
                                        .position(destLatLng).icon(endIcon);
                                baiduMap.addOverlay(endOverlay);
                            }

                        } else {

                            if (point != null) {
                                // The cached position is appended before the marker is placed, so
                                // points.get(size - 1) is that position and the line ends at the
                                // device; three route points become a four-point line.
                                points.add(point);
                                final OverlayOptions currentOverlay = new MarkerOptions()
                                        .position(
                                                points.get(points.size() - 1))
                                        .icon(currentIcon);
                                baiduMap.addOverlay(currentOverlay);

                                final MapStatusUpdate center2 = MapStatusUpdateFactory
                                        .newLatLngZoom(
                                                points.get(points.size() - 1), 7.5f);
                                baiduMap.setMapStatus(center2);
                            }
                            if (destLatLng != null) {
                                final OverlayOptions endOverlay = new MarkerOptions()
                                        .position(destLatLng).icon(endIcon);
                                baiduMap.addOverlay(endOverlay);

                                if (point == null) {
                                    final MapStatusUpdate center2 = MapStatusUpdateFactory
                                            .newLatLngZoom(destLatLng, 7.5f);
                                    baiduMap.setMapStatus(center2);
                                }
                            }
                        }
                    } else { // 到达目的地移动到最接近目的的地的标记点上
                        // The geocoded destination is not used in this branch; the last route
                        // entry gets the end icon and the centre.
                        LatLng end = CoordinateUtil.convert(new LatLng(AppUtil.toDouble(routers
                                .get(routers.size() - 1).getLatitude()),
                                AppUtil.toDouble(routers.get(routers.size() - 1)
                                        .getLongitude())));
                        final OverlayOptions endOverlay = new MarkerOptions()
                                .position(end).icon(endIcon);
                        baiduMap.addOverlay(endOverlay);

                        final MapStatusUpdate center2 = MapStatusUpdateFactory
                                .newLatLngZoom(end, 7.5f);
                        baiduMap.setMapStatus(center2);
                    }
                    // Drawn in every len >= 2 case: dotted, 1 dp wide, blue with alpha 0xaa.
                    final OverlayOptions polylineOptions = new PolylineOptions()
                            .width(DensityUtil.dpToPx(this, 1)).color(0xaa0000ff)
                            .points(points);
                    this.polyline = (Polyline) baiduMap.addOverlay(polylineOptions);
                    this.polyline.setDottedLine(true); // 设置是否设置为虚线
                }
            }
        } else {
            // Only a null list reaches this toast; an empty list takes the len == 0 path instead.
            showToast("没有找到记录");
        }
    }

    /**
     * Missing string extras stay null, and statusNumber falls back to 0.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        startDate = intent.getStringExtra("startdate");
        endDate = intent.getStringExtra("enddate");
        startAddress = intent.getStringExtra("startaddress");
        endAddress = intent.getStringExtra("endaddress");
        statusNumber = intent.getIntExtra("statusnumber", 0);

        toProvince = intent.getStringExtra("toprovince");
        // Suffixes are removed with replace, which drops every occurrence once the name ends with
        // one; 浙江省 becomes 浙江.
        if (toProvince != null && toProvince.endsWith("省")) {
            toProvince = toProvince.replace("省", "");
        }
        toCity = intent.getStringExtra("tocity");
        if (toCity != null && toCity.endsWith("市")) {
            toCity = toCity.replace("市", "");
        }
        // City names are checked for 市 first, then for 自治州.
        if (toCity != null && toCity.endsWith("自治州")) {
            toCity = toCity.replace("自治州", "");
        }
        toRegion = intent.getStringExtra("toregion");
        if (toRegion != null && toRegion.endsWith("区")) {
            toRegion = toRegion.replace("区", "");
        }
        // Region names are checked for 区 first, then for 县; 余杭区 becomes 余杭.
        if (toRegion != null && toRegion.endsWith("县")) {
            toRegion = toRegion.replace("县", "");
        }

        //获取目的地经纬度
        geoCoder.geocode(new GeoCodeOption().city("").address(endAddress));
    }

    /**
     * Parses the pair LocationReceiver writes under baidu_latlng: 30.25-120.16 splits on '-' into
     * 30.25 and 120.16. An empty or missing preference yields null.
     */
    private LatLng getSavedLatLng() {
        final String latLon = PrefKeys.getString("baidu_latlng", "");
        if (StringUtil.isNotEmpty(latLon)) {
            final String[] latLonArray = latLon.split("-");
            if (latLonArray != null && latLonArray.length > 0) {
                final String latStr = latLonArray[0];
                final String lonStr = latLonArray[1];
                final double lat = AppUtil.toDouble(latStr);
                final double lng = AppUtil.toDouble(lonStr);
                return new LatLng(lat, lng);
            }
        }
        return null;
    }

    /**
     * Sets GPS on, battery-saving mode, gcj02 coordinates and address data, then starts the
     * client. Fixes reach locationListener until onDestroy stops it, and refresh can request an
     * extra one.
     */
    private void initLocation() {
        this.locationClient = new LocationClient(this);
        this.locationListener = new LocationReceiver();
        this.locationClient.registerLocationListener(this.locationListener);
        final LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setCoorType("gcj02");
        option.setIsNeedAddress(true);
        this.locationClient.setLocOption(option);
        this.locationClient.start();
    }

    /**
     * Stores each fix twice: the raw gcj02 pair under latLng and the CoordinateUtil-converted pair
     * under baidu_latlng, which getSavedLatLng reads.
     */
    private class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes arriving while mapView is null are dropped.
            if (location != null && WayBillTraceActivity.this.mapView != null) {
                final double latitude = location.getLatitude();
                final double longitude = location.getLongitude();
                // Only strictly positive latitude and longitude are stored, so a zero fix leaves
                // the previous cached position in place.
                if (latitude > 0 && longitude > 0) {
                    PrefKeys.putString("latLng", latitude
                            + "-" + longitude);
                    final LatLng latLng = CoordinateUtil.convert(new LatLng(latitude,
                            longitude));
                    PrefKeys
                            .putString("baidu_latlng", latLng.latitude + "-"
                                    + latLng.longitude);
                }
            }
        }
    }

    private void initViews() {
        this.backButton = (Button) this.findView(R.id.btn_back);
        this.titleText = (TextView) this.findView(R.id.tv_select_city);
        this.refreshText = (TextView) this.findView(R.id.tv_refresh);

        this.backButton.setOnClickListener(this);
        this.titleText.setText("运单轨迹");

        this.titleText.setTextColor(0xff000000);

        this.refreshText.setOnClickListener(this);

        this.mapView = (MapView) findViewById(R.id.map);
        this.baiduMap = this.mapView.getMap();
        // Finds the first ZoomControls child of the map view so it can be hidden, removing the
        // built-in zoom buttons.
        int childCount = mapView.getChildCount();
        View zoom = null;
        for (int i = 0; i < childCount; i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                zoom = child;
                break;
            }
        }
        zoom.setVisibility(View.GONE);
        // Disables the overlooking (tilt) gesture so the map stays flat.
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        fromAddressText = (TextView) findView(R.id.tv_from_address);
        toAddressText = (TextView) findView(R.id.tv_to_address);
    }

    @Override
    protected void onPause() {
        // Baidu's MapView needs the activity's pause and resume forwarded to it; the analytics
        // session follows the same lifecycle.
        this.mapView.onPause();
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        this.mapView.onResume();
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates and releases the GeoCoder, then turns off the my-location layer
        // before destroying the map view; the icons are recycled last.
        this.locationClient.stop();
        this.geoCoder.destroy();
        this.baiduMap.setMyLocationEnabled(false);
        this.mapView.onDestroy();
        startIcon.recycle();
        endIcon.recycle();
        currentIcon.recycle();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, so Back finishes the activity and all other keys are
        // consumed without effect.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            // Clears the list, asks for a fresh fix, and re-queries with a delayedHandler callback
            // instead of the one used in onCreate.
            case R.id.tv_refresh:
                if (routers != null) {
                    routers.clear();
                }
                // A fix is requested only from a started client.
                if (locationClient.isStarted()) {
                    locationClient.requestLocation();
                }
                if (statusNumber != 80) {  //非已完成
                    // For unfinished trades the window is extended to now, formatted yyyy-MM-dd
                    // HH:mm:ss; finished trades keep their original endDate.
                    endDate = TimeFormatter.format(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss");
                }
                loadingDialog.show(this, "轨迹刷新...");
                TradeManager.getInstance().queryDriverRouters(startDate, endDate, toProvince, toCity, toRegion, new delayedHandler(this, this));
                break;
        }
    }

    /**
     * Assigned in onCreate before readIntentExtras uses it, and destroyed in onDestroy.
     */
    private GeoCoder geoCoder = null;

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // A null result or one without a location leaves destLatLng unchanged; otherwise the point
        // goes through the same conversion as route points.
        if (geoCodeResult != null && geoCodeResult.getLocation() != null) {
            LatLng point = new LatLng(geoCodeResult.getLocation().latitude, geoCodeResult.getLocation().longitude);
            destLatLng = CoordinateUtil.convert(point);
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
    }

    private BaiduMap.OnMarkerClickListener markerClickListener = new scrollListener(this);
}
