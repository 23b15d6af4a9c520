package com.bradeno.tradedriver.contact.request;

import android.content.Context;

import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.constants.AppConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests of the contacts: a user's page, following a party, asking a user to be friends.
 * Replies reach the callback as the server's JSON text.
 */
public class ContactRequest {

    /**
     * The page of the party partyId as the logged-in party sees it.
     */
    public static void queryUserInfo(Context context, String partyId, int requestCode, OkHttpAsyncCallback callback) {
        Map<String, String> params = baseParams();
        params.put("viewpartyid", partyId == null ? "" : partyId);
        params.put("partyid", AppSessionUtils.getPartyId());
        OKHttpClientUtil.getEnQueue(ApiUrls.userInfo, requestCode, callback, params);
    }

    /**
     * Follows the party partyId; focusSource names where the user followed from.
     */
    public static void addFollow(String partyId, String focusSource, OkHttpAsyncCallback callback) {
        Map<String, String> params = baseParams();
        params.put("topartyid", partyId == null ? "" : partyId);
        params.put("focussource", focusSource == null ? "" : focusSource);
        // Request code 3: the stranger page tells the follow answer by it.
        OKHttpClientUtil.postEnQueue(ApiUrls.insertFocus, 3, callback, params);
    }

    /**
     * Asks the user with the operator code operCode to be friends, with a request message.
     */
    public static void addFriend(String requestMsg, String operCode, OkHttpAsyncCallback callback) {
        Map<String, String> params = baseParams();
        params.put("toopercode", operCode == null ? "" : operCode);
        params.put("focussource", requestMsg == null ? "" : requestMsg);
        OKHttpClientUtil.postEnQueue(ApiUrls.insertFocus, 0, callback, params);
    }

    private static Map<String, String> baseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", AppSessionUtils.getToken());
        params.put("datasource", AppConstants.DATA_SOURCE);
        return params;
    }
}
