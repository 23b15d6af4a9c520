/*
 * Decides whether a party counts as certified by fetching its permission record and checking the
 * certification status fields in its data object. checkValid sends partyid with the common
 * parameters (without sourcecode), checks the BaseMsg success flag, then parses the same body
 * again with JsonUtil to read data. Transport failures and rejected replies throw
 * BusinessException 1011. A missing data object, or any exception while reading it, yields false.
 */
package com.bradeno.tradedriver.trade.model.impl;

import android.text.TextUtils;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.http.HttpClient;
import com.bradeno.logic.common.BaseMsg;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.net.impl.ResponseResult;
import com.bradeno.tradedriver.base.webapp.ErrorMessages;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.util.JsonParser;
import com.bradeno.tradedriver.trade.model.service.ValidationService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CertificationRepositoryImpl implements ValidationService {

    private CertificationRepositoryImpl() {

    }

    public static CertificationRepositoryImpl getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The singleton is created on the first getInstance call, through holder class initialization.
     */
    private static class InstanceHolder {
        private static CertificationRepositoryImpl instance = new CertificationRepositoryImpl();
    }

    @Override
    public boolean checkValid(String partyId) throws BusinessException {
        Map<String, String> params = new HashMap<>();
        params.put("partyid", partyId);
        params.putAll(RequestParams.getCommonParams());
        ResponseResult responseResult = HttpClient.getInstance().get(ApiUrls.businessPermission,
                0, null, params);
        BaseMsg baseMsg = new BaseMsg();
        if (responseResult.getSuccess()) {
            JsonParser.parse(baseMsg, responseResult.getMessage());
            // The body is parsed twice: once into BaseMsg for the success flag and message, and
            // once as a raw JSON object to reach the data fields.
            if (baseMsg.isSuccess()) {
                try {
                    JSONObject jsonObject = JsonUtil.getJsonObject(JsonUtil.parse(responseResult.getMessage()),
                            "data");
                    if (jsonObject != null) {

                        // 身份证认证
                        String sfzrz = JsonUtil.getString(jsonObject, "sfzrz");
                        String zstxrz = JsonUtil.getString(jsonObject, "zstxrz");
                        String grtprz = JsonUtil.getString(jsonObject, "grtprz");
                        // 营业执照认证
                        String frsfzrz = JsonUtil.getString(jsonObject, "frsfzrz");
                        String yyzzrz = JsonUtil.getString(jsonObject, "yyzzrz");

                        String registerdate = JsonUtil.getString(jsonObject, "registerdate");
                        String timeline = JsonUtil.getString(jsonObject, "timeline");
                        // Empty dates become -1. A record with a registerdate but no timeline
                        // therefore takes the stricter branch, while one with neither compares -1
                        // > -1, which is false, and takes the looser branch.
                        long registerTime = !TextUtils.isEmpty(registerdate) ? TimeFormatter.toMillis(registerdate) : -1;
                        long timelineTime = !TextUtils.isEmpty(timeline) ? TimeFormatter.toMillis(timeline) : -1;
                        // Parties whose registerdate is later than timeline must also have zstxrz
                        // certified.
                        if (registerTime > timelineTime) {
                            // && binds tighter than ||, so this is true when sfzrz, zstxrz and
                            // grtprz all equal 已认证, or when frsfzrz and yyzzrz both do. For
                            // example, only frsfzrz and yyzzrz certified gives true.
                            return (!TextUtils.isEmpty(sfzrz) && sfzrz.equals("已认证"))
                                    && (!TextUtils.isEmpty(zstxrz) && zstxrz.equals("已认证"))
                                    && (!TextUtils.isEmpty(grtprz) && grtprz.equals("已认证"))
                                    || (!TextUtils.isEmpty(frsfzrz) && frsfzrz.equals("已认证"))
                                    && (!TextUtils.isEmpty(yyzzrz) && yyzzrz.equals("已认证"));
                        } else {
                            // Same as the branch above without zstxrz: sfzrz and grtprz together,
                            // or frsfzrz and yyzzrz together.
                            return (!TextUtils.isEmpty(sfzrz) && sfzrz.equals("已认证"))
                                    && (!TextUtils.isEmpty(grtprz) && grtprz.equals("已认证"))
                                    || (!TextUtils.isEmpty(frsfzrz) && frsfzrz.equals("已认证"))
                                    && (!TextUtils.isEmpty(yyzzrz) && yyzzrz.equals("已认证"));
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from JSON reading or time parsing are printed and fall through to
                    // return false.
                    e.printStackTrace();
                }

            } else {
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
        // Reached when the reply succeeded but data was absent or reading it threw.
        return false;
    }


}
