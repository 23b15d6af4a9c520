/*
 * Loads the evaluation for one trade by its id, through a lazily created singleton. The request
 * carries tradeid plus RequestParams.getCommonParamsWithSource. A reply the server marks
 * successful is parsed into EvaluateDetailsActivityInfo and returned. An unsuccessful reply raises
 * BusinessException 1011 with the server message. Transport failures raise 1011 with ErrorMessages
 * text 1002 when the error code is -1, and 1001 otherwise.
 */
package com.bradeno.tradedriver.trade.model.impl;

import com.bradeno.http.HttpClient;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.net.impl.ResponseResult;
import com.bradeno.tradedriver.base.webapp.ErrorMessages;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.util.JsonParser;
import com.bradeno.tradedriver.trade.model.entity.EvaluateDetailsActivityInfo;
import com.bradeno.tradedriver.trade.model.service.EvaluateDetailsService;

import java.util.HashMap;
import java.util.Map;

public class EvaluateDetailsApi implements EvaluateDetailsService {

    private EvaluateDetailsApi() {
        super();
    }

    /**
     * The JVM initialises this holder, and so builds the single instance, only on the first
     * getInstance call.
     */
    private static class EvaluateDetailsApiHolder {
        private static EvaluateDetailsApi instance = new EvaluateDetailsApi();
    }

    public static EvaluateDetailsApi getInstance() {

        return EvaluateDetailsApiHolder.instance;

    }

    @Override
    public EvaluateDetailsActivityInfo getEvaluateDetails(String tradeid) throws BusinessException {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("tradeid", tradeid);
        // Added after tradeid, so a common key of the same name would replace the caller's id.
        maps.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult res = HttpClient.getInstance().getJson(ApiUrls.tradeEvaluateByTradeId, 0, null, maps);
        EvaluateDetailsActivityInfo result = new EvaluateDetailsActivityInfo();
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
}
