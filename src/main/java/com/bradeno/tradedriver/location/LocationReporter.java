/*
 * Uploads GPS fixes to the server, caching any fix whose upload fails so the next upload resends
 * it. start registers a listener with the shared GPS manager; each new fix flows through that
 * listener into uploadLocation, which posts it together with up to 20 cached fixes. UploadCallback
 * then records the upload time and deletes cached rows, or caches the fix.
 */
package com.bradeno.tradedriver.location;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.map.gpsapi.GpsLocationManager;
import com.bradeno.map.gpsapi.LocationInfo;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.track.EventManager;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.http.HttpClient;
import bradeno.com.database.CacheManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationReporter {

    /**
     * Kept as one object so stop removes the same listener that start added.
     */
    private LocationUploadListener locationListener = new LocationUploadListener(this);

    private int locationInterval = 1200;
    /**
     * Time of the last confirmed upload; empty until a success or a lazy read from SharedPrefs.
     */
    private String lastUploadTime;
    /**
     * Package-private so LocationUploadListener can set it; nothing here resets it to false.
     */
    boolean locationAvailable;

    private LocationReporter() {
    }

    public boolean isLocationAvailable() {
        return locationAvailable;
    }

    static class SingletonHolder {
        static LocationReporter instance = new LocationReporter();
    }

    public static LocationReporter getInstance() {
        return LocationReporter.SingletonHolder.instance;
    }

    /**
     * Call this before fixes can arrive; stop undoes the listener registration.
     */
    public void start(Context context) {
        GpsLocationManager.getInstance().setContext(context);
        GpsLocationManager.getInstance().addListener(locationListener);
        GpsLocationManager.getInstance().setInterval(locationInterval);
    }

    public void stop() {
        GpsLocationManager.getInstance().stopLocation();
        GpsLocationManager.getInstance().removeListener(locationListener);
    }

    final void uploadLocation(LocationInfo locationInfo) {
        String partyId = PartyPrefs.getPartyId();
        // Without a party id nothing is sent or cached, so the fix is dropped.
        if (TextUtils.isEmpty(partyId)) return;
        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("partyid", partyId);
            JSONArray jsonArray = new JSONArray();
            final List<ContentValues> dataList =
                    loadCachedLocations(partyId, 20);
            LogUtil.log("-------cache count-------: " + dataList.size());
            for (ContentValues item : dataList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("latitude", item.getAsString("latitude"));
                jsonObject.put("longitude", item.getAsString("longitude"));
                jsonObject.put("realtime", item.getAsString("time"));
                jsonObject.put("mode", item.getAsString("mode"));
                jsonObject.put("useextendcode", "0101010101");
                jsonArray.put(jsonObject);
            }
            // The current fix is added unless the first cached row has the same time, which avoids
            // a duplicate entry; e.g. three cached rows plus a new fix give count "4".
            if (dataList.isEmpty()
                    || !dataList.get(0).getAsString("time").equals(locationInfo.getDatetime())) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("latitude", String.valueOf(locationInfo.getLatitude()));
                jsonObject.put("longitude", String.valueOf(locationInfo.getLongitude()));
                jsonObject.put("realtime", locationInfo.getDatetime());
                jsonObject.put("mode", locationInfo.getMode());
                jsonObject.put("useextendcode", "0101010101");
                jsonArray.put(jsonObject);
            }
            jsonParam.put("count", String.valueOf(jsonArray.length()));
            jsonParam.put("locationinfo", jsonArray);
            jsonParam.put("format", "BD09");
            // Id of the last cached row sent; stays -1 with an empty cache, which deleteLocation
            // ignores.
            int dataId = -1;
            if (dataList.size() > 0) {
                dataId = dataList.get(dataList.size() - 1).getAsInteger("id");
            }
            // UploadCallback gets the party id, fix and dataId to confirm or cache once the
            // asynchronous post completes.
            HttpClient.getInstance().postJsonAsync(ApiUrls.lbsInsertFormat,
                    10, null, jsonParam,
                    String.class, new UploadCallback(this, partyId, locationInfo, dataId), false);
        } catch (Exception e) {
        }
    }

    final void flushEvents() {
        EventManager.getInstance().flush();
    }

    /**
     * Negative ids, such as the -1 sent with an empty cache, skip the delete.
     */
    public void deleteLocation(String partyId, int id) {
        if (id >= 0) {
            LogUtil.log("---delete location----:" +
                    CacheManager.getInstance().deleteLocation(partyId, String.valueOf(id)));
        }
    }

    public void saveLocation(String partyId, LocationInfo locationInfo) {
        if (locationInfo != null) {
            LogUtil.log("---save location----:" + CacheManager.getInstance()
                    .saveLocation(partyId, locationInfo.getDatetime(),
                            locationInfo.getMode(), locationInfo.getAddress()
                            , String.valueOf(locationInfo.getLongitude())
                            , String.valueOf(locationInfo.getLatitude())));
        }
    }

    public List<ContentValues> loadCachedLocations(String partyId, int count) {
        return CacheManager.getInstance().queryLocations(partyId, count);
    }

    /**
     * Updates the in-memory time and persists it under a key per party id, so the duplicate check
     * survives a restart.
     */
    public void saveLastUploadTime(String partyId, LocationInfo locationInfo) {
        if (locationInfo != null) {
            lastUploadTime = locationInfo.getDatetime();
            SharedPrefs.put("mLastUploadLocation_" + partyId, locationInfo.getDatetime());
        }
    }

    /**
     * A null fix counts as already sent. When the in-memory time is empty, the persisted time for
     * the current party id is loaded once, defaulting to empty.
     */
    public boolean isSameAsLastUpload(LocationInfo locationInfo) {
        if (locationInfo == null) {
            return true;
        }
        if (TextUtils.isEmpty(lastUploadTime)) {
            lastUploadTime = SharedPrefs.get("mLastUploadLocation_" + PartyPrefs.getPartyId(), "");
        }
        return lastUploadTime.equals(locationInfo.getDatetime());
    }
}
