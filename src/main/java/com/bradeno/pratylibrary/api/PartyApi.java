/*
 * Builds the party lookup, verification-code check and mobile-binding requests. Each method fills
 * a fresh parameter map, sets a path and HTTP method on a new RequestConfig and hands it to
 * PartyHttpSender.send with an integer code and the expected response class. The one exception is
 * updateOperatorMobile, which sends through a new HttpRequester directly. No method sets a base
 * URL. The first four methods identify the account only through their arguments and send no token;
 * the rest read the token, and sometimes the operator and party id, from PartyPrefs at call time.
 */
package com.bradeno.pratylibrary.api;

import android.content.Context;

import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.RequestConfig;
import com.bradeno.pratylibrary.http.response.PartyInfoResponse;
import com.bradeno.pratylibrary.http.response.PartyShortInfoResponse;
import com.bradeno.pratylibrary.utils.PartyPrefs;

import java.util.HashMap;
import java.util.Map;

public class PartyApi extends HttpHolder {
    /**
     * 按关键字查询会员信息
     */
    public void searchPartyByKeywords(Context mContext, String keyWords, HttpRequester.Callback2 callback2) {
        RequestConfig config = new RequestConfig();
        Map<String, String> params = new HashMap<>();
        // No app_stoken is sent, so this search does not depend on a stored login.
        params.put("datasource", AppConfig.DATASOURCE);
        params.put("keywords", keyWords);
        params.put("sourcecode", AppConfig.sourceCode);
        config.setPath("partycs/selectPartyInformationByKeywords");
        config.setParams(params);
        config.setMethod("GET");

        PartyHttpSender.send(mContext, config, callback2, 7, PartyShortInfoResponse.class);
    }


    public void queryPartyByIdAndName(Context mContext, String loginName, String userName, HttpRequester.Callback2 callback2) {
        RequestConfig config = new RequestConfig();
        Map<String, String> params = new HashMap<>();
        params.put("datasource", AppConfig.DATASOURCE);
        // The argument names cross over: loginName goes out as partyid and userName as partyname,
        // so callers pass the party id first and the party name second.
        params.put("partyname", userName);
        params.put("partyid", loginName);
        params.put("sourcecode", AppConfig.sourceCode);
        config.setPath("partycs/selectPartyByPartyIdAndPartyName");
        config.setParams(params);
        config.setMethod("GET");

        // Code 5 with PartyInfoResponse, while the keyword search above expects
        // PartyShortInfoResponse under code 7.
        PartyHttpSender.send(mContext, config, callback2, 5, PartyInfoResponse.class);
    }


    /**
     * 绑定手机号
     */
    public void bindPartyMobile(Context mContext, String partyId, String phoneNo, String captcha, HttpRequester.Callback2 callback2) {
        RequestConfig config = new RequestConfig();
        Map<String, String> map = new HashMap<>();
        map.put("mobilenumber", phoneNo);
        map.put("identifycode", captcha);
        // type is fixed to AppConfig.IDENTIFY_TYPE_BIND_MOBILE and mobilenumberisactive to "1";
        // the party is named by the partyId argument, not by PartyPrefs.
        map.put("type", AppConfig.IDENTIFY_TYPE_BIND_MOBILE);
        map.put("mobilenumberisactive", "1");
        map.put("partyid", partyId);
        map.put("sourcecode", AppConfig.sourceCode);
        config.setPath("partycs/validateIdentifyCodeAndBindMobile");
        config.setParams(map);
        config.setMethod("GET");

        PartyHttpSender.send(mContext, config, callback2, 8, BaseResponse.class);
    }


