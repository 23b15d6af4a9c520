/*
 * Wraps the trade attention line endpoints behind a lazily created singleton: listing lines,
 * sending a line id to the delete endpoint, and adding a line by origin and destination. Each
 * method builds a query map from its arguments plus RequestParams.getCommonParams and calls
 * HttpClient.getJson. Each maps the outcome the same way. A transport failure becomes
 * BusinessException 1011 with ErrorMessages text 1002 when the error code is -1, and 1001
 * otherwise. A reply the server marks unsuccessful becomes 1011 with the server's own message. No
 * state is kept between calls.
 */
package com.bradeno.tradedriver.trade.model.impl;

import com.bradeno.http.HttpClient;
import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.net.impl.ResponseResult;
import com.bradeno.tradedriver.base.webapp.ErrorMessages;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.util.JsonParser;
import com.bradeno.tradedriver.trade.model.entity.AttentionActivityInfo;
import com.bradeno.tradedriver.trade.model.service.AttentionActivityService;

import java.util.HashMap;
import java.util.Map;

public class AttentionActivityApi implements AttentionActivityService {

    /**
     * Private so that the holder's instance is the only one built.
     */
    private AttentionActivityApi() {
        super();
    }

    /**
     * The JVM initialises this nested class, and so builds the instance, only when getInstance
     * first touches it.
     */
    private static class AttentionActivityApiHolder {
        private static AttentionActivityApi instance = new AttentionActivityApi();
    }

    public static AttentionActivityApi getInstance() {

        return AttentionActivityApiHolder.instance;

    }

    @Override
    public AttentionActivityInfo getAttentionInfo() throws BusinessException {
        ResponseResult res = HttpClient.getInstance().getJson(ApiUrls.myTradeAttentionLines, 0, null, RequestParams.getCommonParams());
        AttentionActivityInfo result = new AttentionActivityInfo();
        // The body is parsed into the entity only after the transport succeeded; the entity's own
        // success flag then decides between returning it and throwing.
        if (res.getSuccess()) {
            JsonParser.parse(result, res.getMessage());
            if (result.isSuccess()) {
                return result;
            } else {
                throw new BusinessException(1011, result.getMsg());
            }
        } else if (-1 == res.getErrorCode()) {
            throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
        } else {
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }

    @Override
    public String getAttentionStatus(String tradeattentionlineid) throws BusinessException {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("tradeattentionlineid", tradeattentionlineid);
        // Common parameters are added after the id, so a common key with the same name would
        // replace it.
        maps.putAll(RequestParams.getCommonParams());
        ResponseResult res = HttpClient.getInstance().getJson(ApiUrls.deleteTradeAttentionLine, 0, null, maps);
        BaseMsg result = new BaseMsg();
        if (res.getSuccess()) {
            JsonParser.parse(result, res.getMessage());
            if (result.isSuccess()) {
                return result.getMsg();
            } else {
                throw new BusinessException(1011, result.getMsg());
            }
        } else if (-1 == res.getErrorCode()) {
            throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
        } else {
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }

    @Override
    public String saveAttention(String fromprovince, String fromcity, String fromregion, String toprovince, String tocity, String toregion) throws BusinessException {
        Map<String, String> param = new HashMap<>();
        param.put("fromprovince", fromprovince);
        param.put("fromregion", fromregion);
        param.put("fromcity", fromcity);
        param.put("toprovince", toprovince);
        param.put("tocity", tocity);
        param.put("toregion", toregion);
        // Common parameters go in last, so they win over any of the six location keys on a name
        // clash.
        param.putAll(RequestParams.getCommonParams());
        ResponseResult res = HttpClient.getInstance().getJson(ApiUrls.addTradeAttentionLine, 0, null, param);
        BaseMsg result = new BaseMsg();
        if (res.getSuccess()) {
            JsonParser.parse(result, res.getMessage());
            if (result.isSuccess()) {
                return result.getMsg();
            } else {
                throw new BusinessException(1011, result.getMsg());
            }
        } else if (-1 == res.getErrorCode()) {
            throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
        } else {
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
    }

}
