/*
 * Shopping home screen scoped to a city. It restores or sets a default city, shows it in the title
 * bar and fires three requests through the shared responseCallback: banners for the city, goods
 * classes, and the first page of brand zones. onRequestResult tells them apart by reqType and
 * fills the NavigationHeadView header or the BrandZoneAdapter list. A one-shot Baidu location fix
 * may offer to switch to the located city, and a city picked in ChooseCityActivity is saved and
 * reloads the banners.
 */
package com.bradeno.lbc.app.home;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.api.AdvertisementApi;
import com.bradeno.lbc.api.BrandZoneApi;
import com.bradeno.lbc.api.GoodsApi;
import com.bradeno.lbc.app.brand.adapter.BrandZoneAdapter;
import com.bradeno.lbc.app.home.view.NavigationHeadView;
import com.bradeno.lbc.app.home.view.SearchBarHiddenListView;
import com.bradeno.lbc.biz.lbcApi.advertisementcs.entity.AdvertisementListEntity;
import com.bradeno.lbc.biz.lbcApi.advertisementcs.response.AdvertisementListResponse;
import com.bradeno.lbc.biz.lbcApi.brandzonecs.entity.BrandZoneListItemEntity;
import com.bradeno.lbc.biz.lbcApi.brandzonecs.response.BrandZoneListResponse;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsClassEntity;
import com.bradeno.lbc.biz.lbcApi.goodscs.response.GoodsClassResponse;
import com.bradeno.lbc.common.base.BaseActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.util.AppPrefs;
import com.bradeno.lbc.util.StringUtils;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ShoppingActivity extends BaseActivity {
    /**
     * Request tags 16 to 18 are passed with each API call and matched in onRequestResult.
     */
    private static final int REQUEST_ADVERTISEMENT = 16;
    private static final int REQUEST_GOODS_CLASS = 17;
    static final int REQUEST_BRAND_ZONE = 18;

    /**
     * Activity request code for ChooseCityActivity. It is checked in onActivityResult and kept
     * apart from the API request tags.
     */
    private static final int REQUEST_CITY_CHOOSE = 32;

    LJTitleBar titleBar;
    SearchBarHiddenListView searchListView;
    private NavigationHeadView headView;
    BrandZoneAdapter brandAdapter;

    /**
     * Page counter for brand zones only. Banners and goods classes are not paged.
     */
    private int pageIndex = 1;

    // 当前城市
    String currentCity = "杭州市";
    /**
     * Set from the latest location fix and shown in the switch-city dialog.
     */
    String locatedCity;

    private LocationClient locationClient;
    private CityLocationListener locationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources2.Layout.activity_shopping);

        // Must run before initViews: it sets currentCity, which becomes the title, and creates
        // brandAdapter, which initViews sets on the list.
        restoreCity();

        initViews();
        bindListeners();

        loadAdvertisements(currentCity, REQUEST_ADVERTISEMENT);
        loadGoodsClasses(REQUEST_GOODS_CLASS);
        // dismissLoading runs on every result, so the first of the three responses to come back,
        // whichever it is, hides this indicator.
        showLoading("", null);
        loadBrandZones(REQUEST_BRAND_ZONE);
        startLocation();
    }

    private void restoreCity() {
        brandAdapter = new BrandZoneAdapter(this, null);
        // If no city is saved, the default is written both under "user_chosen_city" and through
        // AppPrefs.saveCity, so later reads find a value.
        String cityName = AppPrefs.getString("user_chosen_city");
        if (!StringUtils.isEmpty(cityName)) {
            currentCity = cityName;
        } else {
            AppPrefs.putString("user_chosen_city", currentCity);
            AppPrefs.saveCity(currentCity);
        }
    }

    private void initViews() {
        titleBar = (LJTitleBar) findViewById(Resources2.ColorRes.shopping_title_bar);
        titleBar.setTitleArrowVisible(true);
        titleBar.setRightButtonVisible(true);
        titleBar.setTitle(currentCity);
        titleBar.setBackVisible(false);
        titleBar.setTitleClickListener(new ShoppingRefreshClickListener(this));

        searchListView = (SearchBarHiddenListView) findViewById(Resources2.ColorRes.shopping_list_view);
        searchListView.setOnLoadMoreListener(new ShoppingSearchBarHiddenListener(this));

        headView = new NavigationHeadView(this);

        searchListView.addHeaderView(headView);
        searchListView.setAdapter(brandAdapter);
    }

    private void bindListeners() {
        titleBar.setRightButtonClickListener(new ShoppingOrderClickListener(this));
        headView.setOnClassClickListener(new ShoppingClassSelectedListener(this));
        searchListView.setOnPullListener(new ShoppingSearchBarClickListener(this));
        searchListView.setOnItemClickListener(new ShoppingBrandItemClickListener(this));
    }

    /**
     * Package-private with the tag as a parameter so other classes in the package can also trigger
     * a banner reload.
     */
    void loadAdvertisements(String city, int reqType) {
        AdvertisementApi.getInstance().getAdvertisementPageList(this, city, new AdvertisementListResponse(), responseCallback, reqType);
    }

    private void loadGoodsClasses(int reqType) {
        GoodsApi.getInstance().getGoodsSortList(this, "0", new GoodsClassResponse(), responseCallback, reqType);
    }

    void loadBrandZones(int reqType) {
        // Always requests page pageIndex, which onRequestResult moves forward after each full
        // page.
        BrandZoneApi.getInstance().getBrandZonePageList(this, pageIndex, new BrandZoneListResponse(), responseCallback, reqType);
    }

    @Override
    protected void onRequestResult(boolean success, int reqType, String message, BaseResponse response) {
        super.onRequestResult(success, reqType, message, response);
        dismissLoading();
        if (!success) {
            showMessage(message);
        } else {
            // Banners are passed to the header exactly as received, with no empty check. Goods
            // classes below are only applied when non-empty, so an empty class response keeps what
            // the header already shows.
            if (reqType == REQUEST_ADVERTISEMENT) {
                AdvertisementListResponse res = (AdvertisementListResponse) response;
                List<AdvertisementListEntity> location = res.getData();
                headView.setBanners(location);

            } else if (reqType == REQUEST_GOODS_CLASS) {
                GoodsClassResponse gres = (GoodsClassResponse) response;
                List<GoodsClassEntity> classLocation = gres.getData();
                if (classLocation != null && !classLocation.isEmpty()) {
                    headView.setGoodsClasses(classLocation);
                }

            } else if (reqType == REQUEST_BRAND_ZONE) {
                BrandZoneListResponse bres = (BrandZoneListResponse) response;
                if (bres.getData() != null && !bres.getData().isEmpty()) {
                    List<BrandZoneListItemEntity> brandZones = bres.getData();

                    // Page 1 sets the brand-zone header hint and empties the adapter before
                    // appending, so a reload from page 1 replaces old rows instead of adding to
                    // them.
                    if (pageIndex == 1) {
                        headView.setHint(true, getResources().getDrawable(Resources2.Drawable2.ic_brand_zone_header), getResources().getString(Resources2.StringRes.brand_zone_header_title));
                        brandAdapter.replaceData(new ArrayList<BrandZoneListItemEntity>());
                    }

                    // A full page suggests another exists. If pageSizeLarge were 20, 20 zones
                    // would add the footer and move pageIndex from 1 to 2, while 15 would remove
                    // the footer.
                    if (brandZones.size() == ApiConfig.pageSizeLarge) {
                        pageIndex++;
                        searchListView.setHasFooter(true);
                    } else {
                        searchListView.setHasFooter(false);
                    }

                    brandAdapter.appendData(brandZones);
                } else {
                    // An empty response only removes the footer. The adapter is not cleared, so
                    // rows from earlier pages stay visible.
                    searchListView.setHasFooter(false);
                }

            }
        }
    }

    final void openCityChooser() {
        Intent i = new Intent(this, ChooseCityActivity.class);
        // Passes the current city so the chooser can show it. The pick comes back in
        // onActivityResult under REQUEST_CITY_CHOOSE.
        i.putExtra("cityName", currentCity);
        startActivityForResult(i, REQUEST_CITY_CHOOSE);
    }

    private void showSwitchCityDialog() {
        showConfirmDialog("", "定位您在" + locatedCity + "，是否切换城市？", "切换", new
                ShoppingCityConfirmListener(this), "取消", new
                ShoppingCitySaveListener(this));
    }

    private void startLocation() {
        try {
            // If the map SDK cannot initialise (missing classes, native library or resources),
            // location is skipped entirely and locationClient stays null, which stopLocation
            // accepts.
            SDKInitializer.initialize(getApplication());
        } catch (ExceptionInInitializerError | Resources.NotFoundException | NoClassDefFoundError | UnsatisfiedLinkError e) {
            return;
        }
        locationClient = new LocationClient(getApplicationContext());
        locationListener = new CityLocationListener();

        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Asks for gcj02 coordinates and for address data, which getCity in the listener reads.
        option.setCoorType("gcj02");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        try {
            locationClient.start();
        } catch (Exception e) {
            // A start failure only dismisses the locating indicator. The client is left assigned
            // and is cleaned up by stopLocation.
            dismissLocating();
        }
    }

    private void stopLocation() {
        // The listener is unregistered and the client stopped only while it is running. The field
        // is nulled in every case, so a second call does nothing more.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        locationClient = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, so backing out of the chooser leaves the city unchanged.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case REQUEST_CITY_CHOOSE:
                    if (data != null) {
                        String cityName = data.getStringExtra("city");
                        Log.i(ShoppingActivity.class.getSimpleName(),"cityName:"+cityName);
                        if (!StringUtils.isEmpty(cityName)) {
                            // The new city is saved the same two ways as in restoreCity. Only the
                            // banners are reloaded; goods classes and brand zones keep their
                            // current data.
                            currentCity = cityName;

                            AppPrefs.putString("user_chosen_city", currentCity);
                            AppPrefs.saveCity(currentCity);
                            titleBar.setTitle(cityName);
                            loadAdvertisements(currentCity, REQUEST_ADVERTISEMENT);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    class CityLocationListener implements BDLocationListener {
        final ShoppingActivity activity = ShoppingActivity.this;

        private CityLocationListener() {
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes that arrive while the activity is finishing are ignored. onDestroy then stops
            // the client.
            if (!isFinishing()) {
                dismissLocating();
                int locationCode = location.getLocType();
                // GPS, network and offline fixes count as success. Any other type is treated as
                // missing permission and opens the settings prompt.
                if (locationCode == BDLocation.TypeGpsLocation || locationCode == BDLocation
                        .TypeNetWorkLocation || locationCode == BDLocation.TypeOffLineLocation) {

                    // The fix is stored as "lat-lng" only when both values are above zero, for
                    // example 30.2 and 120.1 give "30.2-120.1".
                    if (location.getLatitude() > 0 && location.getLongitude() > 0) {
                        AppPrefs.putString("gps_lat_lng", location.getLatitude() + "-" + location.getLongitude());
                    }

                    locatedCity = location.getCity();

                    // The dialog appears only when a non-empty located city differs from
                    // currentCity. The equals call is safe because getCity was just checked
                    // non-empty.
                    if (!TextUtils.isEmpty(location.getCity()) && !locatedCity.equals(currentCity)) {
                        showSwitchCityDialog();
                    }

                } else {

                    showConfirmDialog("请在系统设置中，允许“示例应用”使用您的位置", "使用您的位置来获取附近货源和商户信息", "设置", new
                            ShoppingSettingsClickListener(this), "取消", null);
                }

                // The client is stopped after the first handled fix, so the location lookup
                // happens once per screen.
                stopLocation();
            }
        }
    }
}
