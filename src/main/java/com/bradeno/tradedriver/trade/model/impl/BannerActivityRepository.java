/*
 * Fetches banner and prize activity data and a rule text over HTTP GET, and reports a viewed
 * banner, through a lazily created singleton. Each method builds a parameter map, adds the shared
 * parameters from RequestParams, calls the shared HttpClient and parses the response body into an
 * entity with JsonParser. Transport failures and rejected replies in getPrizeInfo and getPrizeRule
 * both surface as BusinessException with code 1011. For a rejected reply the message is the
 * server's msg; for a transport failure it comes from ErrorMessages, chosen by whether the error
 * code is -1.
 */
package com.bradeno.tradedriver.trade.model.impl;

import com.bradeno.http.HttpClient;
import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.net.impl.ResponseResult;
import com.bradeno.tradedriver.base.webapp.ErrorMessages;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.util.JsonParser;
import com.bradeno.tradedriver.trade.model.entity.FirstPagePrizeActivityInfo;
import com.bradeno.tradedriver.trade.model.service.PrizeActivityService;

import java.util.HashMap;
import java.util.Map;

public class BannerActivityRepository
        implements PrizeActivityService {

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private BannerActivityRepository() {

    }

    public static BannerActivityRepository getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The holder is initialized, and the instance built, only when getInstance first reads it. The
     * JVM runs class initialization once, so every caller gets the same object.
     */
    private static class InstanceHolder {
        private static BannerActivityRepository instance = new BannerActivityRepository();
    }

    @Override
    public FirstPagePrizeActivityInfo getPrizeInfo()
            throws BusinessException {
        // Asks for banners of type driver with count 100, plus the common parameters including
        // sourcecode.
        Map<String, String> params = new HashMap<>();
        params.put("type", "driver");
        params.put("cmd", "banner.getBannersByType");
        params.put("count", "100");
        params.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.tradeDetailViewCopy, 0,
                null, params);
        FirstPagePrizeActivityInfo firstPagePrizeActivityInfo = new FirstPagePrizeActivityInfo();
        if (responseResult.getSuccess()) {
            JsonParser.parse(firstPagePrizeActivityInfo, responseResult.getMessage());
            // Success here means the parsed status is exactly the string "200". Any other value,
            // null included, throws with the server's msg.
            if (!"200".equals(firstPagePrizeActivityInfo.getStatus())) {
                throw new BusinessException(
                        1011, firstPagePrizeActivityInfo.getMsg());
            }
        } else {
            // A failed request with error code -1 maps to message 1002, and every other error code
            // maps to 1001. The outer code is 1011 in both cases.
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(
                        1011,
                        ErrorMessages.errorMessage(
                                1002));
            } else {
                throw new BusinessException(
                        1011,
                        ErrorMessages.errorMessage(
                                1001));
            }
        }
        return firstPagePrizeActivityInfo;
    }

    @Override
    public String getPrizeRule()
            throws BusinessException {
        // The rule text is the msg field of a successful BaseMsg reply. A rejected reply throws
        // with that same msg instead.
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.usedInvitationCodeCheck,
                0, null, RequestParams.getCommonParamsWithSource());
        BaseMsg baseMsg = new BaseMsg();
        if (responseResult.getSuccess()) {
            JsonParser.parse(baseMsg, responseResult.getMessage());
            if (baseMsg.isSuccess()) {
                return baseMsg.getMsg();
            } else {
                throw new BusinessException(
                        1011, baseMsg.getMsg());
            }

        } else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(
                        1011,
                        ErrorMessages.errorMessage(
                                1002));
            } else {
                throw new BusinessException(
                        1011,
                        ErrorMessages.errorMessage(
                                1001));
            }
        }
    }

    @Override
    public void submitPrize(String contentId)
            throws BusinessException {
        // Sends the given contentid with fixed values for the other fields. The common parameters
        // are added last.
        HashMap<String, String> params = new HashMap<>();
        params.put("contenttable", "2");
        params.put("contentid", contentId);
        params.put("ispraise", "false");
        params.put("method", "banner.getBanner");
        params.put("cmd", "broadcastActivities.logoutdetail");
        // inputdate is the current epoch time in milliseconds at the moment of the call.
        params.put("inputdate", String.valueOf(System.currentTimeMillis()));
        params.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.tradeDetailView,
                0, null,
                params);
        // Unlike the other methods here, neither a failed request nor an unsuccessful reply
        // becomes an exception, so this method returns normally either way.
        if (responseResult.getSuccess()) {
            BaseMsg baseMsg = new BaseMsg();
            JsonParser.parse(baseMsg, responseResult.getMessage());
            if (baseMsg.isSuccess()) {
            }
        }
    }


}
