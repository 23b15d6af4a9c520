/*
 * Takes a location fix on each start and keeps the device awake for up to 30 seconds while doing
 * so. It listens through the application's shared TradeDriverHelper. Each start also sends a
 * TFPartyClient request. uploadLocation posts one fix as JSON for the current party id.
 * updateLocationAddress turns a BDLocation into address and coordinate strings kept in
 * SharedPrefs. The listener and callback objects are each constructed with this service so they
 * can call back into it.
 */
package com.bradeno.tradedriver.common.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.map.util.CoordinateConverter;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.utils.UserInfoUtil;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.common.helper.TradeDriverHelper;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.entity.Location;
import com.bradeno.tradedriver.trade.utils.AddressNameMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GPSService extends Service {

    /**
     * updateLocationAddress writes the address text into this object.
     */
    Location location = new Location();

    /**
     * What a start request asks for; every start takes a fix and uploads it.
     */
    public enum Action {
        uploadLocation
    }

    private static String TAG = "GPSService";
    /**
     * Owned by the application, not this service; the listener is registered in onCreate and
     * removed in onDestroy.
     */
    TradeDriverHelper locationManager;

    /**
     * The same instance must be passed to both register and unregister.
     */
    private BDLocationListener locationListener = new LocationListener(this);

    /**
     * This is static, so the lock outlives a single instance. onStart creates one only while this
     * is null and acquires it on every start; onDestroy nulls it so the next start creates a fresh
     * lock.
     */
    public static WakeLock wakeLock = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e("gps", "创建gps服务");
        locationManager = (((TfApplication) getApplication()).tradeHelper);
        locationManager.registerLocationListener(locationListener);

    }

    @Override
    public void onDestroy() {
        LogUtil.i("BaiduMapService", "gps服务Destroy");
        super.onDestroy();
        locationManager.unregisterListener(locationListener);
        // Released only if held, because the 30-second timeout may already have released it.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

        wakeLock = null;
    }

    @Override
    public void onStart(Intent intent, int startid) {
        LogUtil.i(TAG, "gps服务onStart");

        if (wakeLock == null) {
            PowerManager pm = (PowerManager) this
                    .getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
            // The lock is not reference-counted, so repeated starts do not stack acquisitions and
            // one release frees it.
            wakeLock.setReferenceCounted(false);
        }
        // 30 * 1000 ms is a 30-second timeout, so the lock lapses even if the service is never
        // destroyed.
        wakeLock.acquire(30 * 1000);

        TFPartyClient.getInstance().request(this, new PartyCallback(this));
        locationManager.startLocation();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The default onStartCommand calls onStart, which is where the start work runs.
        super.onStartCommand(intent, flags, startId);
        // The system does not recreate the service after killing it; a new start is needed.
        return START_NOT_STICKY;
    }

    final void uploadLocation(Location location, String mode) {

        String partyid = UserInfoUtil.getPartyId();

        // No party id means no upload at all.
        if (TextUtils.isEmpty(partyid)) {
            return;
        }

        JSONObject json = null;
        try {
            // The body is {"partyid", "count": "1", "locationinfo": [{latitude, longitude,
            // realtime, mode, useextendcode}]}. If building it throws, json is set to null and
            // nothing is sent.
            json = new JSONObject();
            json.put("partyid", partyid);
            json.put("count", "1");

            JSONArray locationinfo = new JSONArray();
            JSONObject subJson = new JSONObject();

            subJson.put("latitude", location.getLatitude());
            subJson.put("longitude", location.getLongitude());
            subJson.put("realtime", location.getDatetime());
            subJson.put("mode", mode);
            subJson.put("useextendcode", "0101010101");
            locationinfo.put(subJson);
            json.put("locationinfo", locationinfo);
        } catch (JSONException e) {
            json = null;
        }

        if (json != null) {
            OKHttpClientUtil.postJsonEnQueue(ApiUrls.LBS_UPLOAD_URL,
                    10, "上传lbs",
                    new LocationUploadCallback(this), json, "deviceid");
        }

    }


    String toModeCode(int mode) {
        // Maps 61 to "1", 161 to "3" and 66 to "2"; any other value gives an empty string.
        if (mode == 61) {
            return "1";
        } else if (mode == 161) {
            return "3";
        } else if (mode == 66) {
            return "2";
        } else {
            return "";
        }

    }


    void updateLocationAddress(BDLocation location) {
        // Builds "province-city-district". A city or district is added only once a province is
        // present, so a location without a province stores no joined address.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(location.getProvince())) {
            String provinceName = location.getProvince();
            String province = AddressNameMap.provinceMap.get(provinceName);
            if (province == null) {
                // A province missing from the map is stripped of 省 and 市, so "浙江省" becomes "浙江".
                province = provinceName.replace("省", "").replace("市", "");
            }

            sb.append(province);
        }

        if (!TextUtils.isEmpty(location.getCity()) && !TextUtils.isEmpty(sb)) {
            String cityName = location.getCity();
            String city = AddressNameMap.cityMap.get(cityName);
            if (city == null) {
                city = cityName;
            }

            sb.append("-").append(city);
        }

        if (!TextUtils.isEmpty(location.getDistrict())
                && !TextUtils.isEmpty(sb)) {
            String districtName = location.getDistrict();
            String district = AddressNameMap.districtMap.get(districtName);
            if (district == null) {
                district = districtName;
            }

            sb.append("-").append(district);
        }

        if (!TextUtils.isEmpty(location.getStreet())
                && !TextUtils.isEmpty(sb)) {
            // The street key holds the joined address plus the street, for example
            // "浙江-杭州市-西湖区-文三路".
            SharedPrefs.putString("gpsLocationAddressStreet", sb.toString()
                    + "-" + location.getStreet());
        }

        if (!TextUtils.isEmpty(sb)) {// 省市县
            SharedPrefs.putString("gpsLocationAddress", sb.toString());
        }

        if (!TextUtils.isEmpty(location.getCity())
                && !TextUtils.isEmpty(location.getDistrict())) {// 市区
            // Uses the raw city and district names and does not depend on the province being
            // present.
            SharedPrefs.putString("GPS_LOCATION_ADDRESS_CITY_REGION", location.getCity() + "-" + location.getDistrict());
        }

        this.location.setAddress(location.getAddrStr());

        // Both coordinates must be positive. Double.MIN_VALUE is itself positive, so it needs its
        // own check. "latLng" keeps the raw pair and "baidu_latlng" keeps the pair after
        // CoordinateConverter.
        if ((location.getLatitude() > 0)
                && (location.getLatitude() != Double.MIN_VALUE)) {
            if ((location.getLongitude() != Double.MIN_VALUE)
                    && (location.getLongitude() > 0)) {
                SharedPrefs.putString("latLng", location.getLatitude() + "-"
                        + location.getLongitude());
                com.baidu.mapapi.model.LatLng from = new com.baidu.mapapi.model.LatLng(
                        location.getLatitude(), location.getLongitude());
                com.baidu.mapapi.model.LatLng to = CoordinateConverter.convert(from);
                SharedPrefs.putString("baidu_latlng", to.latitude + "-" + to.longitude);
            }
        }
    }

}
