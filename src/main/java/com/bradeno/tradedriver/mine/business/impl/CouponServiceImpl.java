/*
 * Queries coupon details and the coupon count for the signed-in driver through a singleton
 * service. Both methods send a GET carrying a token and map outcomes to BusinessException codes
 * the same way. A null result or error code -1 gives 1002, any other transport failure gives 1001,
 * and a null body or failed server result gives 1013. getCouponInfo fills an LJCoupon through
 * JsonParser, while getCouponNum reads the JSON by hand and returns only its data field.
 */
package com.bradeno.tradedriver.mine.business.impl;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.http.HttpClient;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.net.impl.ResponseResult;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.base.webapp.ErrorMessages;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.common.util.JsonParser;
import com.bradeno.tradedriver.mine.business.api.CouponApi;
import com.bradeno.tradedriver.mine.business.entity.LJCoupon;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 优惠券处理实现类
 *
 */
@NBSInstrumented
public class CouponServiceImpl implements CouponApi {

    /**
     * INSTANCE is built on the first getInstance call, once, by class initialisation.
     */
    private static class SingletonHolder {
        private static CouponServiceImpl INSTANCE = new CouponServiceImpl();
    }

    private CouponServiceImpl() {
    }

    public static CouponServiceImpl getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public LJCoupon getCouponInfo() throws BusinessException {
        HashMap<String, String> params = new HashMap<String, String>();

        // The token here comes from AppSessionUtils, whereas getCouponNum reads it from
        // PartyPrefs.
        params.put("app_stoken", AppSessionUtils.getToken());
        // 调用网络请求
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.couponInfo,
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
                LJCoupon coupon = new LJCoupon();
                JsonParser.parse(coupon, result);
                // When a parsed body carries a failed flag, the method throws 1013 with the
                // server's msg as the text.
                if (!coupon.isSuccess()) {
                    throw new BusinessException(1013, coupon.getMsg());
                }
                return coupon;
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

    @Override
    public String getCouponNum() throws BusinessException {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("datasource", AppConstants.APP_NAME_DRIVER);
        params.put("sourcecode", "0101010101");
        params.put("app_stoken", PartyPrefs.getToken());
        // 调用网络请求
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.couponNum,
                0, null, params);

        if (responseResult == null) {
            String errorMessage = ErrorMessages.errorMessage(1002);
            throw new BusinessException(1002, errorMessage);
        } else if (responseResult.getSuccess()) {
            String jsonString = responseResult.getMessage();
            if (jsonString == null) {
                String errorMessage =
                        ErrorMessages.errorMessage(1013);
                throw new BusinessException(1013, errorMessage);
            } else {
                try {
                    // 返回数据为JSON格式
                    JSONObject responseJSONObject = NBSJSONObjectInstrumentation.init(jsonString);

                    // Each key is optional, so a missing data, msg or result leaves that local
                    // null. For example {"result":"success","data":"3"} returns "3".
                    // {"result":"fail","msg":"expired"} throws 1013 with the text expired. A
                    // success with no data returns null.
                    String couponNum=null;
                    if (responseJSONObject.has("data"))
                        couponNum = responseJSONObject.getString("data");

                    String msg = null;
                    if (responseJSONObject.has("msg"))
                        msg = responseJSONObject.getString("msg");

                    String result = null; // 结果说明
                    if (responseJSONObject.has("result"))
                        result = responseJSONObject.getString("result");

                    // 获取优惠券数量数据
                    if ("success".equals(result)) {
                        return couponNum;
                    } else {
                        throw new BusinessException(1013,
                                 msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    throw new BusinessException(1013,
                            "解析异常");
                }
            }
        } else {
            if (-1 == responseResult.getErrorCode()) {
                String errorMessage =
                        ErrorMessages.errorMessage(1002);
                throw new BusinessException(1002, errorMessage);
            }
            String errorMessage = ErrorMessages.errorMessage(1001);
            throw new BusinessException(1001, errorMessage);
        }
    }
}
