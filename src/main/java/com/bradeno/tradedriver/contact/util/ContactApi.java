/*
 * Wraps three asynchronous HTTP calls for contacts: fetching a party's profile, looking up
 * contacts by mobile number, and following a party. Each call builds a fresh parameter map that
 * includes the stored session token and hands it to the shared HttpClient. Results reach the
 * caller's SimpleResponseListener tagged with a request code.
 */
package com.bradeno.tradedriver.contact.util;

import android.content.Context;
import android.text.TextUtils;

import com.bradeno.http.HttpClient;
import com.bradeno.net.listener.SimpleResponseListener;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.square.helper.SquareUiHelper;
import com.bradeno.tradedriver.common.bridge.AppConfig;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.square.entity.BaseResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的联系人接口封装
 */

public class ContactApi {
    /**
     * 陌生人信息
     *
     * @param listener
     */
    public static void loadContactInfo(Context context, String id, int requestCode, SimpleResponseListener<BaseResult> listener) {
        SquareUiHelper.showNetworkError(context);
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("datasource", AppConfig.getAppName());
        // A null id is sent as an empty viewpartyid so that the key is always present in the
        // request.
        params.put("viewpartyid", id == null ? "" : id);
        params.put("partyid", PartyPrefs.getPartyId());
        HttpClient.getInstance().getAsync(ApiUrls.userInfo, requestCode, null, params, BaseResult.class, listener);
    }

    /**
     * 根据手机号获取信息
     */
    public static void queryContactsByMobile(String mobileNumbers, String partyId, int requestCode, final SimpleResponseListener<String> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("datasource", AppConfig.getAppName());
        params.put("displaytype", partyId);
        // When the string is null or empty, mobilenumbers is left out of the request entirely
        // rather than sent blank.
        if (!TextUtils.isEmpty(mobileNumbers)) {
            params.put("mobilenumbers", mobileNumbers);
        }
        HttpClient.getInstance().postAsync(ApiUrls.mobileList, requestCode, null, null, params, String.class, listener, false);
    }


    /**
     * 添加关注
     */
    public static void focusContact(String frompartyid, String kind, final SimpleResponseListener<String> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("topartyid", frompartyid);
        if (!TextUtils.isEmpty(kind)) {
            params.put("focussource", kind);
        }
        params.put("app_stoken", PartyPrefs.getToken());
        // The request code is fixed at 3, so a listener shared with other calls cannot use 3 to
        // identify a different request.
        HttpClient.getInstance().postAsync(ApiUrls.commonFocus, 3, null, null, params, String.class, listener, false);
    }
}
