/*
 * Lets the user pick a city from three sources: the server's list of open cities, up to three hot
 * cities stored in preferences, and the city reported by a device location fix. onCreate needs a
 * non-empty "cityName" extra and finishes without one; otherwise it requests the open cities and
 * starts location at the same time. Open-city results are turned into entries that each carry a
 * sort letter, then sorted and grouped by letter to feed both the sticky-header adapter and the
 * letter index. Each location start produces one result, after which the receiver stops the
 * client, and coming back from the settings screen starts location again.
 */
package com.bradeno.lbc.app.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.api.LbcApi;
import com.bradeno.lbc.app.home.addressutil.BladeView;
import com.bradeno.lbc.app.home.addressutil.CityComparator;
import com.bradeno.lbc.app.home.addressutil.CityEntry;
import com.bradeno.lbc.app.home.adapter.CityGroupAdapter;
import com.bradeno.lbc.common.base.BaseActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.component.stickylistheaders.StickyListHeadersListView;
import com.bradeno.lbc.http.entity.OpenCityEntity;
import com.bradeno.lbc.http.response.OpenCitysResponse;
import com.bradeno.lbc.util.AppPrefs;
import com.bradeno.lbc.util.CityNameUtils;
import com.bradeno.lbc.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseCityActivity extends BaseActivity {
    /**
     * Request code for the open-city list, matched in onRequestResult.
     */
    private final static int REQUEST_OPEN_CITIES = 0x10;
    /**
     * Result code for the settings screen; onActivityResult restarts location when it sees it.
     */
    private final static int REQUEST_LOCATION_SETTINGS = 0x11;
    TextView locationText;
    private LinearLayout locationLayout;
    StickyListHeadersListView cityListView;

    private LocationClient locationClient;
    private LocationReceiver locationReceiver;
    private BladeView bladeView;
    private CityGroupAdapter cityAdapter;

    /**
     * Groups of consecutive same-letter cities, in list order.
     */
    private List<CityGroup> cityGroups;// 分组的city
    /**
     * Sort letters in first-seen order, handed to the letter index.
     */
    private List<String> letters;
    private List<OpenCityEntity> openCities;
    /**
     * Every letter already added to letters, joined together, so groupCities can check for
     * duplicates with a simple contains.
     */
    String letterString = "";
    /**
     * The city from the last successful location fix.
     */
    String currentCity;
    private String cityName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources2.Layout.activity_choose_city);
        initViews();
        Intent intent = getIntent();
        // A missing intent or empty city name finishes the screen before the lists are created,
        // although initViews has already run by this point.
        if (intent == null) {
            finish();
        } else {
            cityName = intent.getStringExtra("cityName");
            if (StringUtils.isEmpty(cityName)) {
                finish();
            } else {
                // The lists must exist before the request returns, because groupCities and the
                // letter index fill them in place.
                openCities = new ArrayList<OpenCityEntity>();
                cityGroups = new ArrayList<ChooseCityActivity.CityGroup>();
                letters = new ArrayList<String>();
                requestOpenCities();
                startLocation();
            }
        }
    }

    private void initViews() {
        locationLayout = (LinearLayout) findViewById(Resources2.ColorRes.location_layout);
        locationText = (TextView) findViewById(Resources2.ColorRes.location_text);
        cityListView = (StickyListHeadersListView) findViewById(Resources2.ColorRes.city_list_view);
        bladeView = (BladeView) findViewById(Resources2.ColorRes.blade_view);
        initHeader();
        bladeView.setOnLetterSelectedListener(new ChooseCityLetterListener(this));
    }

    private void initHeader() {
        // The inflated header sits above every city row and holds the hot-city section.
        View mHeadView = LayoutInflater.from(this).inflate(Resources2.Layout.header_choose_city, null);
        cityListView.addHeaderView(mHeadView);
        TextView cityNameText = (TextView) mHeadView.findViewById(Resources2.ColorRes.hot_city_title);
        LinearLayout lini_container = (LinearLayout) mHeadView.findViewById(Resources2.ColorRes.hot_city_container);
        TextView TV1 = (TextView) mHeadView.findViewById(Resources2.ColorRes.hot_city_first);
        TextView TV2 = (TextView) mHeadView.findViewById(Resources2.ColorRes.hot_city_second);
        TextView TV3 = (TextView) mHeadView.findViewById(Resources2.ColorRes.hot_city_third);
        List<String> hotCities = AppPrefs.getHotCities();
        // Without stored hot cities, the title and container keep whatever visibility the layout
        // gives them; with them, at most the first three are bound.
        if (hotCities != null && hotCities.size() > 0) {
            cityNameText.setVisibility(View.VISIBLE);
            lini_container.setVisibility(View.VISIBLE);
            if (hotCities.size() > 0) {
                bindCityView(TV1, hotCities.get(0));
            }
            if (hotCities.size() > 1) {
                bindCityView(TV2, hotCities.get(1));
            }
            if (hotCities.size() > 2) {
                bindCityView(TV3, hotCities.get(2));
            }
        }
    }

    /**
     * Makes a hot-city slot visible and attaches a click listener that carries that slot's city
     * name.
     */
    private void bindCityView(TextView v, String cityNameText) {
        v.setVisibility(View.VISIBLE);
        v.setText(cityNameText);
        v.setOnClickListener(new ChooseCityItemClickListener(this, cityNameText));
    }

    final void startLocation() {
        // If the location SDK cannot initialise (missing classes, native library or resources),
        // the method returns quietly and no client is created, so location is simply unavailable.
        try {
            SDKInitializer.initialize(getApplication());
        } catch (ExceptionInInitializerError e) {
            return;
        } catch (Resources.NotFoundException e) {
            return;
        } catch (NoClassDefFoundError e) {
            return;
        } catch (UnsatisfiedLinkError e) {
            return;
        }

        // Each call builds a new client and receiver, which is why a restart from onActivityResult
        // gets a fresh listener.
        locationClient = new LocationClient(this);
        locationReceiver = new LocationReceiver();
        locationClient.registerLocationListener(locationReceiver);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("gcj02");// 返回的定位结果是国测局经纬度
        // Asking for address data is what makes getCity() available in the receiver.
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        locationClient.setLocOption(option);
        try {
            locationClient.start();
        } catch (Exception e) {
            // 定位启动失败时忽略
        }
    }

    /**
     * Opens the location-source settings and falls back to the general settings screen when
     * nothing handles that action; both use REQUEST_LOCATION_SETTINGS, so either path restarts
     * location when it returns.
     */
    final void openLocationSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        try {
            startActivityForResult(intent, REQUEST_LOCATION_SETTINGS);
        } catch (ActivityNotFoundException e) {
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                startActivityForResult(intent, REQUEST_LOCATION_SETTINGS);
            } catch (Exception e1) {
                // 无法打开设置页面时忽略
            }
        }
    }

    /**
     * Handles a single location result. The activity field keeps a reference to the enclosing
     * screen for the listeners created here.
     */
    class LocationReceiver implements BDLocationListener {
        final ChooseCityActivity activity = ChooseCityActivity.this;
        private LocationReceiver() {
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Results that arrive while the screen is finishing are ignored.
            if (isFinishing()) {
                return;
            }
            int locType = location.getLocType();
            // GPS, network and offline fixes count as a success; a success with no city name still
            // shows the retry text, but with the locate listener.
            if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation || locType == BDLocation.TypeOffLineLocation) {
                if (!TextUtils.isEmpty(location.getCity())) {
                    currentCity = location.getCity();
                    locationText.setText(currentCity);
                    locationLayout.setVisibility(View.VISIBLE);
                    locationText.setOnClickListener(new ChooseCityConfirmClickListener(this));
                } else {
                    locationText.setText("定位失败,点击重试");
                    locationText.setOnClickListener(new ChooseCityLocateClickListener(this));
                }
            } else {
                locationText.setText("定位失败,点击重试");
                locationText.setOnClickListener(new ChooseCityRelocateClickListener(this));
                // For any other result type, the GPS provider state decides the message: if GPS is
                // on, a toast blames the network; if it is off, a dialog is shown whose "设置"
                // button uses the retry listener.
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                boolean locationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (locationEnabled) {
                    showToast("定位失败，请检查您的网络");
                } else {
                    showAlertDialog("", "使用您的位置来更好地配货，并可获取附近商户和优惠的信息", "设置",
                            new ChooseCityRetryClickListener(this), "取消", null);
                }
            }
            // Whatever the outcome, the listener is removed and the client stopped, so each start
            // gives exactly one result.
            if (locationClient != null && locationClient.isStarted()) {
                locationClient.unRegisterLocationListener(locationReceiver);
                locationClient.stop();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a client that is still running; clearing the reference keeps later checks from
        // using it.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.unRegisterLocationListener(locationReceiver);
            locationClient.stop();
        }
        locationClient = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Location restarts whenever the settings screen returns for this request code.
        if (requestCode == REQUEST_LOCATION_SETTINGS) {
            // resultCode is not checked, so location restarts even when the user backs out of
            // settings without changing anything.
            locationText.setText("定位中...");
            startLocation();
        }
    }

    private void requestOpenCities() {
        LbcApi.getInstance().getOpenCityList(this, new OpenCitysResponse(), responseCallback, REQUEST_OPEN_CITIES);
    }

    @Override
    protected void onRequestResult(boolean isSuccess, int requestCode, String msg, BaseResponse engineResponse) {
        super.onRequestResult(isSuccess, requestCode, msg, engineResponse);
        // Failures only show a toast; the list gets no adapter and the letter index is not made
        // visible.
        if (!isSuccess) {
            showToast(msg);
        } else {
            switch (requestCode) {
                case REQUEST_OPEN_CITIES:
                    OpenCitysResponse openCityResponse = (OpenCitysResponse) engineResponse;
                    if (openCityResponse.getData() != null && !openCityResponse.getData().isEmpty()) {
                        // For example, entries named 北京, 上海 and 重庆 become letters B, S and C, are
                        // sorted by CityComparator, and are then grouped before the index and
                        // adapter are set up.
                        List<CityEntry> cities = convertCities(openCityResponse.getData());
                        Collections.sort(cities, new CityComparator());
                        groupCities(cityGroups, cities);
                        bladeView.setLetters(letters.toArray(new String[] {}));
                        bladeView.setVisibility(View.VISIBLE);
                        cityAdapter = new CityGroupAdapter(ChooseCityActivity.this, cityGroups, new ChooseCityResultListener(this));
                        cityListView.setAdapter(cityAdapter);
                    }
                    break;
            }
        }
    }

    /** 把CityEntry分组 */
    private void groupCities(List<CityGroup> cityGroups, List<CityEntry> cityEntries) {

        // Groups only merge neighbouring entries, so the input must already be sorted by letter.
        // For example, letters A, A, B, C give the groups [A:2], [B:1], [C:1] and the letters A,
        // B, C. letterString keeps letters unique even if a letter shows up again later.
        for (CityEntry city : cityEntries) {
            if (!letterString.contains(city.getSortLetter())) {
                letterString += city.getSortLetter();
                letters.add(city.getSortLetter());
            }
            if (cityGroups.isEmpty()) {
                CityGroup group = new CityGroup();
                group.setCityName(city.getSortLetter());
                group.getCities().add(city);
                cityGroups.add(group);
            } else if (city.getSortLetter().equalsIgnoreCase(cityGroups.get(cityGroups.size() - 1).getCityName())) {
                cityGroups.get(cityGroups.size() - 1).getCities().add(city);
            } else {
                CityGroup group = new CityGroup();
                group.setCityName(city.getSortLetter());
                group.getCities().add(city);
                cityGroups.add(group);
            }
        }
    }

    /** 在CityName中插入分组字母 ***/
    public List<CityEntry> convertCities(List<OpenCityEntity> opencities) {
        List<CityEntry> cities = new ArrayList<CityEntry>();
        for (int i = 0; i < opencities.size(); i++) {
            CityEntry city = new CityEntry();
            // Null entities and entities with blank city names are skipped.
            if (opencities.get(i) != null && !TextUtils.isEmpty(opencities.get(i).getCityname())) {
                city.setName(opencities.get(i).getCityname());
                // Any name containing "重庆" is forced under C instead of using its converted first
                // letter.
                if (opencities.get(i).getCityname().contains("重庆")) {
                    city.setSortLetter("C");
                } else {
                    String pinyin = CityNameUtils.toPinyin(opencities.get(i).getCityname());
                    // Names whose pinyin conversion is empty are dropped entirely.
                    if (TextUtils.isEmpty(pinyin)) {
                        continue;
                    }
                    String letter = pinyin.substring(0, 1);
                    // Only an uppercase first character matches [A-Z]; anything else, including a
                    // lowercase letter or a digit, is filed under "#".
                    if (letter.matches("[A-Z]")) {
                        city.setSortLetter(letter.toUpperCase());
                    } else {
                        city.setSortLetter("#");// 非英文字母开头的
                    }
                }
                cities.add(city);
            }
        }

        return cities;
    }

    /**
     * One index section. cityName actually holds the group's sort letter, as set by groupCities,
     * and cities starts empty so callers can add to it directly.
     */
    public class CityGroup {
        private String cityName;
        private List<CityEntry> cities = new ArrayList<CityEntry>();

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public List<CityEntry> getCities() {
            return cities;
        }

        public void setCities(List<CityEntry> cities) {
            this.cities = cities;
        }
    }
}
