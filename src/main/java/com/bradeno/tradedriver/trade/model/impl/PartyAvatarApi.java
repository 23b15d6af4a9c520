/*
 * Reads a party's avatar URL and submits trade evaluations, through a lazily built singleton. Both
 * calls send their arguments plus RequestParams.getCommonParamsWithSource to HttpClient.getJson.
 * Both turn transport failures into BusinessException 1011 with ErrorMessages text 1002 when the
 * error code is -1, and 1001 otherwise. They differ on server-side failure. The avatar lookup
 * checks the reply's "code" field and returns null unless it is "200". The evaluation submit
 * parses a BaseMsg and throws with the server message.
 */
package com.bradeno.tradedriver.trade.model.impl;

import android.text.TextUtils;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.http.HttpClient;
import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.net.impl.ResponseResult;
import com.bradeno.tradedriver.base.webapp.ErrorMessages;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.util.JsonParser;
import com.bradeno.tradedriver.trade.model.service.ConfigStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PartyAvatarApi implements ConfigStore {

    private void initialize() {
    }

    private static class PartyAvatarApiHolder {
        private static PartyAvatarApi instance = new PartyAvatarApi();
    }

    public static PartyAvatarApi getInstance() {
        return PartyAvatarApiHolder.instance;
    }

    /**
     * Looks up the image stored under key name "真实头像" for the given party. It returns data.url
     * when code is "200" and null otherwise.
     */
    @Override
    public String getPartyAvatarUrl(String partyid) throws BusinessException {
        String url = null;
        Map<String, String> param = new HashMap<String, String>();
        param.put("partyid", partyid);
        param.put("keyname", "真实头像");
        param.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult res = HttpClient.getInstance().getJson(ApiUrls.authImageByPartyIdAndKeyName, 0, null, param);
        if (res.getSuccess()) {
            JSONObject obj = JsonUtil.parse(res.getMessage());
            String code = JsonUtil.getString(obj, "code");
            if ("200".equals(code)) {
                JSONObject objData = JsonUtil.getJSONObject(obj, "data");
                url = JsonUtil.getString(objData, "url");
            }
        } else if (-1 == res.getErrorCode()) {
            throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
        } else {
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }
        return url;
    }

    /**
     * Sends the evaluation, with evaluate going under the "score" key.
     */
    @Override
    public void submitEvaluation(String evaluate, String comment, String tradeid, String topartyid, String reserved, String fromaddress, String toaddress, String topartyname, String longitude, String latitude) throws BusinessException {
        Map<String, String> param = new HashMap<String, String>();
        param.put("score", evaluate);
        param.put("comment", comment);
        param.put("tradeid", tradeid);
        param.put("topartyid", topartyid);
        param.put("fromaddress", fromaddress);
        param.put("toaddress", toaddress);
        // topartyname is normalised first: null or empty becomes "", and anything over 20
        // characters is cut to its first 20, so a 25-character name keeps characters 0 to 19.
        if (TextUtils.isEmpty(topartyname)) {
            topartyname = "";
        }
        if (topartyname.length() > 20) {
            topartyname = topartyname.substring(0, 20);
        }
        param.put("topartyname", topartyname);
        param.put("latitude", latitude);
        param.put("longitude", longitude);
        param.putAll(RequestParams.getCommonParamsWithSource());
        ResponseResult res = HttpClient.getInstance().getJson(ApiUrls.saveTradeEvaluate, 0, null, param);
        BaseMsg result = new BaseMsg();
        // Success returns nothing; an unsuccessful BaseMsg or a transport failure is reported only
        // by exception.
        if (res.getSuccess()) {
            JsonParser.parse(result, res.getMessage());
            if (!result.isSuccess()) {
                throw new BusinessException(1011, result.getMsg());
            }
        } else if (-1 == res.getErrorCode()) {
            throw new BusinessException(1011, ErrorMessages.errorMessage(1002));
        } else {
            throw new BusinessException(1011, ErrorMessages.errorMessage(1001));
        }

    }
}
