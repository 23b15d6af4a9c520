/*
 * Drives the unload-completion screen for one trade. The trade id and number from the launching
 * intent fetch the waybill detail. When that detail is a closed deal ("成交") with a status number
 * below 80, showWaybillDetail stores the route, fills the city and area views, requests the sender
 * party's info, reports an arrival record and geocodes the destination address. The driver's last
 * stored position, the geocoded destination, routePoints and the arrived flag are shared state
 * that refreshMapOverlays turns into markers and a route line on the Baidu map. Tapping submit
 * logs statistics and sends the unload request, while confirmFinish queries trade status from the
 * take date to a chosen or current date. onCreate fixes the setup order: layout, title, views,
 * data, then listeners, which build the map helper that onDestroy releases.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.DeviceUtils;
import com.bradeno.map.control.RouteSearcherImpl;
import com.bradeno.map.core.MapInitializer;
import com.bradeno.map.entity.SimpleOverlay;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.manager.AppInitHelper;
import com.bradeno.tradedriver.trade.service2.PaymentService;
import com.bradeno.tradedriver.trade.service2.RouteProofService;
import com.bradeno.tradedriver.trade.utils.TradeUtil;
import com.bradeno.tradedriver.trade.model.entity.WaybillDetailEntity;
import com.bradeno.view.DialogActionHandler;
import com.bradeno.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import tf56.tradedriver.test.R;

public class FinishGoodsActivity extends BaseActivity implements
        View.OnClickListener {
    private static final int REQUEST_CODE = 1;
    private TitleBar titleBar;
    private MapView mapView;
    private MapInitializer mapHelper;
    SimpleDraweeView partyIcon;
    private TextView realNameView;
    private RatingBar ratingBar;
    private EditText inputEdit;
    private Button submitButton;
    private LinearLayout bodyLayout;
    private LinearLayout animationLayout;

    private TextView fromCityView;
    private TextView fromAreaView;
    private TextView toCityView;
    private TextView toAreaView;
    private TextView commentCountView;
    private String partyName;

    /**
     * Geocoded destination, package-visible; refreshMapOverlays draws it with the destination icon
     * only when it is non-null.
     */
    LatLng destLatLng;
    private LatLng myLatLng;
    /**
     * Points of the drawn route; refreshMapOverlays branches on whether it holds zero, one or at
     * least two points and may append myLatLng to it, so its contents can grow across calls.
     */
    List<LatLng> routePoints = new ArrayList<>();

    private String fromProvince = "";
    private String fromCity = "";
    private String fromRegion = "";
    private String toProvince = "";
    private String toCity = "";
    private String toRegion = "";

    private String takeDate = "";
    private String realName = "";

    /**
     * Built in showWaybillDetail by appending province, city and region, starting from this empty
     * value.
     */
    private String fromAddress = "";
    private String toAddress = "";
    /**
     * When true, refreshMapOverlays treats the last route point as the destination and
     * confirmFinish does not show the not-arrived dialog.
     */
    boolean arrived = false;//是否到目的地


    private String fromPartyId = "";//客户ID
    private String tradeId;
    private String tradeNumber;
    /**
     * End date for the trade status query in confirmFinish when non-empty; otherwise the current
     * time is used.
     */
    String chosenDate = "";
    /**
     * One listener instance shared by every progress dialog this screen opens.
     */
    private DialogActionHandler.ActionListener dialogListener = new FinishGoodsDialogActionListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initTitle and initView look up their views; initListener
        // runs last because it uses submitButton and mapView, which initView finds.
        setContentView(R.layout.activity_finish_goods);
        initTitle();
        initView();
        initData();
        initListener();
    }


    @Override
    protected void initTitle() {
        titleBar = (TitleBar) findViewById(R.id.finish_goods_title);
        titleBar.setTitleText("完成卸货");
        titleBar.setRightText("联系客服");
        titleBar.setRightVisible(true);
        titleBar.setRightClickListener(new FinishGoodsCallClickListener(this));
    }

    @Override
    protected void initView() {
        mapView = (MapView) findView(R.id.map);
        partyIcon = (SimpleDraweeView) findView(R.id.partyicon);
        realNameView = (TextView) findView(R.id.tv_realname);
        ratingBar = (RatingBar) findView(R.id.ratingbar_score);
        inputEdit = (EditText) findView(R.id.et_input);
        submitButton = (Button) findView(R.id.btn_submit);
        bodyLayout = (LinearLayout) findView(R.id.ll_body);
        animationLayout = (LinearLayout) findView(R.id.ll_anmation_height);
        fromCityView = (TextView) findView(R.id.tv_from_city);
        fromAreaView = (TextView) findView(R.id.tv_from_area);
        toCityView = (TextView) findView(R.id.tv_to_city);
        toAreaView = (TextView) findView(R.id.tv_to_area);
        commentCountView = (TextView) findView(R.id.tv_comment_count);
    }

    @Override
    protected void initData() {
        // Both extras may be absent, in which case null values are passed straight to the detail
        // request.
        tradeId = getIntent().getStringExtra("tradeid");
        tradeNumber = getIntent().getStringExtra("tradenumber");
        loadWaybillDetail(tradeId, tradeNumber);
        AppInitHelper.init(getApplicationContext());
        loadCurrentLocation();
    }

    /**
     * Reads the driver's last saved position from preferences into myLatLng, leaving it unset when
     * nothing is stored or either coordinate parses to zero.
     */
    private void loadCurrentLocation() {
        String latLngStr = SharedPrefs.getString("baidu_latlng", null);
        String lat1 = "", lon1 = "";
        double latitude = 0.0;
        double longitude = 0.0;
        if (latLngStr != null) {
            // Splits only at a hyphen that follows a digit, so a sign stays with its number:
            // "30.5-120.2" gives 30.5 and 120.2, and "30.5--120.2" gives 30.5 and -120.2.
            String[] latLngSplit = latLngStr.split("(?<=\\d)-");
            latitude = AppUtil.strToDouble(latLngSplit[0]);
            longitude = AppUtil.strToDouble(latLngSplit[1]);
        }
        // A zero in either coordinate counts as no fix, so refreshMapOverlays then centers on the
        // destination instead.
        if (latitude != 0.0 && longitude != 0.0) {
            myLatLng = new LatLng(latitude, longitude);
        }
    }

    @Override
    protected void initListener() {
        submitButton.setOnClickListener(this);
        // The helper is created here rather than in initView, so onDestroy relies on initListener
        // having run before it calls mapHelper.destroy().
        mapHelper = new MapInitializer.Builder(mapView).build();
        bodyLayout.setOnTouchListener(new FinishGoodsTouchListener(this));
        mapHelper.setMyLocationEnabled(true);
        // Reads and parses the stored position with the same split and zero rule as
        // loadCurrentLocation, and sets myLatLng only for a non-zero pair.
        String latLngStr = SharedPrefs.getString("baidu_latlng", null);
        double latitude = 0.0;
        double longitude = 0.0;
        if (latLngStr != null) {
            String[] latLngSplit = latLngStr.split("(?<=\\d)-");
            latitude = AppUtil.strToDouble(latLngSplit[0]);
            longitude = AppUtil.strToDouble(latLngSplit[1]);
        }

        if (latitude != 0.0 && longitude != 0.0) {
            myLatLng = new LatLng(latitude, longitude);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Records the tap as an event and as statistic 537 with an empty payload before
                // the unload request is sent.
                onEvent("unload", "完成卸货");
                StatisticsApi.uploadStatistic(FinishGoodsActivity.this,
                        537, new JSONObject(), false);
                submitFinish();
                break;
            default:
                break;
        }
    }

    private void showUndestinationDialog() {
        // Logs the not-arrived event before showing the alert built from
        // not_arrived_destination_tip.
        onEvent("unDestination", "未到目的地");
        showAlertDialog(null, getResources().getString(R.string.not_arrived_destination_tip), "继续", null, "取消",
                new FinishGoodsBackClickListener(this), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Baidu MapView has to be told of each lifecycle change, so resume and pause are
        // forwarded to it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is released before the view it was built on is destroyed and the reference
        // dropped.
        mapHelper.destroy();
        mapView.onDestroy();
        mapView = null;
    }

    /**
     * Queries payment records between two dates. With no network it only shows a toast, and the
     * request goes out only when both dates are non-empty.
     */
    private void loadTradeStatus(String fromdate, String todate) {
        if (!DeviceUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.network_unavailable));
            return;
        }
        processDlgAction.showProgress(FinishGoodsActivity.this, "加载数据中", dialogListener);
        if (!TextUtils.isEmpty(fromdate) && !TextUtils.isEmpty(todate)) {
            PaymentService.getInstance().findPayment(fromdate, todate,
                    new FinishGoodsRouteCallback(this, this));
        }
    }

    /**
     * Fetches the waybill detail behind a progress dialog; the reply goes to
     * FinishGoodsDetailCallback, which holds this activity.
     */
    private void loadWaybillDetail(String tradeID, String tradeNumber) {
        if (!DeviceUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.network_error));
            return;
        }
        processDlgAction.showProgress(FinishGoodsActivity.this, "加载中...", dialogListener);
        RouteProofService.getInstance().loadWaybillDetail(tradeID, tradeNumber,
                new FinishGoodsDetailCallback(this, this));
    }

    /**
     * Applies a fetched waybill detail. A null entity, or one that fails the status check, leaves
     * every field and view unchanged.
     */
    void showWaybillDetail(WaybillDetailEntity entity) {
        if (entity == null) {
            return;
        }
        String tradestatus = entity.getTradestatus();
        String statusno = entity.getStatusno();
        int status = -1;
        // An empty status number keeps -1, which the check below rejects; for example "60" passes,
        // while "80" and an empty string do not.
        if (!TextUtils.isEmpty(statusno)) {
            status = AppUtil.strToInt(statusno);
        }
        if ("成交".equals(tradestatus) && status != -1 && status < 80) {
            fromProvince = entity.getFromprovince();
            fromCity = entity.getFromcity();
            fromRegion = entity.getFromregion();
            toProvince = entity.getToprovince();
            toCity = entity.getTocity();
            toRegion = entity.getToregion();
            takeDate = entity.getTakedate();
            realName = entity.getRealname();
            fromPartyId = entity.getFrompartyid();
            partyName = entity.getPartyname();
            // Address parts are joined in province, city, region order, skipping empty or null
            // parts, so province "P", an empty city and region "R" give "PR".
            if (!TextUtils.isEmpty(fromProvince)) {
                fromAddress += fromProvince;
            }
            if (!TextUtils.isEmpty(fromCity)) {
                fromAddress += fromCity;
            }
            if (!TextUtils.isEmpty(fromRegion)) {
                fromAddress += fromRegion;
            }

            if (!TextUtils.isEmpty(toProvince)) {
                toAddress += toProvince;
            }
            if (!TextUtils.isEmpty(toCity)) {
                toAddress += toCity;
            }
            if (!TextUtils.isEmpty(toRegion)) {
                toAddress += toRegion;
            }
            // Party info is requested only when the detail carries a sender party id.
            if (!TextUtils.isEmpty(fromPartyId)) {
                loadPartyInfo(fromPartyId);
            }
            fromCityView.setText(fromCity);
            fromAreaView.setText(fromRegion);
            toCityView.setText(toCity);
            toAreaView.setText(toRegion);
            if (realName != null) {
                // Names of ten or more characters become their first ten plus "..."; a
                // 12-character name is cut to 10, and a name of exactly 10 characters keeps them
                // all and gains "...".
                if (realName.length() >= 10) {
                    realName = realName.substring(0, 10) + "...";
                }
                realNameView.setText(realName);
            }
            // Reports arrival with the take date and the current time as its two dates;
            // submitArrival trims the destination names.
            submitArrival(takeDate, TimeFormatter.getCurrentTime());
            // Only the destination address is geocoded; FinishGoodsLocationListener receives the
            // result together with this activity.
            geocodeAddress("", toAddress);
        }

    }

    private void geocodeAddress(String fromAddress, String toAddress) {
        RouteSearcherImpl helper = new RouteSearcherImpl();
        helper.geocodeAddress(fromAddress, toAddress, new FinishGoodsLocationListener(this));
    }

    /**
     * Adds markers and the route line from routePoints, myLatLng, destLatLng and arrived,
     * centering the map at zoom 7 on the driver when known and otherwise on the destination.
     */
    final void refreshMapOverlays() {
        // No route yet: only the driver and destination markers are drawn, with no line.
        if (routePoints.size() == 0) {
            if (myLatLng != null) {
                mapHelper.addOverlay(new SimpleOverlay(myLatLng, R.drawable.icon_my_location));
                mapHelper.moveTo(myLatLng, 7f);
            }
            if (destLatLng != null) {
                mapHelper.addOverlay(new SimpleOverlay(destLatLng, R.drawable.icon_destination));
                if (myLatLng == null) {
                    mapHelper.moveTo(destLatLng, 7f);
                }
            }
        }
        // One route point: the driver's position, when known, is appended as the second point, so
        // [A] becomes [A, M] and a line from A to M is drawn.
        if (routePoints.size() == 1) {
            if (myLatLng != null) {
                mapHelper.addOverlay(new SimpleOverlay(myLatLng, R.drawable.icon_my_location));
                mapHelper.moveTo(myLatLng, 7f);
                routePoints.add(myLatLng);
            }
            if (destLatLng != null) {
                mapHelper.addOverlay(new SimpleOverlay(destLatLng, R.drawable.icon_destination));
            }
            if (routePoints.size() == 2) {
                mapHelper.addOverlay(new SimpleOverlay(routePoints.get(0), R.drawable.icon_start_point));
                mapHelper.drawPolyline(routePoints, 0xaa0000ff, DensityUtils.dip2px(FinishGoodsActivity.this, 1), true);
                // Returning here keeps the block below from treating the new two-point list as a
                // full route and appending myLatLng a second time.
                return;
            }
        }

        // Two or more points: the first is the start. If arrived, the last point is the
        // destination and the view centers there; otherwise the driver's position is appended as
        // the end of the line.
        if (routePoints.size() >= 2) {
            mapHelper.addOverlay(new SimpleOverlay(routePoints.get(0), R.drawable.icon_start_point));
            if (arrived) {
                LatLng latLng = routePoints.get(routePoints.size() - 1);
                mapHelper.addOverlay(new SimpleOverlay(latLng, R.drawable.icon_destination));
                mapHelper.moveTo(latLng, 7f);
            } else {
                if (myLatLng != null) {
                    mapHelper.addOverlay(new SimpleOverlay(myLatLng, R.drawable.icon_my_location));
                    mapHelper.moveTo(myLatLng, 7f);
                    routePoints.add(myLatLng);
                }
                if (destLatLng != null) {
                    mapHelper.addOverlay(new SimpleOverlay(destLatLng, R.drawable.icon_destination));
                    if (myLatLng == null) {
                        mapHelper.moveTo(destLatLng, 7f);
                    }
                }
            }
            mapHelper.drawPolyline(routePoints, 0xaa0000ff, DensityUtils.dip2px(FinishGoodsActivity.this, 1), true);
        }
    }


    /**
     * Requests the sender party's details without a progress dialog; with no network it shows a
     * toast and sends nothing.
     */
    private void loadPartyInfo(String partyId) {
        if (!DeviceUtils.isNetworkAvailable(this)) {
            FinishGoodsActivity.this.showToast(getString(R.string.network_error));
            return;
        }

        PaymentService.getInstance().fetchPayment(partyId,
                new FinishGoodsPartyInfoCallback(this, this));
    }

    /**
     * Sends the unload request; fromPartyId stays empty until showWaybillDetail has accepted a
     * detail.
     */
    private void submitFinish() {
        if (!DeviceUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.network_unavailable));
            return;
        }
        processDlgAction.showProgress(FinishGoodsActivity.this, "加载数据中", dialogListener);
        PaymentService.getInstance().submitPayment(fromPartyId,
                tradeId, tradeNumber, TradeUtil.buildDeviceInfo(this),
                new FinishGoodsUnloadCallback(this, this));
    }

    /**
     * Saves an arrival record for the destination, sending the province as stored and the city and
     * county each with one trailing suffix removed.
     */
    private void submitArrival(String takedate, String takedate1) {
        String city = trimCity(toCity);
        String county = trimCounty(toRegion);
        PaymentService.getInstance().savePayment(takedate, takedate1,
                toProvince, city, county,
                new FinishGoodsStateCallback(this, this));
    }

    /**
     * When arrived is false, the not-arrived dialog is shown. In both cases the trade status query
     * then runs from the take date to chosenDate, or to the current time if chosenDate is empty.
     */
    final void confirmFinish() {
        if (arrived == false) {
            showUndestinationDialog();
        }
        if (!TextUtils.isEmpty(chosenDate)) {
            loadTradeStatus(takeDate, chosenDate);
        } else {
            loadTradeStatus(takeDate, TimeFormatter.getCurrentTime());
        }
    }

    /**
     * Treats null as empty and drops one trailing 市 or 州, so "X市" gives "X" and a lone "州" gives
     * an empty string.
     */
    private String trimCity(String city) {
        if (city == null) {
            city = "";
        }
        if (city.endsWith("市") || city.endsWith("州")) {
            return city.substring(0, city.length() - 1);
        }
        return city;
    }

    /**
     * Same rule as trimCity for a trailing 县 or 区; for example "Y区" gives "Y", and other names
     * pass through unchanged.
     */
    private String trimCounty(String county) {
        if (county == null) {
            county = "";
        }
        if (county.endsWith("县") || county.endsWith("区")) {
            return county.substring(0, county.length() - 1);
        }
        return county;
    }
}
