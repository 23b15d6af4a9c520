/*
 * Looks up the incoming number on the party server from a background worker thread. When the
 * server answers with result "success", it broadcasts PARTY_INFO_SUCCESS_ACTION, and PhoneReceiver
 * turns that into the on-screen tip. Nothing is broadcast for a missing number, a failed request
 * or any other result.
 */
package com.bradeno.pratylibrary.service;

import android.app.IntentService;
import android.content.Intent;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.http.HttpClient;
import com.bradeno.net.impl.ResponseResult;
import com.bradeno.pratylibrary.api2.ServerUrls;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.receiver.PhoneReceiver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class PhoneSearchIntentService extends IntentService {
    /**
     * IntentService uses this name for its worker thread.
     */
    private static final String SERVICE_NAME = "com.bradeno.pratylibrary.service.PhoneSearchIntentService";

    public PhoneSearchIntentService() {
        super(SERVICE_NAME);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService runs this on its worker thread, one intent at a time, so the blocking HTTP
        // call below stays off the main thread.
        searchPartyInfo(intent);
    }

    private void searchPartyInfo(Intent intent) {
        // A null intent or a null "phoneNumber" extra, as when PhoneReceiver reads no incoming
        // number, ends the lookup with no request.
        if (intent != null && intent.getStringExtra("phoneNumber") != null) {
            LogUtil.log("PhoneNumber", intent.getStringExtra("phoneNumber"));
            Map<String, String> params = new HashMap<>();
            params.put("mobilenumber", intent.getStringExtra("phoneNumber"));
            params.put("productid", AppConfig.defaultType);
            params.put("app_stoken", AppSessionUtils.getToken());
            // A synchronous GET to the party base URL plus "getBusinessRoleInfo", carrying the
            // number, product id and session token as parameters.
            ResponseResult result = HttpClient.getInstance().get(ServerUrls.getPartyUrl() + "getBusinessRoleInfo", 0, null, params);
            if (result != null && result.getSuccess()) {
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(result.getMessage());
                    // optString returns "" for a missing key, so only an exact "success" value
                    // triggers the broadcast.
                    if ("success".equals(jsonObject.optString("result"))) {
                        sendBroadcast(new Intent(PhoneReceiver.PARTY_INFO_SUCCESS_ACTION));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
