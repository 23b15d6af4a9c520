/*
 * Fetches one trade's details for the pay prompt, by trade id and number, through a lazily built
 * singleton. The request carries both ids plus RequestParams.getCommonParams. A reply the server
 * marks successful is parsed into BillPayToastInfo and returned. An unsuccessful reply raises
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
import com.bradeno.tradedriver.trade.model.entity.BillPayToastInfo;
import com.bradeno.tradedriver.trade.model.service.PayToastService;

import java.util.HashMap;
import java.util.Map;

public class BillPayToastApi implements PayToastService {

    private BillPayToastApi() {
        super();
    }

    public static BillPayToastApi getInstance() {
        return BillPayToastApiHolder.instance;
    }

    @Override
    public BillPayToastInfo queryPayToast(String tradeid, String tradenumber) throws BusinessException {
        Map<String, String> params = new HashMap<>();
        params.put("tradeid", tradeid);
        params.put("tradenumber", tradenumber);
        // Added after both ids, so a common key named tradeid or tradenumber would replace the
        // caller's value.
        params.putAll(RequestParams.getCommonParams());
        ResponseResult res = HttpClient.getInstance().getJson(ApiUrls.tradeDetailByIdAndNumber, 0, null, params);
        BillPayToastInfo result = new BillPayToastInfo();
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

    /**
     * Holder class: its static instance is created only when getInstance first touches it.
     */
    private static class BillPayToastApiHolder {
        private static BillPayToastApi instance = new BillPayToastApi();
    }
}
