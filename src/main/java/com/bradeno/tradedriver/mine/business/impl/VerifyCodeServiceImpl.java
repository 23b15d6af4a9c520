/*
 * Sends the driver's mobile number to one of two endpoints behind FunctionApi, as a singleton.
 * fetchFunctionsByGroup calls locationOfferJsonp. fetchFunctionsByRole calls
 * sendLocationOfferJsonp and adds the party id. fetchFunctionsByUser chains the two, calling the
 * second only when the first reports failure. Every error is thrown as BusinessException 1011, and
 * only the message shows the cause.
 */
package com.bradeno.tradedriver.mine.business.impl;

import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.http.HttpClient;
import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.net.impl.ResponseResult;
import com.bradeno.tradedriver.base.webapp.ErrorMessages;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.common.util.JsonParser;
import com.bradeno.tradedriver.mine.business.api.FunctionApi;

import java.util.HashMap;

/**
 * 
 * Description: 验证码接口实现类
 * 
 */
public class VerifyCodeServiceImpl implements FunctionApi {

    /**
     * INSTANCE is created once, when getInstance first touches this holder.
     */
    private static class SingletonHolder {
        private static VerifyCodeServiceImpl INSTANCE = new VerifyCodeServiceImpl();
    }

    private VerifyCodeServiceImpl() {

    }

    public static VerifyCodeServiceImpl getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public BaseMsg fetchFunctionsByGroup(String driverTel) throws BusinessException {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("datasource", AppConstants.APP_NAME_DRIVER);
        params.put("app_stoken", AppSessionUtils.getToken());
        params.put("mobile", driverTel);
        params.put("sourcecode", "0101010101");

        // 调用网络请求
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.locationOfferJsonp,
                0, null, params);

        // Every outcome in this class uses code 1011. The server's msg, the 1002 text for error
        // code -1 or the 1001 text otherwise is the only way a caller can tell causes apart.
        BaseMsg msg = new BaseMsg();
        if(responseResult.getSuccess()) {
            JsonParser.parse(msg, responseResult.getMessage());
            if (!msg.isSuccess()){
                throw new BusinessException(1011, msg.getMsg());
            }
            return msg;
        }else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011,
                        ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011,
                    ErrorMessages.errorMessage(1001));
        }
    }

    @Override
    public BaseMsg fetchFunctionsByRole(String driverTel) throws BusinessException {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("datasource", AppConstants.APP_NAME_DRIVER);
        params.put("app_stoken", AppSessionUtils.getToken());
        params.put("mobile", driverTel);
        // partyid is sent only to sendLocationOfferJsonp, here and in the fallback inside
        // fetchFunctionsByUser.
        params.put("partyid", AppSessionUtils.getPartyId());
        params.put("sourcecode", "0101010101");

        // 调用网络请求
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.sendLocationOfferJsonp,
                0, null, params);

        BaseMsg msg = new BaseMsg();
        if(responseResult.getSuccess()) {
            JsonParser.parse(msg, responseResult.getMessage());
            if (!msg.isSuccess()){
                throw new BusinessException(1011, msg.getMsg());
            }
            return msg;
        }else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011,
                        ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011,
                    ErrorMessages.errorMessage(1001));
        }
    }

    @Override
    public BaseMsg fetchFunctionsByUser(String driverTel) throws BusinessException {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("datasource", AppConstants.APP_NAME_DRIVER);
        params.put("app_stoken", AppSessionUtils.getToken());
        params.put("mobile", driverTel);
        params.put("sourcecode", "0101010101");

        // 调用网络请求
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.locationOfferJsonp,
                0, null, params);

        BaseMsg msg = new BaseMsg();
        if(responseResult.getSuccess()) {
            JsonParser.parse(msg, responseResult.getMessage());
            // A failed first reply does not throw here. Instead the same mobile and token, plus
            // partyid, go to sendLocationOfferJsonp, and that reply decides the result.
            if (!msg.isSuccess()){
                HashMap<String, String> sendParams = new HashMap<String, String>();
                sendParams.put("datasource", AppConstants.APP_NAME_DRIVER);
                sendParams.put("app_stoken", AppSessionUtils.getToken());
                sendParams.put("mobile", driverTel);
                sendParams.put("partyid", AppSessionUtils.getPartyId());
                sendParams.put("sourcecode", "0101010101");
                // 调用网络请求
                ResponseResult sendResult = HttpClient.getInstance().get(ApiUrls.sendLocationOfferJsonp,
                        0, null, sendParams);
                // msg is rebuilt so that fields parsed from the failed first reply do not carry
                // over into the returned object.
                msg = new BaseMsg();
                if(sendResult.getSuccess()){
                    JsonParser.parse(msg, sendResult.getMessage());
                    if (!msg.isSuccess()){
                        throw new BusinessException(1011, msg.getMsg());
                    }
                }else {
                    // Transport failures of the second call map exactly as for the first call,
                    // still under code 1011.
                    if (-1 == sendResult.getErrorCode()) {
                        throw new BusinessException(1011,
                                ErrorMessages.errorMessage(1002));
                    }
                    throw new BusinessException(1011,
                            ErrorMessages.errorMessage(1001));
                }
            }
            // Returns either the successful first reply or, after the fallback, the successful
            // second reply. For example, a first reply reporting failure followed by a successful
            // send returns the send's message. If the send also fails, 1011 has already been
            // thrown with its msg.
            return msg;
        }else {
            if (-1 == responseResult.getErrorCode()) {
                throw new BusinessException(1011,
                        ErrorMessages.errorMessage(1002));
            }
            throw new BusinessException(1011,
                    ErrorMessages.errorMessage(1001));
        }
    }

}
