/*
 * Shows delivery stations as markers on a Baidu map, or plans a driving route to one given point.
 * onCreate reads the intent extras. When both "goLat" and "goLng" are non-empty it calls
 * planRoute, which starts from the stored current position. Otherwise it parses the "latLng" JSON
 * into StationInfo objects and hands them to showStations. Tapping a station marker stores that
 * station's phone number and the station itself as tags on the card's call and route buttons, and
 * their click handlers read those tags back, so the buttons act only after a marker has been
 * selected. The activity lifecycle calls are forwarded to the MapView.
 */
package com.bradeno.tradedriver.common.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.map.core.MapInitializer;
import com.bradeno.map.entity.MapOverlay;
import com.bradeno.map.listener.OverlayListener;
import com.bradeno.map.control.RouteSearcherImpl;
import com.bradeno.map.listener.OnGetDrivingRouteResult;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.lbc.entity.StationInfo;
import com.bradeno.view.DialogActionHandler;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tf56.tradedriver.test.R;

/**
 * 查看收发站
 */
public class BaiduMapActivity extends BaseActivity {

    private MapView mapView;
    private LinearLayout stationInfoLayout = null;
    private LinearLayout callPhoneLayout = null;
    private LinearLayout routePlanLayout = null;
    private Button backButton = null;
    private ImageView zoomBigButton = null;
    private ImageView zoomSmallButton = null;

    /**
     * Map centre read from the JSON's top-level "latitude" and "longitude"; both stay 0 unless
     * both keys are non-empty.
     */
    private double centerLat, centerLng;
    /**
     * Zoom level passed to moveTo; stays 0 when the "mapScale" extra is empty or absent.
     */
    private int mapScale;

    /**
     * Filled by parseStations and passed whole to addStationMarkers, which is also what lets the
     * overlay listener receive StationInfo instances.
     */
    private ArrayList<StationInfo> stations = new ArrayList<>();

    MapInitializer mapHelper;

    private LinearLayout selectMapLayout = null;
    private TextView cityText = null;

    // 路线引导条和路线列表

    LinearLayout zoomLayout, listLayout;
    ImageView routeArrow;
    TextView routeDistance;
    private LinearLayout routeGuideLayout;
    ListView routeList;

    private List<DrivingRouteLine.DrivingStep> routeSteps = new ArrayList<>();

