package com.bradeno.tradedriver.trade.manager;

import com.bradeno.http.HttpClient;
import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.net.impl.ResponseResult;
import com.bradeno.tradedriver.base.webapp.ErrorMessages;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.trade.model.impl.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The waybill calls the detail screen makes with JSON answers: load one waybill, cancel it. Each
 * call runs off the main thread and reports to its callback (see TradeOrderCallback).
 */
public class TradeOrderApi {

    private static final TradeOrderApi instance = new TradeOrderApi();

    private TradeOrderApi() {
    }

    public static TradeOrderApi getInstance() {
        return instance;
    }

    public void getWaybillDetail(String tradeId, String tradeNumber, TradeOrderCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("tradeid", tradeId);
        params.put("tradenumber", tradeNumber);
        request(ApiUrls.waybillDetail, params, callback);
    }

    /**
     * Cancels the waybill at the driver's position (longitude, latitude; empty when unknown).
     */
    public void cancelTrade(String tradeId, String tradeNumber, String longitude, String latitude,
                            CancelOrderCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("tradeid", tradeId);
        params.put("tradenumber", tradeNumber);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        request(ApiUrls.WAYBILL_CANCEL_URL, params, callback);
    }

    private void request(final String url, final Map<String, String> params, final TradeOrderCallback callback) {
        params.putAll(RequestParams.getCommonParamsWithSource());
        callback.onStart();
        new BackgroundTask(callback) {
            @Override
            public void doInBackground() throws BusinessException {
                sendSuccess(send(url, params));
            }
        };
    }

    /**
     * The answer's data object (empty when the answer has none), or a BusinessException with the
     * server's message or the network error text.
     */
    public static JSONObject send(String url, Map<String, String> params) throws BusinessException {
        ResponseResult response = HttpClient.getInstance().get(url, 0, null, params);
        if (!response.getSuccess()) {
            if (-1 == response.getErrorCode()) {
                throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
        try {
            JSONObject answer = new JSONObject(response.getMessage());
            if (!"success".equals(answer.optString("result"))) {
                throw new BusinessException(1011, answer.optString("msg"));
            }
            JSONObject data = answer.optJSONObject("data");
            return data != null ? data : new JSONObject();
        } catch (JSONException e) {
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }
}
