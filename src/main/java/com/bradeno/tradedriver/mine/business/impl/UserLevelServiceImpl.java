/*
 * Looks up a party's level for the driver role through a singleton service and returns only the
 * data part. getUserLevel sends the party id, a fixed role value, fixed source codes and the token
 * from PartyPrefs, then parses the reply into a UserLevelMsg. Failures become BusinessException. A
 * null result or error code -1 gives 1002, any other transport failure gives 1001, and a null body
 * or unsuccessful reply gives 1013.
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
import com.bradeno.tradedriver.mine.business.api.UserLevelApi;
import com.bradeno.tradedriver.mine.business.entity.UserLevel;
import com.bradeno.tradedriver.mine.business.entity.UserLevelMsg;

import java.util.HashMap;

public class UserLevelServiceImpl implements UserLevelApi {

    /**
     * INSTANCE is created once, the first time getInstance reads this holder.
     */
    private static class SingletonHolder {
        private static UserLevelServiceImpl INSTANCE = new UserLevelServiceImpl();
    }

    private UserLevelServiceImpl() {

    }

    public static UserLevelServiceImpl getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public UserLevel getUserLevel(String partyId) throws BusinessException {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("partyid", partyId);
        // Unlike the channel-function request, which sends "01", role here is a literal word
        // rather than a numeric code.
        params.put("role", "司机");// 传司机
        params.put("datasource", AppConstants.APP_NAME_DRIVER);
        params.put("sourcecode", "0101010101");
        params.put("app_stoken", PartyPrefs.getToken());
        // 调用网络请求
        ResponseResult responseResult = HttpClient.getInstance().get(
                ApiUrls.partyLevelByPartyIdAndRole, 0, null, params);
        if (responseResult == null) {
            throw new BusinessException(1002,
                    ErrorMessages.errorMessage(1002));
        } else if (responseResult.getSuccess()) {
            String result = responseResult.getMessage();
            if (result == null) {
                throw new BusinessException(1013,
                        ErrorMessages.errorMessage(1013));
            } else {
                UserLevelMsg userLevelMsg = new UserLevelMsg();
                JsonParser.parse(userLevelMsg, result);
                if (!userLevelMsg.isSuccess()) {
                    throw new BusinessException(1013,
                            userLevelMsg.getMsg());
                }
                // Only the wrapped data is returned, and only after the success check. Its content
                // is whatever JsonParser filled into UserLevelMsg.
                return userLevelMsg.getData();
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
