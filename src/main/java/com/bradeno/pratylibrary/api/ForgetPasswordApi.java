/*
 * Sends the password-recovery requests: fetching and checking an image captcha, sending an SMS or
 * voice code, checking that code, and finally resetting the password. None of them carries a
 * session token. Each method fills a fresh parameter map with the mobile number, its own step
 * values, the app version from AppUtil and the client id. It targets ServerUrls' upload URL and
 * passes the config to PartyHttpSender.send. No state is kept between calls, so the caller must
 * carry the mobile number, the image captcha text and the received code from earlier steps into
 * resetPassword, which needs all three.
 */
package com.bradeno.pratylibrary.api;

import android.content.Context;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.api2.ServerUrls;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.RequestConfig;
import com.bradeno.pratylibrary.http.response.CommonResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * There is no shared instance here, unlike AuthApi; callers construct this class directly.
 */
public class ForgetPasswordApi extends HttpHolder {

    /**
     * 根据手机号找回密码, 发送短信验证码
     */
    public void sendSmsCode(Context context, String mobilenumber, String photocaptcha, HttpRequester.Callback2 callback) {
        RequestConfig config = new RequestConfig();
        Map<String, String> params = new HashMap<>();
        params.put("mobilenumber", mobilenumber);
        // The image captcha text travels with the code request, so the captcha from
        // getImageCaptcha must be on hand before this call.
        params.put("photocaptcha", photocaptcha);
        params.put("tf_appversion", AppUtil.getAppVersion(context));
        params.put("sourcecode", AppConfig.clientId);
        config.setParams(params);
        config.setBaseUrl(ServerUrls.getUploadUrl());
        config.setPath("partyOpenApi/forgetpasswordcs/sendForgetPasswordShortMessage");
        config.setMethod("GET");
        PartyHttpSender.send(context, config, callback, 86, CommonResponse.class);
    }

    /**
     * 根据手机号找回密码, 发送语音验证码
     */
    public void sendVoiceCode(Context context, String mobilenumber, String photocaptcha, HttpRequester.Callback2 callback) {
        RequestConfig config = new RequestConfig();
        Map<String, String> params = new HashMap<>();
        params.put("mobilenumber", mobilenumber);
        params.put("photocaptcha", photocaptcha);
        params.put("tf_appversion", AppUtil.getAppVersion(context));
        params.put("sourcecode", AppConfig.clientId);
        config.setParams(params);
        config.setBaseUrl(ServerUrls.getUploadUrl());
        config.setPath("partyOpenApi/forgetpasswordcs/sendForgetPasswordVoiceShortMessage");
        config.setMethod("GET");
        PartyHttpSender.send(context, config, callback, 88, CommonResponse.class);
    }

    /**
     * 校验短信验证码
     */
    public void validateSmsCode(Context context, String mobilenumber, String identifycode, HttpRequester.Callback2 callback) {
        RequestConfig config = new RequestConfig();
        Map<String, String> params = new HashMap<>();
        params.put("mobilenumber", mobilenumber);
        params.put("identifycode", identifycode);
        params.put("tf_appversion", AppUtil.getAppVersion(context));
        params.put("sourcecode", AppConfig.clientId);
        config.setParams(params);
        config.setBaseUrl(ServerUrls.getUploadUrl());
        config.setPath("partyOpenApi/forgetpasswordcs/validForgetPasswordShortMessage");
        config.setMethod("GET");
        // Parsed as plain BaseResponse, while the other steps in this class use CommonResponse.
        PartyHttpSender.send(context, config, callback, 87, BaseResponse.class);
    }

    /**
     * 获取图片验证码
     */
    public void getImageCaptcha(Context context, String mobilenumber, HttpRequester.Callback2 callback) {
        RequestConfig config = new RequestConfig();
        Map<String, String> params = new HashMap<>();
        params.put("mobilenumber", mobilenumber);
        params.put("tf_appversion", AppUtil.getAppVersion(context));
        params.put("sourcecode", AppConfig.clientId);
        config.setParams(params);
        config.setBaseUrl(ServerUrls.getUploadUrl());
        config.setPath("partyOpenApi/forgetpasswordcs/getForgetPassordImageCaptcha");
        config.setMethod("GET");
        PartyHttpSender.send(context, config, callback, 89, CommonResponse.class);
    }

    /**
     * 校验图片验证码
     */
    public void validateImageCaptcha(Context context, String mobilenumber, String captcha, HttpRequester.Callback2 callback) {
        RequestConfig config = new RequestConfig();
        Map<String, String> params = new HashMap<>();
        params.put("mobilenumber", mobilenumber);
        // The parameter is named captcha here, while the SMS, voice and reset requests name their
        // captcha parameter photocaptcha.
        params.put("captcha", captcha);
        params.put("tf_appversion", AppUtil.getAppVersion(context));
        params.put("sourcecode", AppConfig.clientId);
        config.setParams(params);
        config.setBaseUrl(ServerUrls.getUploadUrl());
        config.setPath("partyOpenApi/forgetpasswordcs/validForgetPasswordImageCaptcha");
        config.setMethod("GET");
        PartyHttpSender.send(context, config, callback, 96, CommonResponse.class);
    }

    /**
     * 找回密码-重置密码
     */
    public void resetPassword(Context context, String mobilenumber, String identifycode,
                  String newpassword, String photocaptcha, HttpRequester.Callback2 callback) {
        RequestConfig config = new RequestConfig();
        Map<String, String> params = new HashMap<>();
        params.put("mobilenumber", mobilenumber);
        params.put("identifycode", identifycode);
        params.put("newpassword", newpassword);
        params.put("photocaptcha", photocaptcha);
        // The flag is fixed to 1 and certificatenumber to the empty string, so this method never
        // sends a certificate number from the caller.
        params.put("ignorecertificatenumberflag", "1");
        params.put("certificatenumber", "");
        params.put("tf_appversion", AppUtil.getAppVersion(context));
        params.put("sourcecode", AppConfig.clientId);
        config.setParams(params);
        config.setBaseUrl(ServerUrls.getUploadUrl());
        config.setPath("partyOpenApi/forgetpasswordcs/resetPassword");
        // The only POST in this class; every other recovery step is a GET.
        config.setMethod("POST");
        PartyHttpSender.send(context, config, callback, 97, CommonResponse.class);
    }
}
