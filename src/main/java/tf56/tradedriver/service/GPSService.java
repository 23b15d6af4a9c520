/*
 * Drives the application's shared Baidu LocationClient as a started service and posts usable
 * location fixes to a server. onCreate registers a listener and sets the client options. Each
 * onStart takes a 30-second partial wake lock, restarts the client and records the intent's
 * "action". Each GPS, cache or network fix is written into the one shared locationInfo record, and
 * the address and coordinates are saved to SharedPrefs. A LocationUploader thread then posts the
 * record through uploadLocations and postJson when action names uploadLocation. onDestroy detaches
 * from the client and releases the static wake lock.
 */
package tf56.tradedriver.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tf56.tradedriver.application.TfApplication;
import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.util.TradeDriverHelper;
import tf56.tradedriver.util.AppLog;
import tf56.tradedriver.model.PriceRange;

public class GPSService extends Service {

    /**
     * Used both as the wake lock tag and as the debug log tag.
     */
    private static String tag = "GPSService";

    /**
     * LocationUploader compares the intent's action string against these constants' names, so an
     * intent must send exactly "uploadLocation" for fixes to be uploaded.
     */
    public static enum GpsAction {
        uploadLocation,
        getCurrentAddress,
        getCurrentLocation;
    }

    /**
     * One object reused for every fix and read by the uploader thread itself, not a copy:
     * lowestPrice holds latitude, highestPrice longitude, remark the receipt time and unit the
     * address string.
     */
    PriceRange locationInfo = new PriceRange();
    /**
     * Static, so it is shared across service instances; null tells onStart to create and acquire a
     * new lock.
     */
    public static PowerManager.WakeLock wakeLock = null;
    private LocationClient locationClient;
    private MyLocationListener locationListener;
    /**
     * Set true once onStart has called start, even when start threw; onDestroy only stops the
     * client when this is true.
     */
    private boolean started = false;
    /**
     * Replaced by every onStart from the "action" extra and read by each LocationUploader; it is
     * null before the first onStart.
     */
    String action;
    /**
     * Both ids are read once, when the service object is constructed, not per upload.
     */
    String partyId = TradeDriverHelper.getPartyId();
    String deviceId = TradeDriverHelper.getOperatorId();

    @Override
    public void onCreate() {
        super.onCreate();
        AppLog.debug("创建gps服务");
        // The client belongs to TfApplication; when it is null no listener is registered and this
        // service never receives fixes.
        locationClient = ((TfApplication) getApplication()).locationClient;
        if (null != locationClient) {
            locationListener = new MyLocationListener();
            locationClient.registerLocationListener(locationListener);
            configureLocation();
        }
    }

    private void configureLocation() {
      LocationClientOption option = new LocationClientOption();
      // Address output must be requested, or getProvince, getCity, getDistrict and getAddrStr in
      // the listener come back empty.
      option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
      option.setCoorType("gcj02");
      option.setIsNeedAddress(true);
      locationClient.setLocOption(option);
    }

