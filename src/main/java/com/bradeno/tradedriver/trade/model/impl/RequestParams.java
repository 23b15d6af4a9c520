/*
 * Builds the query parameters shared by every request in this package: datasource, the stored
 * token and callback. getCommonParamsWithSource also adds the driver role's sourcecode. Each call
 * returns a new HashMap, so callers may add to it without affecting one another.
 */
package com.bradeno.tradedriver.trade.model.impl;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.common.constants.AppConstants;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {

    public static Map<String, String> getCommonParams() {

        Map<String, String> commonParams = new HashMap<>();
        commonParams.put("datasource", AppConstants.APP_NAME_DRIVER);
        // A null token is sent as an empty string, so app_stoken is always present.
        commonParams.put("app_stoken", PartyPrefs.getToken() == null ? "" : PartyPrefs.getToken());
        commonParams.put("callback", "jsonp");
        return commonParams;
    }

    public static Map<String, String> getCommonParamsWithSource() {

        Map<String, String> commonParams = new HashMap<>();
        commonParams.put("datasource", AppConstants.APP_NAME_DRIVER);
        commonParams.put("app_stoken", PartyPrefs.getToken() == null ? "" : PartyPrefs.getToken());
        commonParams.put("callback", "jsonp");
        commonParams.put("sourcecode", AppUtil.getRoleCode(AppUtil.Role.DRIVER));
        return commonParams;
    }
}
