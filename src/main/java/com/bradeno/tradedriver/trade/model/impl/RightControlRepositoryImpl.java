/*
 * Reads and updates a party's trade rights and runs combined permission checks through HTTP GET,
 * exposed as a lazily created singleton. getRightMsg and getRightValue both fetch the full rights
 * list from the same endpoint, and getRightValue then picks one entry by code. removeRight and
 * markRight send a single right code. queryComprehensiveRight sends nine check fields, and
 * getViewTelephoneRight calls it with fixed values. Rejected replies throw BusinessException 1011
 * with the server msg. Transport errors throw 1011 with ErrorMessages 1002 for code -1, or 1001
 * otherwise. markRight alone ignores the response.
 */
package com.bradeno.tradedriver.trade.model.impl;

import com.bradeno.http.HttpClient;
import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.net.impl.ResponseResult;
import com.bradeno.tradedriver.base.webapp.ErrorMessages;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.util.JsonParser;
import com.bradeno.tradedriver.trade.model.entity.ComrehensiveRight;
import com.bradeno.tradedriver.trade.model.entity.ComrehensiveRightObj;
import com.bradeno.tradedriver.trade.model.entity.RightControl;
import com.bradeno.tradedriver.trade.model.entity.RightControlList;
import com.bradeno.tradedriver.trade.model.service.ComprehensiveRightService;

import java.util.HashMap;
import java.util.Map;

public class RightControlRepositoryImpl implements ComprehensiveRightService {

    private RightControlRepositoryImpl() {

    }

    public static RightControlRepositoryImpl getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The single instance is built on the first getInstance call, through holder class
     * initialization.
     */
    private static class InstanceHolder {
        private static RightControlRepositoryImpl instance = new RightControlRepositoryImpl();
    }

    @Override
    public BaseMsg getRightMsg()
            throws BusinessException {
        // The parsed RightControlList itself is returned as the BaseMsg, so callers reach the list
        // through that object.
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.tradeLimitRights, 0, null,
                RequestParams.getCommonParams());
        RightControlList rightControlList = new RightControlList();
        if (responseResult.getSuccess()) {
            JsonParser.parse(rightControlList, responseResult.getMessage());
            if (!rightControlList.isSuccess()) {
                throw new BusinessException(
                        1011, rightControlList.getMsg());
            }
        } else {
            // Error code -1 maps to message 1002, and any other code maps to 1001.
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
        return rightControlList;
    }

    @Override
    public void removeRight(String rightCode)
            throws BusinessException {
        Map<String, String> params = new HashMap<>();
        params.put("rightcode", rightCode);
        // putAll replaces values on a key clash, so a common parameter would override an earlier
        // key of the same name.
        params.putAll(RequestParams.getCommonParams());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.partyTradeRightByCode,
                0,
                null,
                params);
        BaseMsg baseMsg = new BaseMsg();
        if (responseResult.getSuccess()) {
            JsonParser.parse(baseMsg, responseResult.getMessage());
            if (!baseMsg.isSuccess()) {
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
    public void markRight(String rightCode) {
        Map<String, String> params = new HashMap<>();
        params.put("rightcode", rightCode);
        params.putAll(RequestParams.getCommonParams());
        // The result is discarded, so neither a failed request nor a rejected reply raises an
        // exception or reaches the caller.
        HttpClient.getInstance().get(ApiUrls.updatePartyRightByCode, 0, null, params);
    }

    @Override
    public String getRightValue(String rightCode)
            throws BusinessException {
        // Every call fetches the whole list again; nothing from getRightMsg is reused.
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.tradeLimitRights, 0, null,
                RequestParams.getCommonParams());
        RightControlList rightControlList = new RightControlList();
        if (responseResult.getSuccess()) {
            JsonParser.parse(rightControlList, responseResult.getMessage());
            if (rightControlList.isSuccess()) {
                // Scans the list in order and returns the reason of the first entry whose
                // rightcode equals the argument exactly. For codes A, B, A, asking for A returns
                // the first A's reason.
                for (RightControl rightControl : rightControlList.getData()) {
                    if (rightControl.getRightcode().equals(rightCode)) {
                        return rightControl.getReason();
                    }
                }
            } else {
                throw new BusinessException(
                        1011, rightControlList.getMsg());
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
        // null means the reply succeeded but no entry had the requested code.
        return null;
    }

    @Override
    public ComrehensiveRight queryComprehensiveRight(String permissionType, String rightType,
                                                     String frompartyid, String ownerpermissiontype, String ownerrighttype,
                                                     String checktype, String topartyid, String driverpermissiontype,
                                                     String driverrighttype)
            throws BusinessException {
        // Each argument is stored as given, including null values, which HashMap accepts.
        Map<String, String> params = new HashMap<>();
        params.put("permissiontype", permissionType);
        params.put("righttype", rightType);
        params.put("frompartyid", frompartyid);
        params.put("ownerpermissiontype", ownerpermissiontype);
        params.put("ownerrighttype", ownerrighttype);
        params.put("checktype", checktype);
        params.put("topartyid", topartyid);
        params.put("driverpermissiontype", driverpermissiontype);
        params.put("driverrighttype", driverrighttype);
        params.putAll(RequestParams.getCommonParams());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.checkPermissionAndRight,
                0, null, params);
        ComrehensiveRightObj comrehensiveRight = new ComrehensiveRightObj();
        if (responseResult.getSuccess()) {
            JsonParser.parse(comrehensiveRight, responseResult.getMessage());
            if (!comrehensiveRight.isSuccess()) {
                throw new BusinessException(
                        1011, comrehensiveRight.getMsg());
            } else {
                // Returns the unwrapped data object, not the ComrehensiveRightObj wrapper.
                return comrehensiveRight.getData();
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


    public ComrehensiveRight getViewTelephoneRight()
            throws BusinessException {

        // Fixed check: permissiontype view_telephone, righttype 503_false and checktype "1,2".
        // frompartyid and ownerpermissiontype are null, and the other four fields are empty
        // strings.
        return queryComprehensiveRight(
                "view_telephone", "503_false",
                null, null, "",
                "1,2", "", "", ""
        );
    }

}