    boolean layoutReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.g.ai);

        // initViews builds mapHelper and looks up every view, so it must run before showMyLocation
        // and the listener setup below.
        initViews();

        Intent intent = getIntent();
        String stationInfo = intent.getStringExtra("latLng");
        String mapScaleStr = intent.getStringExtra("mapScale");
        if(!TextUtils.isEmpty(mapScaleStr)){
            mapScale = Integer.parseInt(mapScaleStr);
        }
        String goLat = intent.getStringExtra("goLat");
        String goLng = intent.getStringExtra("goLng");

        mapHelper.showMyLocation(false, 0);

        selectMapLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

        });

        zoomBigButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mapHelper.zoomIn();
            }
        });

        zoomSmallButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mapHelper.zoomOut();
            }
        });

        // The tag this listener sees is the selected station's telephone string, set in the
        // overlay listener further down.
        callPhoneLayout.setOnClickListener(new BaiduMapTagClickListener(this));

        routePlanLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route from here to the station on the card.
                StationInfo station = (StationInfo) v.getTag();
                // The tag is null until a marker has been tapped, so a click before that does
                // nothing.
                if (station != null) {
                    LatLng end = station.getLatLng();
                    planRoute(String.valueOf(end.latitude), String.valueOf(end.longitude));
                }
            }
        });

        // A tapped station's card: its number for the call, the station for the route.
        mapHelper.setOverlayListener(new OverlayListener() {
            @Override
            public void onOverlaySelected(MapOverlay overlay, boolean outer) {
                // Overlays that are not StationInfo leave the card and its tags unchanged.
                if (overlay instanceof StationInfo) {
                    callPhoneLayout.setTag(((StationInfo) overlay).getTel());
                    routePlanLayout.setTag(overlay);
                    stationInfoLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Route mode needs both coordinates; with only one present the activity falls back to
        // showing stations.
        if(!TextUtils.isEmpty(goLng) && !TextUtils.isEmpty(goLat)){
            planRoute(goLat, goLng);
        }else {
            parseStations(stationInfo);
            showStations();
        }
    }

    /**
     * The start point comes from the stored "baidu_latlng" value in "lat-lng" form, split on the "-" after a digit.
     * This returns true only once the search has been sent.
     */
    final boolean planRoute(String lat, String lng) {
        boolean result = false;
        // The loading dialog is dismissed on each failure path in this method; after a successful
        // send it stays open while the search runs.
        processDlgAction.showDialog(this, "正在加载...", loadingCallback);
        try {
            String latLng = SharedPrefs.getString("baidu_latlng", "");
            // The lookbehind splits only on a "-" that follows a digit, so a leading minus sign
            // survives: "30.5-120.1" gives ["30.5","120.1"] and "-30.5--120.1" gives
            // ["-30.5","-120.1"]. An empty stored value gives one element and fails the length
            // check below.
            String[] split = latLng.split("(?<=\\d)-");
            if (split.length >= 2) {
                LatLng start = new LatLng(Double.parseDouble(split[0]), Double.parseDouble(split[1]));
                LatLng end = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                RouteSearcherImpl helper = new RouteSearcherImpl();
                helper.searchDrivingRoute(start, end, new DrivingRouteResultListener(this, OnGetDrivingRouteResult.Type.TYPE_DRIVING));
                result = true;
            } else {
                processDlgAction.dismissDialog();
            }
        }catch (Exception e){processDlgAction.dismissDialog();}
        return result;
    }

    /**
     * Each handler does nothing and returns false.
     */
    private DialogActionHandler.ActionListener loadingCallback = new DialogActionHandler.ActionListener(){

        @Override
        public boolean onCancel(DialogInterface dialog) {
            return false;
        }

        @Override
        public boolean onPositive(DialogInterface dialog, Object userData) {
            return false;
        }

        @Override
        public boolean onNegative(DialogInterface dialog, Object userData) {
            return false;
        }
    };

    /**
     * 解析站点数据
     */
    private void parseStations(String stationInfo) {
        // Expects an object with a "data" array of stations plus "longitude", "latitude" and the
        // "tit" text shown as the city label; an empty string adds no stations.
        if(!TextUtils.isEmpty(stationInfo)){
            JSONArray stationArray = null;
            try {
                JSONObject jsonObject = new JSONObject(stationInfo);
                stationArray = JsonUtil.convertJsonArry(jsonObject, "data");

                String lon = JsonUtil.getStr(jsonObject, "longitude");
                String lat = JsonUtil.getStr(jsonObject, "latitude");
                String tit = JsonUtil.getStr(jsonObject, "tit");
                cityText.setText(tit);

                if(!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)){
                    centerLng = Double.parseDouble(lon);
                    centerLat = Double.parseDouble(lat);
                }

            } catch (JSONException e) {
            }
            if(stationArray != null && stationArray.length() > 0) {
                for (int i = 0; i < stationArray.length(); i++) {
                    JSONObject stationObj = JsonUtil.convertJsonObj(stationArray, i);
                    // Entries that cannot be read as objects are skipped rather than stopping the
                    // loop.
                    if (stationObj != null) {
                        // Each field is copied into the StationInfo as the string JsonUtil
                        // returns, without numeric checks here.
                        String distance = JsonUtil.getStr(stationObj, "distance");
                        String addr = JsonUtil.getStr(stationObj, "address");
                        String entityid = JsonUtil.getStr(stationObj, "entityid");
                        String name = JsonUtil.getStr(stationObj, "name");
                        String lon = JsonUtil.getStr(stationObj, "longitude");
                        String lat = JsonUtil.getStr(stationObj, "latitude");
                        String tel = JsonUtil.getStr(stationObj, "telephone");
                        StationInfo stationInfoBean = new StationInfo();
                        stationInfoBean.setDistance(distance);
                        stationInfoBean.setAddr(addr);
                        stationInfoBean.setEntityid(entityid);
                        stationInfoBean.setName(name);
                        stationInfoBean.setLon(lon);
                        stationInfoBean.setLat(lat);
                        stationInfoBean.setTel(tel);
                        stations.add(stationInfoBean);
                    }
                }
            }
        }
    }

    /**
     * 添加站点标记到地图上
     */
    private void showStations() {
        // The card stays hidden until a marker is tapped.
        stationInfoLayout.setVisibility(View.GONE);
        if(stations != null && !stations.isEmpty()) {
            mapHelper.addStationMarkers(stations);
            // Both values must be strictly positive, so when the JSON carried no centre (both 0)
            // the camera is not moved.
            if (centerLat > 0 && centerLng > 0){
                mapHelper.moveTo(new LatLng(centerLat, centerLng), mapScale);
            }
        }else {
            showToast("没有配货站数据");
        }
    }

    private void initViews() {
        mapView = (MapView) findViewById(R.id.map);
        stationInfoLayout = (LinearLayout) findViewById(R.id.lay_station_info);
        callPhoneLayout = (LinearLayout) findViewById(R.id.lay_call_phone);
        routePlanLayout = (LinearLayout) findViewById(R.id.lay_routeplan);
        backButton = (Button) findViewById(R.id.btn_back);
        zoomBigButton = (ImageView) findViewById(R.id.zoom_big);
        zoomSmallButton = (ImageView) findViewById(R.id.zoom_small);

        // mapHelper wraps this MapView; the built-in zoom controls are hidden because the layout's
        // zoom_big and zoom_small images drive zoomIn and zoomOut instead.
        mapHelper = new MapInitializer.Builder(mapView).build();
        mapView.showZoomControls(false);

        selectMapLayout = (LinearLayout) findViewById(R.id.lay_select_map_or_add);
        cityText = (TextView) findViewById(R.id.tv_select_city);

        // 宽为屏幕宽度，高为屏幕高度的六分之一
        zoomLayout = findView(R.id.lbc_llzoom);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) zoomLayout.getLayoutParams();
        params.width = DensityUtils.getScreenW(getApplicationContext());
        // Integer math multiplies before dividing: a 1920 px high screen gives 320 px.
        params.height = DensityUtils.getScreenH(getApplicationContext()) * 1 / 6;
        zoomLayout.setLayoutParams(params);

        layoutReady = true;

        zoomLayout.setVisibility(View.GONE);

        routeArrow = findView(R.id.route_arraw);
        listLayout = findView(R.id.ll_list);
        routeList = findView(R.id.route_list);
        routeDistance = findView(R.id.route_distance);
        routeGuideLayout = findView(R.id.route_guide_linear);
        routeGuideLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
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
        // The helper is torn down before the MapView it was built from.
        mapHelper.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The activity finishes, and the event is still passed on to the superclass.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 格式化显示的距离
     */
    public static String formatDistance(int meter) {

        String distance;

        // Worked cases: 850 gives "850米" and 3000 gives "3公里".
        if (meter < 1000) {
            distance = meter + "米";

        } else if (meter % 1000 == 0) {

            distance = meter / 1000 + "公里";

        } else {
            // Locale.US forces "." as the decimal separator, so Double.parseDouble can read the
            // formatted text back.
            DecimalFormat format = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));

            // For 3456 the remainder 456 becomes 0.456, which formats to "0.5", and the sum 3 +
            // 0.5 gives "3.5公里". For 2960, 0.96 rounds to "1.0", giving "3.0公里".
            double num = meter % 1000 / 1000.0;

            distance = meter / 1000 + Double.parseDouble(format.format(num)) + "公里";
        }

        return distance;
    }

    /**
     * 格式化显示的时间
     */
    public String formatDuration(int second) {

        String duration;

        // Worked cases: 59 gives "59秒" and 125 gives "2分钟" (leftover seconds dropped).
        if (second < 60) {// 秒
            duration = second + "秒";

        } else if (second >= 60 && second < 3600) {// 分钟
            duration = second / 60 + "分钟";

        } else if (second >= 3600 && second < 86400) {// 小时+分钟
            // 3725 gives 1 hour and 125 % 60-free remainder 125 / 60 = 2, so "1小时2分钟".
            duration = second / 3600 + "小时" + second % 3600 / 60 + "分钟";

        } else if (second >= 86400) {// 天小时
            // 90061 gives 1 day and 3661 / 3600 = 1 hour, so "1天1小时"; minutes are dropped.
            duration = second / 86400 + "天" + second % 86400 / 3600 + "小时";
        } else {
            duration = "";
        }

        return duration;
    }

}