    /**
     * 验证 验证码
     */
    public void validateIdentifyCode(Context mContext, String phoneNo, String captcha, String type, HttpRequester.Callback2 callback2) {
        RequestConfig config = new RequestConfig();
        Map<String, String> map = new HashMap<>();
        map.put("identifycode", captcha);
        map.put("mobilenumber", phoneNo);
        map.put("type", type);

        // dog_sk and dog_ak take the currently selected product and role codes from AppConfig;
        // apart from these, only the code, the number and the caller's type go out, with no token,
        // datasource or sourcecode.
        map.put("dog_sk", AppConfig.selectedProductCode);
        map.put("dog_ak", AppConfig.selectedRoleCode);

        config.setPath("smscs/validateIdentifyCode");
        config.setParams(map);
        config.setMethod("GET");


        PartyHttpSender.send(mContext, config, callback2, 9, BaseResponse.class);
    }


    /**
     * 修改安全手机--修改安全手机
     */
    public void updateOperatorMobile(Context mContext, String phoneNo, String captcha, String level, HttpRequester.Callback2 callback2) {
        RequestConfig config = new RequestConfig();
        Map<String, String> map = new HashMap<>();
        map.put("datasource", AppConfig.DATASOURCE);
        map.put("app_stoken", PartyPrefs.getToken());
        map.put("operator", PartyPrefs.getOperator());
        map.put("mobilenumber", phoneNo);
        map.put("identifycode", captcha);
        // Token, operator and party id all come from PartyPrefs, so the caller supplies only the
        // new number, its code and the level.
        map.put("partyid", PartyPrefs.getPartyId());
        map.put("level", level);
        map.put("sourcecode", AppConfig.sourceCode);
        config.setPath("operatorcs/updateOperatorByPartyIdAndOperator");
        config.setParams(map);
        config.setMethod("GET");

        // Sent through a new HttpRequester instead of PartyHttpSender, with code 17, which
        // updatePartyMobileNumber and bindOperatorMobile also pass.
        new HttpRequester<BaseResponse>().send(mContext, config, callback2, 17, BaseResponse.class);
    }


    /**
     * Replaces the signed-in party's number by sending the new number with its code and the old
     * number with its code; no partyid is sent, so the party is named by app_stoken alone.
     */
    public void updatePartyMobileNumber(Context mContext, String phoneNo, String captcha,String oldphoneNo,String oldcaptcha, String level, HttpRequester.Callback2 callback2) {
        RequestConfig config = new RequestConfig();
        Map<String, String> map = new HashMap<>();
        map.put("datasource", AppConfig.DATASOURCE);
        map.put("app_stoken", PartyPrefs.getToken());
        map.put("mobilenumber", phoneNo);
        map.put("identifycode", captcha);
        map.put("type", AppConfig.IDENTIFY_TYPE_UPDATE_MOBILE);
        map.put("mobilenumberisactive", "1");
        map.put("sourcecode", AppConfig.sourceCode);
        map.put("oldmobilenumber", oldphoneNo);
        map.put("oldidentifycode", oldcaptcha);
        config.setPath("partycs/updatePartyMobileNumberAndMobileNumberIsActiveByPartyIdNew");
        config.setParams(map);
        // The only POST in this file; every other request here uses GET.
        config.setMethod("POST");

        PartyHttpSender.send(mContext, config, callback2, 17, BaseResponse.class);
    }


    /**
     * Shares the validateIdentifyCodeAndBindMobile path with bindPartyMobile, but takes type from
     * the caller and names the account by the stored token and operator instead of a partyid.
     */
    public void bindOperatorMobile(Context mContext, String phoneNo, String captcha, String level, String type, HttpRequester.Callback2 callback2) {
        RequestConfig config = new RequestConfig();
        Map<String, String> map = new HashMap<>();
        map.put("datasource", AppConfig.DATASOURCE);
        map.put("app_stoken", PartyPrefs.getToken());
        map.put("operator", PartyPrefs.getOperator());
        map.put("mobilenumber", phoneNo);
        map.put("identifycode", captcha);
        map.put("type", type);
        map.put("mobilenumberisactive", "1");
        map.put("level", level);
        map.put("sourcecode", AppConfig.sourceCode);
        config.setPath("partycs/validateIdentifyCodeAndBindMobile");
        config.setParams(map);
        config.setMethod("GET");

        PartyHttpSender.send(mContext, config, callback2, 17, BaseResponse.class);
    }

}
