/*
 * Shows a waybill's route on a map: the returned trace points as start and end markers joined by a
 * line, plus the device's last cached position. onCreate binds the views, starts the location
 * client whose listener stores each fix in preferences, geocodes the destination address from the
 * intent, and posts a route request. tradeCallback parses the reply's "lst" array into routeList
 * and messages uiHandler. uiHandler draws overlays from routeList and the cached position, then
 * dismisses the loading dialog. The refresh button clears routeList, asks for a new fix, may move
 * endDate to the current time, and requests the route again.
 */
package com.bradeno.tradedriver.trade.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.google.gson.reflect.TypeToken;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.baselib.utils.AppUtil;
import tf56.tradedriver.util.LoadingDialog;
import com.bradeno.baselib.utils.StringUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.storage.AccountManager;
import com.bradeno.tradedriver.common.constants.PrefKeys;
import com.bradeno.tradedriver.common.util.CoordinateUtil;
import com.bradeno.tradedriver.common.util.UserSession;
import com.bradeno.tradedriver.http.HttpRequestSender;
import com.bradeno.tradedriver.http.RequestCallback;
import com.bradeno.tradedriver.http.RequestHelper;
import com.bradeno.tradedriver.trade.entity.DriverRouter;
import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运单轨迹界面
 *
 */
public class WayBillTraceActivity extends BaseActivity implements OnClickListener, OnGetGeoCoderResultListener {
    /**
     * Callback ids that tradeCallback uses to tell a trace reply from a route reply; each one is
     * also passed on as the uiHandler message's what value.
     */
    static int REQUEST_TRACE = 1;
    static int REQUEST_ROUTE = 2;

    private Button backButton;
    private TextView titleView;
    private TextView refreshButton;

    private MapView mapView;
    BaiduMap baiduMap;
    public LocationReceiver locationReceiver;
    private LocationClient locationClient;

    private String startDate;
    
    /**
     * Upper end of the date range sent as dateend; a refresh replaces it with the current time
     * unless statusNumber is 80.
     */
    String endDate;
    /**
     * Destination province, city and region. parseIntent strips certain trailing suffixes from
     * them, and requestRoute sends them as the province, city and region parameters.
     */
    private String toProvince;
    private String toCity;
    private String toRegion;
    
    private String startAddress;
    private String endAddress;
    private TextView fromAddressView;
    private TextView toAddressView;
    
    /**
     * Marker for the cached position. uiHandler removes the previous one before adding a new one,
     * so at most one exists at a time.
     */
    Marker currentMarker = null;
    Polyline routeLine;

    /**
     * Marker bitmaps shared by every redraw and recycled in onDestroy.
     */
    BitmapDescriptor startIcon = BitmapDescriptorFactory.fromResource(R.drawable.waybill_starttrace);
    BitmapDescriptor endIcon = BitmapDescriptorFactory.fromResource(R.drawable.waybill_endtrace);
    BitmapDescriptor currentIcon = BitmapDescriptorFactory.fromResource(R.drawable.waybill_currentposition);

    boolean isLocationReady = false;
    /**
     * Destination coordinates from the geocoder, already converted. This stays null until a result
     * with a location arrives, and the map centers on it only if it is set by the time the map
     * finishes loading.
     */
    LatLng geocodedLatLng;
    /**
     * Points drawn by uiHandler. A reply replaces them only when it brings a non-empty list, and
     * the refresh button clears them.
     */
    List<DriverRouter> routeList = new ArrayList<DriverRouter>();

    protected RequestHelper tradeApi = new RequestHelper();
    protected LoadingDialog loadingDialog = new LoadingDialog();
    int traceState = -1;
    boolean isRefreshing = false;

    /**
     * Waybill status from the intent. With 80, endDate stays fixed on refresh; with any other
     * value, refresh moves it to the current time.
     */
    int statusNumber = 0;
    
