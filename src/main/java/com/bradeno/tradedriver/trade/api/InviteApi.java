package com.bradeno.tradedriver.trade.api;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.trade.manager.TradeOrderApi;
import com.bradeno.tradedriver.trade.model.impl.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * The driver's invitation: the invite page asks for the driver's own invitation code, answered
 * to the handler as the answer's data object.
 */
public class InviteApi {

    private static final InviteApi instance = new InviteApi();

    private InviteApi() {
    }

    public static InviteApi getInstance() {
        return instance;
    }

    public void queryInviteInfo(ResultHandler handler) {
        final Map<String, String> params = new HashMap<String, String>(RequestParams.getCommonParamsWithSource());
        new BackgroundTask(handler) {
            @Override
            public void doInBackground() throws BusinessException {
                sendSuccess(TradeOrderApi.send(ApiUrls.INVITE_URL, params));
            }
        };
    }
}
