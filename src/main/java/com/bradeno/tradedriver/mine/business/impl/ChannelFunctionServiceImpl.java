/*
 * Fetches the channel's function list for the driver app through a singleton service.
 * getChannelFunctions sends a GET with fixed source, product and role codes plus the token from
 * PartyPrefs, and parses the body into a ChannelFunctionList. Every failure becomes a
 * BusinessException. A null result or error code -1 gives 1002, any other transport failure gives
 * 1001, and a null body or a reply flagged unsuccessful gives 1013.
 */
package com.bradeno.tradedriver.mine.business.impl;

import com.bradeno.http.HttpClient;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.net.impl.ResponseResult;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.base.webapp.ErrorMessages;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.common.util.JsonParser;
import com.bradeno.tradedriver.mine.business.api.ChannelFunctionApi;
import com.bradeno.tradedriver.mine.business.entity.ChannelFunctionList;

import java.util.HashMap;

/**
 * 
 * Description: 渠道功能接口实现类
 * 
 */
public class ChannelFunctionServiceImpl implements ChannelFunctionApi {

    /**
     * INSTANCE is created when getInstance first touches this holder, and class initialisation
     * guarantees that happens once.
     */
    private static class SingletonHolder {
        private static ChannelFunctionServiceImpl INSTANCE = new ChannelFunctionServiceImpl();
    }

    private ChannelFunctionServiceImpl() {

    }

    public static ChannelFunctionServiceImpl getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public ChannelFunctionList getChannelFunctions() throws BusinessException {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("datasource", AppConstants.APP_NAME_DRIVER);
        params.put("sourcecode", "0101010101");
        params.put("product", "01");
        params.put("role", "01");
        params.put("app_stoken", PartyPrefs.getToken());
        // 调用网络请求
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.channelGroupFunction,
                0, null, params);
        if (responseResult == null) {
            throw new BusinessException(1002,
                    ErrorMessages.errorMessage(1002));
        } else if (responseResult.getSuccess()) {
            String result = responseResult.getMessage();
            if (result == null) {
                throw new BusinessException(1013,
                        ErrorMessages.errorMessage(1013));
            } else {
                ChannelFunctionList channelFunctionList = new ChannelFunctionList();
                JsonParser.parse(channelFunctionList, result);
                // A body can parse yet report failure. In that case the server's own msg becomes
                // the exception text instead of the stock 1013 message.
                if (!channelFunctionList.isSuccess()) {
                    throw new BusinessException(1013,
                            channelFunctionList.getMsg());
                }
                return channelFunctionList;
            }

        } else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1002,
                        ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1001,
                    ErrorMessages.errorMessage(1001));
        }
    }

}
