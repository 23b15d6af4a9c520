/*
 * Builds and sends the password login, SMS-code login, token refresh and verification-code
 * requests through one shared LoginApi instance. Each public method fills a new string map with
 * caller arguments, device details from AppUtil and settings from AppConfig. It wraps the map in a
 * RequestConfig with a base URL from ServerUrls, a path and an HTTP method, then passes it to
 * PartyHttpSender.send along with the caller's Callback2 and an expected response class. The
 * mobile-code, mobile-login and token-refresh calls also copy a few fields into a second map, and
 * buildSign turns those into a sign value: an uppercase MD5 hex of the values concatenated in
 * reverse key order. The class declares no fields of its own, so each call builds its request from
 * scratch.
 */
package com.bradeno.pratylibrary.api;

import com.bradeno.networklib.util.Md5Utils;
import android.content.Context;
import android.text.TextUtils;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.RequestConfig;
import com.bradeno.pratylibrary.http.response.CommonResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.api2.ServerUrls;
import com.bradeno.pratylibrary.utils.PartyPrefs;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LoginApi extends HttpHolder {

    /**
     * The private constructor and the nested holder leave getInstance as the only way to obtain a
     * LoginApi.
     */
    private LoginApi() {

    }

    /**
     * Returns the holder's instance. The JVM creates it when SingletonHolder is first initialized,
     * which is the first call here, and class initialization runs only once.
     */
    public static LoginApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 登录
     * @param context
     * @param partyName
     * @param passWord
     * @param imsi
     * @param identifycode
     * @param callback2
     */
    public void login(Context context, String partyName, String passWord
            , String imsi, String identifycode, HttpRequester.Callback2 callback2) {
        // Password login with the default business role from AppConfig. loginWithRole sends the
        // same fields but takes the role from its caller.
        RequestConfig mConfig = new RequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("partyname", partyName);
        // Only the Md5Utils.md5 result of the password goes into the map, not the raw text.
        params.put("password", Md5Utils.md5(passWord));
        params.put("imei", AppUtil.getImei(context));
        // The imsi argument is sent under the mac key.
        params.put("mac", imsi);
        params.put("identity", AppConfig.clientId);
        params.put("identifycode", identifycode);
        params.put("businessroleid", AppConfig.defaultRole);
        params.put("productid", AppConfig.defaultType);
        params.put("version", AppUtil.getVersionName(context));
        // The channel's meta-data key depends on the product: UMENG_CHANNEL for TRADEMERCHANT and
        // BaiduMobAd_CHANNEL for every other product.
        params.put("channel", AppUtil.getMetaDataValue(context, AppConfig.currentProduct == TFPartyClient.Product.TRADEMERCHANT ? "UMENG_CHANNEL" : "BaiduMobAd_CHANNEL"));
        params.put("model", AppUtil.getModel());
        params.put("serialNumber", AppUtil.getSerialNumber());
        params.put("sourcecode", AppConfig.sourceCode);

        // Goes to the login base URL at path loginApp as a POST, with LoginResponse as the
        // expected response type.
        mConfig.setParams(params);
        mConfig.setBaseUrl(ServerUrls.getLoginUrl());
        mConfig.setPath("loginApp");
        mConfig.setMethod("POST");
        PartyHttpSender.send(context, mConfig, callback2,
                20, LoginResponse.class);
    }

    /**
     * Same request as login, except that businessroleid comes from roleId, so a caller can log in
     * under a role other than AppConfig.defaultRole.
     */
    public void loginWithRole(Context context, String roleId, String partyName, String passWord
            , String imsi, String identifycode, HttpRequester.Callback2 callback2) {
        RequestConfig mConfig = new RequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("partyname", partyName);
        params.put("password", Md5Utils.md5(passWord));
        params.put("imei", AppUtil.getImei(context));
        params.put("mac", imsi);
        params.put("identity", AppConfig.clientId);
        params.put("identifycode", identifycode);
        params.put("businessroleid", roleId);
        params.put("productid", AppConfig.defaultType);
        params.put("version", AppUtil.getVersionName(context));
        params.put("channel", AppUtil.getMetaDataValue(context, AppConfig.currentProduct == TFPartyClient.Product.TRADEMERCHANT ? "UMENG_CHANNEL" : "BaiduMobAd_CHANNEL"));
        params.put("model", AppUtil.getModel());
        params.put("serialNumber", AppUtil.getSerialNumber());
        params.put("sourcecode", AppConfig.sourceCode);

        mConfig.setParams(params);
        mConfig.setBaseUrl(ServerUrls.getLoginUrl());
        mConfig.setPath("loginApp");
        mConfig.setMethod("POST");
        PartyHttpSender.send(context, mConfig, callback2,
                20, LoginResponse.class);
    }


    /**
     * SMS-code login against mobileLoginNew. A fresh random UUID is generated on every call.
     */
    public void loginByMobileCode(Context context
            , String account, String code, String imsi, String type, HttpRequester.Callback2 callback2) {
        long ownerStamp = System.currentTimeMillis();
        RequestConfig mConfig = new RequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobilenumber", account);
        params.put("identifycode", code);
        params.put("type", type);
        params.put("clientid", AppConfig.clientId);
        params.put("timestamp", ownerStamp + "");
        params.put("imei", AppUtil.getImei(context));
        params.put("mac", imsi);
        params.put("device", "phone");
        params.put("supporter", "app");
        params.put("system", "android");
        params.put("channel", AppUtil.getMetaDataValue(context, AppConfig.currentProduct == TFPartyClient.Product.TRADEMERCHANT ? "UMENG_CHANNEL" : "BaiduMobAd_CHANNEL"));
        params.put("version", AppUtil.getVersionName(context));
        params.put("uuid", UUID.randomUUID().toString());

        // Only mobilenumber and identifycode feed the sign here, so the timestamp, device fields
        // and uuid can change without changing it. Example: the keys sort to identifycode,
        // mobilenumber, and buildSign hashes the mobile number followed by the code.
        Map<String, Object> params_ = new HashMap<String, Object>();
        params_.put("mobilenumber", account);
        params_.put("identifycode", code);
        String sign = buildSign(params_);
        params.put("sign", sign);
        params.put("sourcecode", AppConfig.sourceCode);

        mConfig.setParams(params);
        mConfig.setBaseUrl(ServerUrls.getLoginUrl());
        mConfig.setPath("mobileLoginNew");
        mConfig.setMethod("POST");
        PartyHttpSender.send(context, mConfig, callback2,
                20, LoginResponse.class);
    }

    /**
     * Differs from loginByMobileCode in two ways: identity is sent alongside clientid, and the
     * timestamp is also one of the signed values.
     */
    public void loginByMobileCodeSigned(Context context
            , String account, String code, String imsi, String type, HttpRequester.Callback2 callback2) {
        long ownerStamp = System.currentTimeMillis();
        RequestConfig mConfig = new RequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobilenumber", account);
        params.put("identifycode", code);
        params.put("type", type);
        params.put("clientid", AppConfig.clientId);
        params.put("identity", AppConfig.clientId);
        params.put("timestamp", ownerStamp + "");
        params.put("imei", AppUtil.getImei(context));
        params.put("mac", imsi);
        params.put("device", "phone");
        params.put("supporter", "app");
        params.put("system", "android");
        params.put("channel", AppUtil.getMetaDataValue(context, AppConfig.currentProduct == TFPartyClient.Product.TRADEMERCHANT ? "UMENG_CHANNEL" : "BaiduMobAd_CHANNEL"));
        params.put("version", AppUtil.getVersionName(context));
        params.put("uuid", UUID.randomUUID().toString());

        Map<String, Object> params_ = new HashMap<String, Object>();
        params_.put("mobilenumber", account);
        params_.put("identifycode", code);
        // ownerStamp is the same value sent as timestamp above, so the sent timestamp and the
        // signed one always match. The signed order is timestamp, mobilenumber, identifycode.
        params_.put("timestamp", ownerStamp + "");
        String sign = buildSign(params_);
        params.put("sign", sign);
        params.put("sourcecode", AppConfig.sourceCode);

        mConfig.setParams(params);
        mConfig.setBaseUrl(ServerUrls.getLoginUrl());
        mConfig.setPath("mobileLoginNew");
        mConfig.setMethod("POST");
        PartyHttpSender.send(context, mConfig, callback2,
                20, LoginResponse.class);
    }


    /**
     * Refreshes using the token read from PartyPrefs. The request carries no account or device
     * fields.
     */
    public void refreshToken(Context context, HttpRequester.Callback2 callback2) {
        long ownerStamp = System.currentTimeMillis();
        RequestConfig mConfig = new RequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("timestamp", ownerStamp + "");
        params.put("app_stoken", PartyPrefs.getToken());
        Map<String, Object> params_ = new HashMap<String, Object>();
        // The copy is taken before sign, clientid and sourcecode are added, so the signature
        // covers only timestamp and app_stoken, concatenated as the timestamp followed by the
        // token.
        params_.putAll(params);
        String sign = buildSign(params_);
        params.put("sign", sign);
        params.put("clientid", AppConfig.clientId);
        params.put("sourcecode", AppConfig.sourceCode);

        mConfig.setParams(params);
        mConfig.setBaseUrl(ServerUrls.getLoginUrl());
        mConfig.setPath("refreshtoken");
        mConfig.setMethod("POST");
        PartyHttpSender.send(context, mConfig, callback2,
                20, LoginResponse.class);
    }


    /**
     * 获取签名
     *
     * @param params 参数
     * @return
     */
    private static String buildSign(Map<String, Object> params) {
        // Sorts the key names ascending, then walks them from last to first, so values are joined
        // in descending key order with no separators. Example: the keys identifycode,
        // mobilenumber, timestamp yield the timestamp value, then the mobile number, then the
        // code.
        Object[] key = params.keySet().toArray();
        Arrays.sort(key);
        StringBuffer keyString = new StringBuffer();
        for (int i = key.length - 1; i >= 0; i--) {
            // StringBuffer.append(Object) writes a null value as the text null, so a missing
            // argument still produces a sign rather than an exception.
            keyString.append(params.get(key[i]));
        }
        String signStr = keyString.toString();

        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // The hash covers the UTF-8 bytes of the joined string fed to update. The later digest
            // call passes a zero-length array, so it adds no bytes.
            md5.update(signStr.getBytes("UTF-8"));
            String secret = "";
            byte[] db;
            db = md5.digest("".getBytes("UTF-8"));
            for (int t = 0; t < db.length; t++) {
                int q = db[t];
                // OR-ing the masked byte with 0xFFFFFF00 forces an eight-digit hex string, and
                // substring(6) keeps its last two digits, so every byte yields exactly two
                // characters, including a leading zero. Example: byte 0x0A gives ffffff0a, then
                // 0a; byte -1 gives ffffffff, then ff.
                secret += Integer.toHexString(q & 0xFF | 0xFFFFFF00).substring(6);
            }
            // The 16 MD5 bytes give 32 hex characters, which are uppercased.
            return secret.toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception. The callers put this null straight into the sign
        // parameter.
        return null;
    }



    /**
     * 请求发送项目短信验证码
     * @param context
     * @param loginName         登录名
     * @param photoCaptcha      图形验证码
     * @param callback2
     */
    public void sendProjectShortMessage(Context context, String loginName, String photoCaptcha, HttpRequester.Callback2 callback2) {
        // Asks the upload host to send an SMS code for the login name, passing the image captcha
        // along, as a GET.
        RequestConfig mConfig = new RequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginname", loginName);
        params.put("photocaptcha", photoCaptcha);
        params.put("tf_appversion", AppUtil.getAppVersion(context));
        params.put("sourcecode", AppConfig.sourceCode);
        mConfig.setParams(params);
        mConfig.setBaseUrl(ServerUrls.getUploadUrl());
        mConfig.setPath("partyOpenApi/smscs/sendProjectShortMessage");
        mConfig.setMethod("GET");
        PartyHttpSender.send(context, mConfig, callback2, 103, CommonResponse.class);
    }

    /**
     * 请求发送项目语音短信验证码
     * @param context
     * @param loginName         登录名
     * @param photoCaptcha      图形验证码
     * @param callback2
     */
    public void sendProjectVoiceShortMessage(Context context, String loginName, String photoCaptcha, HttpRequester.Callback2 callback2) {
        // Voice counterpart of sendProjectShortMessage: the same parameters and host, with a
        // different path and a different integer passed to send.
        RequestConfig mConfig = new RequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginname", loginName);
        params.put("photocaptcha", photoCaptcha);
        params.put("tf_appversion", AppUtil.getAppVersion(context));
        params.put("sourcecode", AppConfig.sourceCode);
        mConfig.setParams(params);
        mConfig.setBaseUrl(ServerUrls.getUploadUrl());
        mConfig.setPath("partyOpenApi/smscs/sendProjectVoiceShortMessage");
        mConfig.setMethod("GET");
        PartyHttpSender.send(context, mConfig, callback2, 99, CommonResponse.class);
    }

    /**
     * 请求校验项目短信验证码
     * @param context
     * @param loginName         登录名
     * @param identifyCode      验证码
     * @param callback2
     */
    public void validProjectShortMessage(Context context, String loginName, String identifyCode, HttpRequester.Callback2 callback2) {
        // Checks a project SMS code. Unlike the send calls, the expected response type is
        // BaseResponse.
        RequestConfig mConfig = new RequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginname", loginName);
        params.put("identifycode", identifyCode);
        params.put("tf_appversion", AppUtil.getAppVersion(context));
        params.put("sourcecode", AppConfig.sourceCode);
        mConfig.setParams(params);
        mConfig.setBaseUrl(ServerUrls.getUploadUrl());
        mConfig.setPath("partyOpenApi/smscs/validProjectShortMessage");
        mConfig.setMethod("GET");
        PartyHttpSender.send(context, mConfig, callback2, 100, BaseResponse.class);
    }

    /**
     * 获取登陆验证码
     * @param context
     * @param loginName
     * @param callback2
     */
    public void getLoginPhotoCaptcha(Context context, String loginName, HttpRequester.Callback2 callback2) {
        // Requests an image captcha for the login name from the passport host as a POST.
        RequestConfig mConfig = new RequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginname", loginName);
        params.put("tf_appversion", AppUtil.getAppVersion(context));
        params.put("sourcecode", AppConfig.sourceCode);
        mConfig.setParams(params);
        mConfig.setBaseUrl(ServerUrls.getPassportUrl());
        mConfig.setPath("passport/loginappcs/getPhotoValidCode");
        mConfig.setMethod("POST");
        PartyHttpSender.send(context, mConfig, callback2, 102, CommonResponse.class);
    }

    /**
     * 校验图形验证码
     * @param context
     * @param loginName         登录名
     * @param photoCaptcha      图形验证码
     * @param callback2
     */
    public void validLoginPhotoCaptcha(Context context, String loginName, String photoCaptcha, HttpRequester.Callback2 callback2) {
        // Checks the typed image captcha for the login name on the passport host's loginappcs
        // path.
        RequestConfig mConfig = new RequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginname", loginName);
        params.put("photocaptcha", photoCaptcha);
        params.put("tf_appversion", AppUtil.getAppVersion(context));
        params.put("sourcecode", AppConfig.sourceCode);
        mConfig.setParams(params);
        mConfig.setBaseUrl(ServerUrls.getPassportUrl());
        mConfig.setPath("passport/loginappcs/validPhotoValidCode");
        mConfig.setMethod("POST");
        PartyHttpSender.send(context, mConfig, callback2, 101, CommonResponse.class);
    }

    /**
     *  app登陆
     * @param context
     * @param partyName
     * @param passWord
     * @param identifycode          验证码
     * @param photoCaptcha          图形验证码
     * @param roleId
     * @param callback2
     */
    public void loginAppWithCaptcha(Context context, String partyName, String passWord
            , String identifycode, String photoCaptcha, String roleId, HttpRequester.Callback2 callback2) {
        // Password login on the passport host rather than the login host. The expected response
        // type is CommonResponse, not LoginResponse.
        RequestConfig mConfig = new RequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("partyname", partyName);
        params.put("password", Md5Utils.md5(passWord));
        params.put("imei", AppUtil.getImei(context));
        // Reads the device MAC address here, where login and loginWithRole send the imsi argument
        // under mac. TextUtils.isEmpty turns a null result into an empty string.
        String mac = AppUtil.getMacAddress(context);
        params.put("mac", TextUtils.isEmpty(mac) ? "" : mac);
        params.put("identity", AppConfig.clientId);
        params.put("identifycode", identifycode);
        params.put("businessroleid", roleId);
        params.put("productid", AppConfig.defaultType);
        params.put("version", AppUtil.getVersionName(context));
        params.put("channel", AppUtil.getMetaDataValue(context, AppConfig.currentProduct == TFPartyClient.Product.TRADEMERCHANT ? "UMENG_CHANNEL" : "BaiduMobAd_CHANNEL"));
        params.put("model", AppUtil.getModel());
        params.put("serialNumber", AppUtil.getSerialNumber());
        params.put("sourcecode", AppConfig.sourceCode);

        // The captcha and app-version fields are added on top of the login fields. Putting
        // identifycode again replaces the existing entry with the same value.
        params.put("identifycode", identifycode);
        params.put("photocaptcha", photoCaptcha);
        params.put("tf_appversion", AppUtil.getAppVersion(context));

        mConfig.setParams(params);
        mConfig.setBaseUrl(ServerUrls.getPassportUrl());
        mConfig.setPath("passport/loginappcs/loginApp");
        mConfig.setMethod("POST");
        PartyHttpSender.send(context, mConfig, callback2,
                98, CommonResponse.class);
    }

    //************移动端登录***********//

    /**
     * 请求发送登录短信验证码
     * @param context
     * @param mobileNumber
     * @param callback2
     */
    public void sendLoginShortMessage(Context context, String mobileNumber, String photoCaptcha, HttpRequester.Callback2 callback2) {
        // Mobile-number form of the SMS send: keyed by mobilenumber instead of loginname, on the
        // same upload host and with the same GET method.
        RequestConfig mConfig = new RequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobilenumber", mobileNumber);
        params.put("photocaptcha", photoCaptcha);
        params.put("tf_appversion", AppUtil.getAppVersion(context));
        params.put("sourcecode", AppConfig.sourceCode);
        mConfig.setParams(params);
        mConfig.setBaseUrl(ServerUrls.getUploadUrl());
        mConfig.setPath("partyOpenApi/smscs/sendLoginShortMessage");
        mConfig.setMethod("GET");
        PartyHttpSender.send(context, mConfig, callback2, 113, CommonResponse.class);
    }

    /**
     * 请求发送登录语音短信验证码
     * @param context
     * @param mobileNumber         手机号
     * @param photoCaptcha      图形验证码
     * @param callback2
     */
    public void sendLoginVoiceShortMessage(Context context, String mobileNumber, String photoCaptcha, HttpRequester.Callback2 callback2) {
        // Voice counterpart of sendLoginShortMessage, differing only in path and in the integer
        // passed to send.
        RequestConfig mConfig = new RequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobilenumber", mobileNumber);
        params.put("photocaptcha", photoCaptcha);
        params.put("tf_appversion", AppUtil.getAppVersion(context));
        params.put("sourcecode", AppConfig.sourceCode);
        mConfig.setParams(params);
        mConfig.setBaseUrl(ServerUrls.getUploadUrl());
        mConfig.setPath("partyOpenApi/smscs/sendLoginVoiceShortMessage");
        mConfig.setMethod("GET");
        PartyHttpSender.send(context, mConfig, callback2, 114, CommonResponse.class);
    }

    /**
     * 请求校验登录短信验证码
     * @param context
     * @param mobileNumber         手机号
     * @param identifycode      验证码
     * @param callback2
     */
    public void validLoginShortMessage(Context context, String mobileNumber, String identifycode, HttpRequester.Callback2 callback2) {
        // Checks the login SMS code for the mobile number. The expected response type is
        // BaseResponse.
        RequestConfig mConfig = new RequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobilenumber", mobileNumber);
        params.put("identifycode", identifycode);
        params.put("tf_appversion", AppUtil.getAppVersion(context));
        params.put("sourcecode", AppConfig.sourceCode);

        mConfig.setParams(params);
        mConfig.setBaseUrl(ServerUrls.getUploadUrl());
        mConfig.setPath("partyOpenApi/smscs/validLoginShortMessage");
        mConfig.setMethod("GET");
        PartyHttpSender.send(context, mConfig, callback2, 115, BaseResponse.class);
    }

    /**
     * 移动端登录：获取登陆验证码
     * @param context
     * @param mobileNumber
     * @param callback2
     */
    public void getMobileLoginPhotoCaptcha(Context context, String mobileNumber, HttpRequester.Callback2 callback2) {
        // Image captcha for the mobile login flow, on the passport mobilelogincs path instead of
        // loginappcs.
        RequestConfig mConfig = new RequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobilenumber", mobileNumber);
        params.put("tf_appversion", AppUtil.getAppVersion(context));
        params.put("sourcecode", AppConfig.sourceCode);
        mConfig.setParams(params);
        mConfig.setBaseUrl(ServerUrls.getPassportUrl());
        mConfig.setPath("passport/mobilelogincs/getPhotoValidCode");
        mConfig.setMethod("POST");
        PartyHttpSender.send(context, mConfig, callback2, 105, CommonResponse.class);
    }

    /**
     * 校验图形验证码
     * @param context
     * @param mobileNumber         手机号
     * @param photoCaptcha      图形验证码
     * @param callback2
     */
    public void validMobileLoginPhotoCaptcha(Context context, String mobileNumber, String photoCaptcha, HttpRequester.Callback2 callback2) {
        // Checks the typed image captcha for the mobile number on the mobilelogincs path.
        RequestConfig mConfig = new RequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobilenumber", mobileNumber);
        params.put("photocaptcha", photoCaptcha);
        params.put("tf_appversion", AppUtil.getAppVersion(context));
        params.put("sourcecode", AppConfig.sourceCode);
        mConfig.setParams(params);
        mConfig.setBaseUrl(ServerUrls.getPassportUrl());
        mConfig.setPath("passport/mobilelogincs/validPhotoValidCode");
        mConfig.setMethod("POST");
        PartyHttpSender.send(context, mConfig, callback2, 112, CommonResponse.class);
    }

    /**
     *  app登陆
     * @param context
     * @param mobileNumber             手机号
     * @param identifyCode          短信验证码
     * @param photoCaptcha          图形验证码
     * @param callback2
     */
    public void mobileLogin(Context context, String mobileNumber , String identifyCode, String photoCaptcha, HttpRequester.Callback2 callback2) {
        // Combines the signed fields of loginByMobileCodeSigned with the real MAC address and the
        // captcha and app-version fields, and sends them to the passport host.
        long ownerStamp = System.currentTimeMillis();
        RequestConfig mConfig = new RequestConfig();
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobilenumber", mobileNumber);
        params.put("identifycode", identifyCode);
        params.put("clientid", AppConfig.clientId);
        params.put("identity", AppConfig.clientId);
        params.put("timestamp", ownerStamp + "");
        params.put("imei", AppUtil.getImei(context));
        String mac = AppUtil.getMacAddress(context);
        params.put("mac", TextUtils.isEmpty(mac) ? "" : mac);
        params.put("device", "phone");
        params.put("supporter", "app");
        params.put("system", "android");
        params.put("channel", AppUtil.getMetaDataValue(context, AppConfig.currentProduct == TFPartyClient.Product.TRADEMERCHANT ? "UMENG_CHANNEL" : "BaiduMobAd_CHANNEL"));
        params.put("version", AppUtil.getVersionName(context));
        params.put("uuid", UUID.randomUUID().toString());

        // The signed values are timestamp, mobilenumber and identifycode, concatenated in that
        // order. The image captcha is not signed.
        Map<String, Object> params_ = new HashMap<String, Object>();
        params_.put("mobilenumber", mobileNumber);
        params_.put("identifycode", identifyCode);
        params_.put("timestamp", ownerStamp + "");
        String sign = buildSign(params_);
        params.put("sign", sign);
        params.put("sourcecode", AppConfig.sourceCode);

        // Added after the sign is computed, so these fields never affect it.
        params.put("identifycode", identifyCode);
        params.put("photocaptcha", photoCaptcha);
        params.put("tf_appversion", AppUtil.getAppVersion(context));

        mConfig.setParams(params);
        mConfig.setBaseUrl(ServerUrls.getPassportUrl());
        mConfig.setPath("passport/mobilelogincs/mobileLogin");
        mConfig.setMethod("POST");
        PartyHttpSender.send(context, mConfig, callback2,
                104, LoginResponse.class);
    }

    /**
     * Holds the single instance. Initializing the nested class defers its creation until
     * getInstance first reads INSTANCE.
     */
    private static class SingletonHolder {
        private static LoginApi INSTANCE = new LoginApi();
    }
}
