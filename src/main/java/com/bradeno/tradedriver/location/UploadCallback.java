/*
 * Handles the server reply to one location upload, using the party id, fix and cached-row id
 * captured when the request was built. A reply whose msg is "ok" records the fix time and deletes
 * the cached row; any other msg, an unparseable body, an error or a failure caches the fix instead
 * for the next upload.
 */
package com.bradeno.tradedriver.location;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.map.gpsapi.LocationInfo;
import com.bradeno.net.listener.SimpleResponseListener;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class UploadCallback implements SimpleResponseListener<String> {

    final LocationReporter owner;
    final String partyId;
    final LocationInfo location;
    /**
     * -1 when no cached rows were sent, so the delete is skipped.
     */
    final int cacheId;

    UploadCallback(LocationReporter owner, String partyId, LocationInfo location, int cacheId) {
        this.owner = owner;
        this.partyId = partyId;
        this.location = location;
        this.cacheId = cacheId;
    }

    @Override
    public void onSuccess(int requestCode, int statusCode, String result, Headers headers) {
        LogUtil.log("upload gps is " + result);
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(result);
            String status = jsonObject.optString("msg");
            // A missing msg field gives an empty string, which is treated as failure.
            if (!"ok".equals(status)) {
                owner.saveLocation(partyId, location);
                return;
            }
            owner.saveLastUploadTime(partyId, location);
            owner.deleteLocation(partyId, cacheId);
        } catch (JSONException e) {
            e.printStackTrace();
            owner.saveLocation(partyId, location);
        }
    }

    @Override
    public void onError(int requestCode, int statusCode, String errorMsg) {
        owner.saveLocation(partyId, location);
    }

    @Override
    public void onFailure(int requestCode, Exception e) {
        owner.saveLocation(partyId, location);
    }
}
