/*
 * Drives self-registration: fetching and checking an image captcha, sending and checking an SMS or
 * voice code, looking up an invitation code, and creating the account. The three register methods
 * build the same field set (credentials, invitation code, role type, level, organisation,
 * AppConfig identifiers, device IMEI, MAC and system version, and a timestamp). They differ only
 * in where tradetype and the debug-only businessroleid come from, and in the endpoint they post
 * to. The captcha and message methods all target ServerUrls.getUploadUrl() under
 * partyOpenApi/partyregistercs/, while checkInvitationCode and the first two register methods
 * leave the base URL unset. Several requests carry values an earlier step produced: the image
 * captcha goes with the SMS request, and identifycode goes with registration.
 */
package com.bradeno.pratylibrary.api;

import android.content.Context;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.RequestConfig;
import com.bradeno.pratylibrary.http.response.CommonResponse;
import com.bradeno.pratylibrary.http.response.RegisterResponse;
import com.bradeno.pratylibrary.api2.ServerUrls;
import com.bradeno.pratylibrary.utils.PlateValidator;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PartyRegisterApi extends HttpHolder {
    public void registerParty(Context context, String businessRoleId, String password,
                              String invitationCode, int level, String mobileNumber, String organization,
                              String identifyCode, HttpRequester.Callback2 successResponseCallback) {
        RequestConfig request = new RequestConfig();
        Map<String, String> params = new HashMap();
        // The pattern asks for a 14-digit stamp: four-digit year, then month, day, 24-hour hour,
        // minute and second, each two digits.
        String timestamp = PlateValidator.formatDate(new Date(), "yyyyMMddHHmmss");
        params.put("password", password);
        params.put("type", AppConfig.versionName);
        params.put("identifycode", identifyCode);//// 验证码

        params.put("invitationcode", invitationCode);//// 邀请码
        params.put("partytype", businessRoleId);
        params.put("mobilenumber", mobileNumber);

        // level is turned into text by concatenation, so 3 becomes "3".
        params.put("level", level + "");
        params.put("organization", organization);

        params.put("app", AppConfig.appName);
        // tradetype comes from the configured default role name here; the other two register
        // methods take it from the caller's businesstype.
        params.put("tradetype", AppConfig.defaultRoleName);
        params.put("datasource", AppConfig.clientSecret);
        params.put("product", AppConfig.appName);

        params.put("sourcecode", AppConfig.clientId);
        // IMEI, MAC address and system version are read from the device through AppUtil on every
        // call.
        params.put("imei", AppUtil.getImei(context));
        params.put("mac", AppUtil.getMacAddress(context));
        params.put("system", AppUtil.getSystemVersion());
        params.put("tf_timestamp", timestamp);
        params.put("dog_sk", AppConfig.selectedProductCode);
        params.put("dog_ak", AppConfig.selectedRoleCode);
        params.put("device", "phone");
        params.put("supporter", "app");

        // businessroleid, productid and isselected are sent only in debug mode; here
        // businessroleid is the configured default role rather than a value from the caller.
        if (AppConfig.debugMode) {
            params.put("businessroleid", AppConfig.defaultRole);
            params.put("productid", AppConfig.defaultType);
            params.put("isselected", "1");
        }
        request.setParams(params);
        request.setPath("partycs/validateAndRegisterUser");
        request.setMethod("POST");
        // Uses the boolean overload of send with task 21, as registerPartyWithTradeType does, and
        // maps the reply to RegisterResponse.
        httpClient.send(context, request, successResponseCallback, 21, true, RegisterResponse.class);
    }

    /***
     * 可选择角色的注册接口
     */

    public void registerPartyWithTradeType(Context context, String businessRoleId, String password,
                                           String invitationCode, int level, String mobileNumber, String organization,
                                           String identifyCode, String roleName, String businesstype, HttpRequester.Callback2 successResponseCallback) {
        // Same fields as registerParty, except that tradetype is the caller's businesstype and, in
        // debug mode, businessroleid is the caller's roleName.
        RequestConfig request = new RequestConfig();
        Map<String, String> params = new HashMap();
        String timestamp = PlateValidator.formatDate(new Date(), "yyyyMMddHHmmss");
        params.put("password", password);
        params.put("type", AppConfig.versionName);
        params.put("identifycode", identifyCode);

        params.put("invitationcode", invitationCode);
        params.put("partytype", businessRoleId);  //平台用户类型
        params.put("mobilenumber", mobileNumber);

        params.put("level", level + "");
        params.put("organization", organization);

        params.put("app", AppConfig.appName);
        params.put("tradetype", businesstype);
        params.put("datasource", AppConfig.clientSecret);
        params.put("product", AppConfig.appName);

        params.put("sourcecode", AppConfig.clientId);
        params.put("imei", AppUtil.getImei(context));
        params.put("mac", AppUtil.getMacAddress(context));
        params.put("system", AppUtil.getSystemVersion());
        params.put("tf_timestamp", timestamp);
        params.put("dog_sk", AppConfig.selectedProductCode);
        params.put("dog_ak", AppConfig.selectedRoleCode);
        params.put("device", "phone");
        params.put("supporter", "app");

        if (AppConfig.debugMode) {
            params.put("businessroleid", roleName);  //买卖角色
            params.put("productid", AppConfig.defaultType);  //平台产品类型
            params.put("isselected", "1");
        }
        request.setParams(params);
        request.setPath("partycs/validateAndRegisterUser");
        request.setMethod("POST");
        httpClient.send(context, request, successResponseCallback, 21, true, RegisterResponse.class);
    }


    /**
     * Sends only the invitation code, without token or sourcecode, and leaves the base URL unset.
     */
    public void checkInvitationCode(Context context, String invitationCode, HttpRequester.Callback2 successResponseCallback) {
        RequestConfig request = new RequestConfig();
        Map<String, String> params = new HashMap();
        params.put("invitationcode", invitationCode);

        request.setParams(params);
        request.setPath("invitationcodecs/existsInvitationCode");
        request.setMethod("GET");
        httpClient.send(context, request, successResponseCallback, 56, BaseResponse.class);
    }

    /**
     * The image captcha the user entered is sent as photocaptcha; this method and the voice
     * variant share task 81 and CommonResponse and differ only in path.
     */
    public void sendRegisterShortMessage(Context context, String mobileNumber, String imageCaptcha, HttpRequester.Callback2 successResponseCallback) {
        RequestConfig request = new RequestConfig();
        Map<String, String> params = new HashMap();
        params.put("mobilenumber", mobileNumber);
        params.put("photocaptcha", imageCaptcha);
        params.put("tf_appversion", AppUtil.getVersionName(context));
        params.put("sourcecode", AppConfig.clientId);

        request.setParams(params);
        request.setBaseUrl(ServerUrls.getUploadUrl());
        request.setPath("partyOpenApi/partyregistercs/sendPartyRegisterShortMessage");
        request.setMethod("GET");
        httpClient.send(context, request, successResponseCallback, 81, CommonResponse.class);
    }

    public void sendRegisterVoiceMessage(Context context, String mobileNumber, String imageCaptcha, HttpRequester.Callback2 successResponseCallback) {
        RequestConfig request = new RequestConfig();
        Map<String, String> params = new HashMap();
        params.put("mobilenumber", mobileNumber);
        params.put("photocaptcha", imageCaptcha);
        params.put("tf_appversion", AppUtil.getVersionName(context));
        params.put("sourcecode", AppConfig.clientId);

        request.setParams(params);
        request.setBaseUrl(ServerUrls.getUploadUrl());
        request.setPath("partyOpenApi/partyregistercs/sendPartyRegisterVoiceShortMessage");
        request.setMethod("GET");
        httpClient.send(context, request, successResponseCallback, 81, CommonResponse.class);
    }

    /**
     * Checks the received code against the mobile number; the register calls send the same kind of
     * code as identifycode.
     */
    public void validateRegisterShortMessage(Context context, String mobileNumber, String shortMessageCode, HttpRequester.Callback2 successResponseCallback) {
        RequestConfig request = new RequestConfig();
        Map<String, String> params = new HashMap();
        params.put("mobilenumber", mobileNumber);
        params.put("identifycode", shortMessageCode);
        params.put("tf_appversion", AppUtil.getVersionName(context));
        params.put("sourcecode", AppConfig.clientId);

        request.setParams(params);
        request.setBaseUrl(ServerUrls.getUploadUrl());
        request.setPath("partyOpenApi/partyregistercs/validPartyRegisterShortMessage");
        request.setMethod("GET");
        httpClient.send(context, request, successResponseCallback, 82, BaseResponse.class);
    }

    /**
     * Needs only the mobile number; the reply is mapped to CommonResponse, like the message and
     * captcha-check calls.
     */
    public void getRegisterImageCaptcha(Context context, String mobileNumber, HttpRequester.Callback2 successResponseCallback) {
        RequestConfig request = new RequestConfig();
        Map<String, String> params = new HashMap();
        params.put("mobilenumber", mobileNumber);
        params.put("tf_appversion", AppUtil.getVersionName(context));
        params.put("sourcecode", AppConfig.clientId);

        request.setParams(params);
        request.setBaseUrl(ServerUrls.getUploadUrl());
        request.setPath("partyOpenApi/partyregistercs/getPartyRegisterImageCaptcha");
        request.setMethod("GET");
        httpClient.send(context, request, successResponseCallback, 83, CommonResponse.class);
    }

    /**
     * The image captcha is sent under the key captcha here, whereas the SMS and voice requests
     * send the same kind of value as photocaptcha.
     */
    public void validateRegisterImageCaptcha(Context context, String mobileNumber, String imageCaptcha, HttpRequester.Callback2 successResponseCallback) {
        RequestConfig request = new RequestConfig();
        Map<String, String> params = new HashMap();
        params.put("mobilenumber", mobileNumber);
        params.put("captcha", imageCaptcha);
        params.put("tf_appversion", AppUtil.getVersionName(context));
        params.put("sourcecode", AppConfig.clientId);

        request.setParams(params);
        request.setBaseUrl(ServerUrls.getUploadUrl());
        request.setPath("partyOpenApi/partyregistercs/validPartyRegisterImageCaptcha");
        request.setMethod("GET");
        httpClient.send(context, request, successResponseCallback, 84, CommonResponse.class);
    }

    /**
     * Differs from registerPartyWithTradeType in also sending a fixed registersource label and the
     * app version, and in posting to the upload URL's partyOpenApi endpoint with task 80.
     */
    public void registerPartyWithRegisterSource(Context context, String businessRoleId,
                                                String password, String invitationCode, int level, String mobileNumber, String organization, String identifyCode,
                                                String roleName, String businesstype, HttpRequester.Callback2 successResponseCallback) {
        RequestConfig request = new RequestConfig();
        Map<String, String> params = new HashMap();
        String timestamp = PlateValidator.formatDate(new Date(), "yyyyMMddHHmmss");
        params.put("password", password);
        params.put("type", AppConfig.versionName);
        params.put("identifycode", identifyCode);

        params.put("invitationcode", invitationCode);
        params.put("partytype", businessRoleId);  //平台用户类型
        params.put("mobilenumber", mobileNumber);

        params.put("level", level + "");
        params.put("organization", organization);

        params.put("app", AppConfig.appName);
        params.put("tradetype", businesstype);
        params.put("datasource", AppConfig.clientSecret);
        params.put("product", AppConfig.appName);

        params.put("sourcecode", AppConfig.clientId);
        params.put("imei", AppUtil.getImei(context));
        params.put("mac", AppUtil.getMacAddress(context));
        params.put("system", AppUtil.getSystemVersion());
        params.put("tf_timestamp", timestamp);
        params.put("dog_sk", AppConfig.selectedProductCode);
        params.put("dog_ak", AppConfig.selectedRoleCode);
        params.put("device", "phone");
        params.put("supporter", "app");

        if (AppConfig.debugMode) {
            params.put("businessroleid", roleName);  //买卖角色
            params.put("productid", AppConfig.defaultType);  //平台产品类型
            params.put("isselected", "1");
        }
        // registersource and tf_appversion are added after the debug block, so they are sent in
        // every mode.
        params.put("registersource", "示例应用");
        params.put("tf_appversion", AppUtil.getVersionName(context));

        request.setParams(params);
        request.setBaseUrl(ServerUrls.getUploadUrl());
        request.setPath("partyOpenApi/partyregistercs/validateAndRegisterUser");
        request.setMethod("POST");
        httpClient.send(context, request, successResponseCallback, 80, true, RegisterResponse.class);
    }
}
