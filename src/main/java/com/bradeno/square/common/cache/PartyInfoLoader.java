/*
 * Fetches a party's profile asynchronously: load stores the activity and ids and calls request,
 * which sends the token, server url and ids as parameters to the party-info URL. The
 * PartyInfoCallback built in the constructor handles the reply and calls the subclass's onResult.
 */
package com.bradeno.square.common.cache;

import android.app.Activity;
import android.text.TextUtils;

import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.http.HttpClient;
import com.bradeno.net.listener.SimpleResponseListener;
import com.bradeno.square.url.ApiUrls;
import com.bradeno.square.entity.BaseResult;
import com.bradeno.square.publish.PublishUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class PartyInfoLoader {
    /**
     * Passed to getAsync as the timeout; its unit is whatever HttpClient uses.
     */
    private final int timeout = 500;
    Activity activity;
    private String partyId;
    private String operatorId;
    SimpleResponseListener<BaseResult> callback;
    String focusSource;

    public PartyInfoLoader() {
        focusSource = "";
        callback = new PartyInfoCallback(this);
    }

    public abstract void onResult(int result);

    public void load(Activity activity, String partyId,String operatorId) {
        this.activity = activity;
        this.partyId = partyId;
        this.operatorId=operatorId;
        request();
    }

    public void setFocusSource(String value) {
        focusSource = value;
    }

    public void request() {
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", AppSessionUtils.getToken());
        params.put("datasource", PublishUtils.getServerUrl());
        params.put("callback", "jsonp");
        // Null or empty ids are sent as empty strings, so both parameters are always present.
        params.put("partyid", TextUtils.isEmpty(partyId) ? "" : partyId);
        params.put("operatorid", TextUtils.isEmpty(operatorId) ? "" : operatorId);
        HttpClient.getInstance().getAsync(ApiUrls.PARTY_INFO_URL, timeout, null, params, BaseResult.class, callback);
    }

}