    /**
     * Created in onCreate before the first request is posted, so replies can be parsed.
     */
    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waybill_trace);
        // 初始化视图
        initViews();

        // 地理编码
        geoCoder = GeoCoder.newInstance();
        // geoCoder and its listener must exist before parseIntent runs, because parseIntent issues
        // the destination geocode request.
        geoCoder.setOnGetGeoCodeResultListener(this);

        // Fixes reach the map only through the "baidu_latlng" preference that getCachedLatLng
        // reads during a redraw.
        startLocation();

        parseIntent();
        if (startAddress != null) {
            fromAddressView.setText(startAddress);
        }
        if (toAddressView != null) {
            toAddressView.setText(endAddress);
        }

        gson = new Gson();

        // Enables the map's own location layer with the current-position icon; this is separate
        // from the currentMarker that uiHandler places.
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, BitmapDescriptorFactory
                .fromResource(R.drawable.waybill_currentposition)));
        
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {

            @Override
            public void onMapLoaded() {
                // If the geocode result has not arrived by load time, the map is not centered on
                // the destination at all.
                if (geocodedLatLng != null) {
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(geocodedLatLng);
                    baiduMap.setMapStatus(mapStatusUpdate);
                }
            }

        });

        // 加载轨迹
        loadingDialog.show(this, "轨迹加载中...");
        // The dialog shown just before this is dismissed by uiHandler after a reply, or by
        // onFailure.
        requestRoute();

    }

    /**
     * 解析Intent中的数据
     */
    private void parseIntent() {
        Intent i = getIntent();
        startDate = i.getStringExtra("startdate");
        endDate = i.getStringExtra("enddate");
        startAddress = i.getStringExtra("startaddress");
        endAddress = i.getStringExtra("endaddress");
        statusNumber = i.getIntExtra("statusnumber", 0);
        
        toProvince = i.getStringExtra("toprovince");
        // Each suffix is stripped only when the name ends with it, and replace then removes every
        // occurrence of that text in the name.
        if(toProvince != null && toProvince.endsWith("省")){
            toProvince = toProvince.replace("省", "");
        }
        
        toCity = i.getStringExtra("tocity");
        if(toCity != null && toCity.endsWith("市")){
            toCity = toCity.replace("市", "");
        }
        if(toCity != null && toCity.endsWith("自治州")){
            toCity = toCity.replace("自治州", "");
        }
        
        toRegion = i.getStringExtra("toregion");
        if(toRegion != null && toRegion.endsWith("区")){
            toRegion = toRegion.replace("区", "");
        }
        if(toRegion != null && toRegion.endsWith("县")){
            toRegion = toRegion.replace("县", "");
        }
        
        //目的地地理编码
        geoCoder.geocode(new GeoCodeOption().city("").address(endAddress));
    }

    /**
     * Sends the same parameters as requestRoute without the destination fields, to the trace URL
     * with id REQUEST_TRACE. Its reply goes through the same parse-and-redraw path.
     */
    final void requestTrace() {
        BasicNameValuePair nameValuePair1 = new BasicNameValuePair("datasource", AccountManager.DATA_SOURCE);
        BasicNameValuePair nameValuePair11 = new BasicNameValuePair("callback", "jsonp");
        BasicNameValuePair nameValuePair2 = new BasicNameValuePair("app_stoken", UserSession.getToken());
        BasicNameValuePair nameValuePair3 = new BasicNameValuePair("sourcecode", "0101010101");
        BasicNameValuePair nameValuePair4 = new BasicNameValuePair("partyid", UserSession.getPartyId());
        BasicNameValuePair nameValuePair5 = new BasicNameValuePair("datestart", startDate);
        BasicNameValuePair nameValuePair6 = new BasicNameValuePair("dateend", endDate);
        HttpRequestSender.postRequest(ApiUrls.WAYBILL_TRACE, REQUEST_TRACE, tradeCallback, nameValuePair1, nameValuePair11,
                nameValuePair2, nameValuePair3, nameValuePair4, nameValuePair5, nameValuePair6);
    }
    
    /**
     * Reads startDate, endDate and the stripped destination fields at call time, so a refresh
     * sends the updated endDate.
     */
    private void requestRoute() {
        BasicNameValuePair nameValuePair1 = new BasicNameValuePair("datasource", AccountManager.DATA_SOURCE);
        BasicNameValuePair nameValuePair11 = new BasicNameValuePair("callback", "jsonp");
        BasicNameValuePair nameValuePair2 = new BasicNameValuePair("app_stoken", UserSession.getToken());
        BasicNameValuePair nameValuePair3 = new BasicNameValuePair("sourcecode", "0101010101");
        BasicNameValuePair nameValuePair4 = new BasicNameValuePair("partyid", UserSession.getPartyId());
        BasicNameValuePair nameValuePair5 = new BasicNameValuePair("datestart", startDate);
        BasicNameValuePair nameValuePair6 = new BasicNameValuePair("dateend", endDate);
        BasicNameValuePair nameValuePair7 = new BasicNameValuePair("province", toProvince);
        BasicNameValuePair nameValuePair8 = new BasicNameValuePair("city", toCity);
        BasicNameValuePair nameValuePair9 = new BasicNameValuePair("region", toRegion);
        HttpRequestSender.postRequest(ApiUrls.WAYBILL_ROUTE, REQUEST_ROUTE, tradeCallback, nameValuePair1, nameValuePair11,
                nameValuePair2, nameValuePair3, nameValuePair4, nameValuePair5, nameValuePair6, nameValuePair7, nameValuePair8, nameValuePair9);
    }

    /**
     * Both branches parse the response's "lst" string as a list of DriverRouter and replace
     * routeList only when that list is non-empty. An empty or unparsable reply keeps the current
     * routeList but still triggers a redraw.
     */
    RequestCallback tradeCallback = new RequestCallback() {
        @Override
        public void onSuccess(int id, int status, String response) {

            if (id == REQUEST_TRACE) {
                List<DriverRouter> traces = null;
                try {
                    JSONObject json = new JSONObject(response);
                    traces = gson.fromJson(json.getString("lst"), new TypeToken<List<DriverRouter>>() {
                    }.getType());
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                if (traces != null && !traces.isEmpty()) {
                    routeList.clear();

                    for (DriverRouter trace : traces) {
                        routeList.add(trace);
                    }
                }
                uiHandler.sendEmptyMessage(id);

            }
            else if (id == REQUEST_ROUTE) {
                List<DriverRouter> traces = null;
                try {
                    JSONObject json = new JSONObject(response);
                    traces = gson.fromJson(json.getString("lst"), new TypeToken<List<DriverRouter>>() {
                    }.getType());
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                if (traces != null && !traces.isEmpty()) {
                    routeList.clear();

                    for (DriverRouter trace : traces) {
                        routeList.add(trace);
                    }
                }
                uiHandler.sendEmptyMessage(id);

            }

        }

        // A failure only closes the dialog; no redraw is posted, so the map keeps its existing
        // overlays.
        @Override
        public void onFailure(int action, int code, String message, Throwable cause) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    };
    
    /**
     * Start, end and line overlays from earlier redraws are not removed here; only currentMarker
     * is replaced.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (currentMarker != null) {
                currentMarker.remove();
                currentMarker = null;
            }

            // The trace: a start marker on its first point, an end marker on its last, and a
            // line through them once there are two.
            if (!routeList.isEmpty()) {
                List<LatLng> points = new ArrayList<LatLng>();
                for (DriverRouter router : routeList) {
                    points.add(CoordinateUtil.convert(new LatLng(AppUtil.toDouble(router.getLatitude()), AppUtil.toDouble(router.getLongitude()))));
                }
                baiduMap.addOverlay(new MarkerOptions().position(points.get(0)).icon(startIcon));
                baiduMap.addOverlay(new MarkerOptions().position(points.get(points.size() - 1)).icon(endIcon));
                // A polyline needs at least two points; with a single point, the start and end
                // markers sit on the same spot.
                if (points.size() >= 2) {
                    routeLine = (Polyline) baiduMap.addOverlay(new PolylineOptions().color(0xaa0000ff).points(points));
                }
            }

            // Comes from the preference written by LocationReceiver, so it may hold a fix from an
            // earlier session, or nothing if no fix was ever stored.
            LatLng current = getCachedLatLng();
            if (current != null) {
                // 当前位置
                OverlayOptions ooCurrent = new MarkerOptions().position(current).icon(currentIcon)
                        .title("currentPosition");
                currentMarker = (Marker) (baiduMap.addOverlay(ooCurrent));
                currentMarker.setToTop();
                // Centering on the current position overrides the destination centering done when
                // the map loaded.
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(current));
            }

            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    };
    
    private BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {

        @Override
        public boolean onMarkerClick(Marker marker) {
            Log.v("eee", "被点击");
            // Returning false leaves the map's default marker click handling in place.
            return false;
        }
    };

    /**
     * Parses the "baidu_latlng" preference, stored as latitude and longitude joined by "-":
     * "30.25-120.16" splits into 30.25 and 120.16. An empty preference gives null.
     */
    final LatLng getCachedLatLng() {
        LatLng latLng = null;
        String latlngStr = PrefKeys.get("baidu_latlng", "");
        if (StringUtil.isNotEmpty(latlngStr)) {
            String[] args = latlngStr.split("-");
            if (null != args && args.length > 0) {
                String latstr = args[0];
                String lngstr = args[1];
                latLng = new LatLng(AppUtil.toDouble(latstr), AppUtil.toDouble(lngstr));
            }
        }
        return latLng;
    }

    /**
     * 执行定位动作
     */
    private void startLocation() {
        // Each fix goes to LocationReceiver, which only caches it in preferences; drawing reads
        // that cache later.
        locationClient = new LocationClient(this);
        locationReceiver = new LocationReceiver();
        locationClient.registerLocationListener(locationReceiver);
        LocationClientOption option = new LocationClientOption();
        // 打开gps
        option.setOpenGps(true);
        // 设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        // 设置坐标类型
        option.setCoorType("gcj02");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        backButton = (Button) findView(R.id.btn_back);
        titleView = (TextView) findView(R.id.tv_select_city);
        refreshButton = (TextView) findView(R.id.tv_refresh);
        backButton.setOnClickListener(this);
        titleView.setText("运单轨迹");
        titleView.setTextColor(Color.BLACK);
        refreshButton.setOnClickListener(this);

        mapView = (MapView) findViewById(R.id.map);

        baiduMap = mapView.getMap();
        
        // 隐藏缩放控件
        int count = mapView.getChildCount();
        // Searches the map view's direct children for its zoom control so it can be hidden.
        View zoom = null;
        for (int i = 0; i < count; i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                zoom = child;
                break;
            }
        }
        zoom.setVisibility(View.GONE);
        //不显示俯视角度
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        
        fromAddressView = (TextView)findView(R.id.tv_from_address);
        toAddressView = (TextView)findView(R.id.tv_to_address);
    }

    @Override
    protected void onPause() {
        // The map view is paused and resumed together with the activity, and the analytics agent
        // records the page session on each transition.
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
        // Stops location updates and the geocoder before destroying the map view, then recycles
        // the marker bitmaps so they are not drawn afterwards.
        super.onDestroy();
        // 停止定位，关闭定位图层
        locationClient.stop();
        geoCoder.destroy();
        baiduMap.setMyLocationEnabled(false);

        mapView.onDestroy();

        startIcon.recycle();
        endIcon.recycle();
        currentIcon.recycle();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, so all key events are consumed here; the back key also
        // finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_back: {
            finish();
        }
            break;
        case R.id.tv_refresh: {
            // 清除轨迹
            if (routeList != null) {
                // Clearing first means a reply with no points leaves routeList empty, so uiHandler
                // adds no trace overlays for that reply.
                routeList.clear();
            }
        
            // The new fix lands in preferences asynchronously, so it may arrive after the route
            // reply has already been drawn.
            if (locationClient.isStarted()) {
                locationClient.requestLocation();
            }
            
            //状态不为80时，结束时间取当前时间
            if(statusNumber != 80){
                endDate = TimeFormatter.format(new Date(System.currentTimeMillis()),"yyyy-MM-dd HH:mm:ss");
                
            }

            // 加载轨迹
            loadingDialog.show(this, "轨迹刷新...");
            requestRoute();
        }
            break;

        }

    }

    // 位置定位接收器
    private class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes with a non-positive latitude or longitude are ignored, and so is any fix that
            // arrives while mapView is null.
            if (location != null && mapView != null && location.getLatitude() > 0 && location.getLongitude() > 0) {
                //保存原始经纬度
                PrefKeys.put("latLng", location.getLatitude() + "-" + location.getLongitude());

                //原始经纬度转换成百度坐标
                LatLng latLng = CoordinateUtil.convert(new LatLng(location.getLatitude(), location.getLongitude()));
                //保存百度经纬度
                PrefKeys.put("baidu_latlng", latLng.latitude + "-" + latLng.longitude);
                
            }
        }
    }
    
    /**
     * Declared here but created in onCreate, before parseIntent uses it.
     */
    private GeoCoder geoCoder = null;
    
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A later result simply overwrites geocodedLatLng, and only the map-loaded callback reads
        // it.
        if (result != null) {
            if (result.getLocation() != null) {
                geocodedLatLng = new LatLng(result.getLocation().latitude,result.getLocation().longitude);
                geocodedLatLng = CoordinateUtil.convert(geocodedLatLng);
            }
        }
        
    }

    /**
     * This class makes no reverse geocode requests; the method is here only because the listener
     * interface requires it.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        
    }
}