    @Override
    public void onDestroy() {
        Log.i("BaiduMapService", "gps服务Destroy");
        super.onDestroy();
        // The listener is unregistered so the application-owned client no longer calls into a
        // destroyed service.
        if (started) {
            if (null != locationClient && locationClient.isStarted()) {
                locationClient.unRegisterLocationListener(locationListener);
                locationClient.stop();
            }
            started = false;
        }
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
        }
        // Reset to null so the next onStart of any instance builds a fresh lock.
        wakeLock = null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        AppLog.debug(tag, "gps服务onStart");
        PowerManager pm;
        // The lock is not reference counted, so a single release frees it. The 30000 ms timeout
        // also frees it on its own after 30 seconds if onDestroy never runs.
        if (wakeLock == null) {
            pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire(30 * 1000L );
        }
        // Stopping before start makes every start command trigger a fresh location request.
        if (started) {
            locationClient.stop();
            started = false;
        }
        // A failure to start is swallowed and started is still set true below.
        try {
            locationClient.start();
        } catch (Exception e) {
        }
        started = true;
        action = intent.getStringExtra("action");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Returns false without posting when partyId or deviceId is empty. Otherwise the number sent
     * as "deviceid" is mobileNumber, falling back to the telephony device id. Posting is also
     * skipped when that is still empty or any entry lacks latitude or longitude. The first such
     * entry stops the loop. A posted request returns false only on postJson's own error strings.
     */
    public boolean uploadLocations(String partyId, String deviceId, List<PriceRange> list, String mobileNumber) throws JSONException {
        boolean flag = true;
        if (TextUtils.isEmpty(partyId) || TextUtils.isEmpty(deviceId))
            return false;
        AppLog.debug("GPS Upload Start");
        if (TextUtils.isEmpty(mobileNumber)) {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            mobileNumber = tm.getDeviceId();
        }
        if (TextUtils.isEmpty(mobileNumber))
            flag = false;
        JSONObject jsonRequest = new JSONObject();
        jsonRequest.put("partyid", partyId);
        jsonRequest.put("deviceid", mobileNumber);
        jsonRequest.put("count", list.size());
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).getLowestPrice()) || TextUtils.isEmpty(list.get(i).getHighestPrice())) {
                flag = false;
                break;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("latitude", list.get(i).getLowestPrice());
            jsonObject.put("longitude", list.get(i).getHighestPrice());
            jsonObject.put("realtime", list.get(i).getRemark());
            jsonArray.put(jsonObject);
        }
        jsonRequest.put("locationinfo", jsonArray);

        if (flag) {
            String serverUrl = "http://www.freight.example:5684/lbsExchange/lbsmemcachecs/insertapp";
            String res = postJson(serverUrl, jsonRequest);
            // Matches the prefixes postJson builds on failure. For example, a connect timeout
            // yields "{'status':'600',...", so the upload reports false.
            flag = !res.startsWith("{'status':'600'") && !res.startsWith("{'status':'601'");
        }
        return flag;
    }

    /**
     * Never throws. It posts the JSON text with a text/xml content type and 5-second connect and
     * read timeouts, then reads the whole reply in 4096-byte chunks and decodes it as UTF-8. An
     * IOException yields a status 600 string carrying the exception message. Any other exception
     * yields status 601. The connection is always disconnected in finally.
     */
    public static String postJson(String url, JSONObject json) {
        String res;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "text/xml;charset=UTF-8");
            conn.connect();

            OutputStream os = conn.getOutputStream();
            AppLog.debug("上传位置  Request--->" + json.toString());
            // getBytes() with no argument encodes with the platform default charset.
            os.write(json.toString().getBytes());
            os.flush();
            os.close();
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int len;
            while ((len = is.read(b, 0, 4096)) != -1) {
                baos.write(b, 0, len);
            }
            is.close();
            res = new String(baos.toByteArray(), "UTF-8");
            baos.flush();
            baos.close();
        } catch (IOException e) {
            if (e != null) {
                Log.e("JsonClientResponse", e.toString());
            }
            res = "{'status':'600','code':'600','result':'" + e.getMessage() + "'}";
        } catch (Exception e) {
            Log.e("JsonClientResponse", e.toString());
            res = "{'status':'601','code':'601','result':'服务器未知错误！'}";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        AppLog.debug("上传位置  response--->" + res);
        return res;

    }

    /**
     * gpsService exposes the outer service so LocationUploader can reach its fields through the
     * listener.
     */
    class MyLocationListener implements BDLocationListener {
        final GPSService gpsService = GPSService.this;

        private MyLocationListener() {
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Other location types skip all processing and reach only the debug log.
            int locType = location.getLocType();
            // only GPS, cached or network fixes are used
            if(locType == BDLocation.TypeGpsLocation 
               || locType == BDLocation.TypeCacheLocation 
               || locType == BDLocation.TypeNetWorkLocation) {
            locationInfo.setLowestPrice(String.valueOf(location.getLatitude()));
            locationInfo.setHighestPrice(String.valueOf(location.getLongitude()));
            // The timestamp is the local time the callback ran, not the time of the fix.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            locationInfo.setRemark(sdf.format(new Date()));
            locationInfo.setUnit("");
            // City and district are appended only after something is already present. For example,
            // province "P", city "C", district "D" gives "P-C-D", while a missing province leaves
            // the string empty.
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(location.getProvince()))
                sb.append(location.getProvince());
            if (!TextUtils.isEmpty(location.getCity()) && !TextUtils.isEmpty(sb))
                sb.append("-").append(location.getCity());
            if (!TextUtils.isEmpty(location.getDistrict()) && !TextUtils.isEmpty(sb))
                sb.append("-").append(location.getDistrict());
            if (!TextUtils.isEmpty(sb)) {
                // The callback handler gets message 1 only while no address has been saved yet, so
                // it fires on the first address only.
                if(SharedPrefs.getString("gpsLocationAddress", null) == null && CacheManager.findGoodsDetailCallback != null) {
                    Message msg = CacheManager.findGoodsDetailCallback.obtainMessage();
                    msg.what = 1;
                    CacheManager.findGoodsDetailCallback.sendMessage(msg);
                }
                SharedPrefs.putString("gpsLocationAddress", sb.toString());
            }
            // Overwrites the empty unit set above with the full address string.
            locationInfo.setUnit(location.getAddrStr());
            // Saved only when both values are positive, as "latitude-longitude". For example, 30.2
            // and 120.1 become "30.2-120.1".
            if(location.getLatitude() > 0 && location.getLongitude() > 0)
                SharedPrefs.putString("latLng", location.getLatitude() + "-" + location.getLongitude());
            
            // Runs in a new thread per fix because postJson blocks on the network.
            new Thread(new LocationUploader(this)).start();
            }
            AppLog.debug(locationInfo.toString());
        }

    }
}
