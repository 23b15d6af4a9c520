/*
 * Drives the party login flows. Most public methods start one LoginApi request and pass a callback
 * object that turns the reply into calls on either the given ResponseCallback or the view field.
 * saveLoginInfo and saveLoginState write the returned identity into shared preferences, mostly
 * encrypted, and stamp loginTime and autoLogin. autoLogin and loginByToken later read these to
 * decide whether to reuse the stored token or send the user to the login screen. Callbacks that
 * report to the view work only on an instance built with a view.
 */
package com.bradeno.pratylibrary.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.CryptoUtils;
import com.bradeno.networklib.util.Md5Utils;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.api.LoginApi;
import com.bradeno.pratylibrary.api.PartyManager;
import com.bradeno.pratylibrary.bean.LoginEntity;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.LoginFlowView;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.utils.ActivityStack;
import com.bradeno.pratylibrary.utils.PartyPrefs;

import java.util.HashMap;

public class PartyLoginManager {

    /**
     * Failure message text that the login callbacks compare against to recognise a protected
     * account and report PROTECTED_REGISTER_CODE instead of the server message id.
     */
    public static final String PROTECTED_FLAG = "protected";

    /**
     * Passed to ResponseCallback.onFailure when a successful password login is turned into a
     * protected-view failure.
     */
    public static int PROTECTED_VIEW_CODE = 0x1235;

    /**
     * Passed to ResponseCallback.onFailure with the account's mobile number when a login or
     * registration fails with PROTECTED_FLAG.
     */
    public static int PROTECTED_REGISTER_CODE = 0x1234;

    /**
     * 登录流程View接口
     */
    LoginFlowView view;
    /**
     * Shared LoginApi instance behind most requests; loginByToken and fetchConfig obtain their
     * service directly.
     */
    private LoginApi partyService;

    /**
     * Callbacks read view from their owner, so methods whose callbacks report to the view need an
     * instance built here.
     */
    public PartyLoginManager(LoginFlowView view) {
        this.partyService = LoginApi.getInstance();
        this.view = view;
    }


    /**
     * Used only by the singleton holder. Here view stays null, so only flows that report through a
     * ResponseCallback or TFPartyClient suit this instance.
     */
    private PartyLoginManager() {
        partyService = LoginApi.getInstance();
    }

    /**
     * The holder class defers creating the singleton until getInstance first runs, relying on
     * class initialisation for one-time construction.
     */
    private static class SingletonHolder {
        private static PartyLoginManager INSTANCE = new PartyLoginManager();
    }

    public static PartyLoginManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * 登录
     *
     * @param context
     * @param userName
     * @param password
     * @param deviceCode
     */
    public void loginWithPassword(Context context, String userName, String password, String smsCode, String deviceCode, ResponseCallback listener) {
        // Read before the request so the callback can compare the returned party id with the one
        // from the previous session.
        String oldPartyId = PartyPrefs.getPartyId();
        // The device code goes both to the request and to the callback, where a non-empty value
        // skips the protected-view check.
        partyService.login(context, userName, password, smsCode, deviceCode, new LoginForViewCallback(this, oldPartyId, deviceCode, listener));
    }

    /**
     * 登录
     *
     * @param context
     * @param userName
     * @param password
     */
    public void loginWithoutMd5(Context context, String userName, String password, String smsCode, ResponseCallback listener) {
        // No device code is sent, and the callback does no party id comparison.
        partyService.login(context, userName, password, smsCode, null, new LoginResultCallback(this, listener));
    }


    /**
     * 登录 验证码登录
     *
     * @param userName
     * @param password
     * @param role
     * @param deviceCode
     */
    public void loginWithVerifyCode(Context context, String userName, String password, String role, String deviceCode, ResponseCallback listener) {
        // Uses the role-based login with a null extra argument; RegisterResultCallback handles the
        // reply.
        partyService.loginWithRole(context, userName, password, role, deviceCode, null, new RegisterResultCallback(this, listener));
    }


    /**
     * 注册
     *
     * @param userName
     * @param password
     * @param role
     * @param deviceCode
     */
    public void register(Context context, String userName, String password, String role, String deviceCode, ResponseCallback listener) {
        // The user name is handed to the callback as well as to the request.
        partyService.loginByMobileCodeSigned(context, userName, password, role, deviceCode, new VerifyCodeLoginCallback2(this, userName, listener));
    }


    /**
     * 自动登录流程
     *
     * @param context
     * @param loginListener
     */
    public void autoLogin(Context context, TFPartyClient.LoginListener loginListener) {
        // Registered first so that the notifyActionResult call below reaches this listener.
        TFPartyClient.getInstance().setLoginListener(loginListener);
        String token = PartyPrefs.getToken();
        long lastTime = System.currentTimeMillis();
        // Written by the save methods on each successful login. The 0 default makes a never-saved
        // time look very old and forces the login screen.
        long lastLoginTime = SharedPrefs.getLong("loginTime", 0L);
        //获取mac地址
        String macCurrent = AppUtil.getMacAddress(context);
        // Defaults to true when never written; the expiry branch below turns it off.
        boolean isAutoLogin = SharedPrefs.getBoolean("autoLogin", true);
        if (isAutoLogin && !TextUtils.isEmpty(token)) {
            if (!TextUtils.isEmpty(macCurrent)) {
                // 1296000000 ms is 15 days. A login saved 16 days ago gives about 1382400000 ms,
                // which clears the password, disables auto login and opens the login screen. One
                // saved 2 days ago reports success with the stored token and makes no network
                // call.
                if ((lastTime - lastLoginTime) > 1296000000L) {
                    SharedPrefs.put("userPassword", "");
                    SharedPrefs.put("autoLogin", false);
                    navigateToLogin(context);
                } else {
                    TFPartyClient.getInstance().notifyActionResult(token, TFPartyClient.ActionType.login, true);
                }
            } else {
                // An empty MAC address also falls back to the login screen, even with a stored
                // token.
                navigateToLogin(context);
            }
        } else {
            navigateToLogin(context);
        }
    }


    /**
     * token自动登录流程
     *
     * @param context
     */
    public void loginByToken(Context context) {
        String token = PartyPrefs.getToken();
        //获取mac地址
        String macCurrent = AppUtil.getMacAddress(context);
        boolean isAutoLogin = SharedPrefs.getBoolean("autoLogin", true);
        // Uses the same preconditions as autoLogin, but without the time limit: auto login must be
        // enabled, a token must be stored, and a MAC address must be readable. The token is then
        // refreshed over the network instead.
        if (isAutoLogin && !TextUtils.isEmpty(token)) {
            if (!TextUtils.isEmpty(macCurrent)) {
                LoginApi.getInstance().refreshToken(context, new LoginByTokenCallback(this, context));
            } else {
                BuglyLog.e("loginByTokenFail", "macRemote,macCurrent不一致");
                // Failures here report to TFPartyClient with a null token instead of opening the
                // login screen.
                TFPartyClient.getInstance().notifyActionResult(null, TFPartyClient.ActionType.autologin, false);
            }
        } else {
            BuglyLog.e("loginByTokenFail", "token为空");
            TFPartyClient.getInstance().notifyActionResult(null, TFPartyClient.ActionType.autologin, false);
        }
    }

    /**
     * 注册
     *
     * @param context
     * @param userName
     * @param checkCode
     * @param deviceCode
     */
    public void registerByCode(Context context, String userName, String checkCode, String deviceCode, ResponseCallback listener) {
        String identity = "";
        String smsCode = "";
        // Empty identity and SMS code are sent along with the check code, and RegisterCallback
        // parses the reply.
        partyService.loginAppWithCaptcha(context, userName, checkCode, identity, smsCode, deviceCode, new RegisterCallback(this, listener));
    }


    /**
     * 引导页登录流程
     *
     * @param context
     */
    public void navigateToLogin(Context context) {
        // The two trade products call restartPartyLogin; all other products call startPartyLogin.
        if (AppConfig.currentProduct == TFPartyClient.Product.TRADEDRIVER || AppConfig.currentProduct == TFPartyClient.Product.TRADEOWNER) {
            TFPartyClient.getInstance().restartPartyLogin(context);
        } else {
            TFPartyClient.getInstance().startPartyLogin(context);
        }
    }


    /**
     * 保存登录信息
     *
     * @param context
     * @param response
     * @param account
     */
    public void saveLoginInfo(Context context, LoginResponse response, String account, String password, String partyType, boolean isFinish) {
        LoginEntity entity = response.getData();
        String partyid = entity.getPartyid();
        // Must be read before the partyId preference is overwritten below, or the account-change
        // comparison would always match.
        String oldPartyId = PartyPrefs.getPartyId();
        String token = entity.getApp_stoken();
        String partytype = entity.getPartytype();
        String mobilenumber = entity.getMobilenumber();
        String operatorid = entity.getOperatorid();
        String operator = entity.getOperator();
        String partyname = entity.getPartyname();
        String realname = entity.getRealname();
        String accountNumber = entity.getAccountNumber();
        String tradetype = entity.getTradetype();
        String mobilenumberisactive = entity.getMobilenumberisactive();
        // Nothing is saved and no activities are finished unless operator id, party id and party
        // name are all non-empty.
        if (!TextUtils.isEmpty(operatorid) && !TextUtils.isEmpty(partyid) && !TextUtils.isEmpty(partyname)) {
            // realname and mobilenumberisactive are stored as plain text. realname is skipped only
            // when null, so an empty string still overwrites it.
            if (realname != null) {
                SharedPrefs.put("realname", realname);
            }
            SharedPrefs.put("partyname", CryptoUtils.encrypt(partyname, "tradeDriver"));//用户名称
            SharedPrefs.put("operator", CryptoUtils.encrypt(operator, "tradeDriver"));//用户名
            SharedPrefs.put("mobilenumberisactive", mobilenumberisactive);
            SharedPrefs.put("operatorId", CryptoUtils.encrypt(operatorid, "tradeDriver"));//操作员id
            SharedPrefs.put("partyId", CryptoUtils.encrypt(partyid, "tradeDriver"));
            SharedPrefs.put("partyType", CryptoUtils.encrypt(partytype, "tradeDriver"));
            SharedPrefs.put("mobileNumber", CryptoUtils.encrypt(mobilenumber, "tradeDriver"));
            SharedPrefs.put("token", CryptoUtils.encrypt(token, "tradeDriver"));
            SharedPrefs.put("accountNumber", CryptoUtils.encrypt(accountNumber, "tradeDriver"));
            SharedPrefs.put("tradetype", CryptoUtils.encrypt(tradetype, "tradeDriver"));
            // Timestamp that autoLogin compares against its 15-day limit.
            SharedPrefs.put("loginTime", Long.valueOf(System.currentTimeMillis()));
            SharedPrefs.put("isRegister", false);
            SharedPrefs.put("autoLogin", true);
            //当前账号与上次账号不一致，保存账号时清空缓存密码
            if (!partyid.equals(oldPartyId)) {
                SharedPrefs.put("userMd5Password", null);
                SharedPrefs.put("userName", null);
                SharedPrefs.put("userPassword", null);
            }
            // With an empty password the previous hash is kept, unless the account changed above.
            if (!TextUtils.isEmpty(password)) {
                SharedPrefs.put("userMd5Password", Md5Utils.md5(password));
            }
            if (!TextUtils.isEmpty(password)) {
                String level = AppUtil.getPasswordStrengthText(password);
                SharedPrefs.put("level", level);
            }
            // Written last, so these values replace the nulls put above when the account changed.
            HashMap<String, Object> prefMap = new HashMap<>();
            prefMap.put("userName", CryptoUtils.encrypt(account, "tradeDriver"));
            prefMap.put("userPassword", CryptoUtils.encrypt(password, "tradeDriver"));
            SharedPrefs.putAll(prefMap);

            // Activities on the stack are finished only when the caller asks for it and the
            // context is an Activity.
            if (isFinish && context != null && context instanceof Activity) {
                ActivityStack.getInstance().finishAll();
            }
        }
    }


    /**
     * 保存登录信息
     *
     * @param response
     */
    public void saveLoginState(LoginResponse response) {
        // The token is written before the identity check, so it is replaced even when the fields
        // below are incomplete and nothing else is saved.
        String token = response.getData().getApp_stoken();
        SharedPrefs.put("token", CryptoUtils.encrypt(token, "tradeDriver"));
        //保存信息
        LoginEntity entity = response.getData();
        String partyid = entity.getPartyid();
        String partytype = entity.getPartytype();
        String mobilenumber = entity.getMobilenumber();
        String operatorid = entity.getOperatorid();
        String operator = entity.getOperator();
        String accountNumber = entity.getAccountNumber();
        String partyname = entity.getPartyname();
        String tradetype = entity.getTradetype();
        String realname = entity.getRealname();
        String mobilenumberisactive = entity.getMobilenumberisactive();
        // Uses the same guard and fields as saveLoginInfo, but has no account, password or
        // previous-party handling and finishes no activities.
        if (!TextUtils.isEmpty(operatorid) && !TextUtils.isEmpty(partyid) && !TextUtils.isEmpty(partyname)) {
            if (realname != null) {
                SharedPrefs.put("realname", realname);
            }
            SharedPrefs.put("partyname", CryptoUtils.encrypt(partyname, "tradeDriver"));//用户名称
            SharedPrefs.put("operator", CryptoUtils.encrypt(operator, "tradeDriver"));//用户名
            SharedPrefs.put("mobilenumberisactive", mobilenumberisactive);
            SharedPrefs.put("operatorId", CryptoUtils.encrypt(operatorid, "tradeDriver"));//操作员id
            SharedPrefs.put("partyId", CryptoUtils.encrypt(partyid, "tradeDriver"));
            SharedPrefs.put("partyType", CryptoUtils.encrypt(partytype, "tradeDriver"));
            SharedPrefs.put("mobileNumber", CryptoUtils.encrypt(mobilenumber, "tradeDriver"));
            SharedPrefs.put("accountNumber", CryptoUtils.encrypt(accountNumber, "tradeDriver"));
            SharedPrefs.put("tradetype", CryptoUtils.encrypt(tradetype, "tradeDriver"));
            SharedPrefs.put("loginTime", Long.valueOf(System.currentTimeMillis()));
            SharedPrefs.put("isRegister", false);
            SharedPrefs.put("autoLogin", true);
            SharedPrefs.put("loginTime", Long.valueOf(System.currentTimeMillis()));
        }
    }


    public void fetchConfig(Context context) {
        // Party info comes from PartyManager rather than LoginApi; PartyCertCallback handles the
        // reply.
        PartyManager.getInstance().fetchPartyInfo(context, new PartyCertCallback(this));
    }


    public void resetPassword(Context context, String userName, String password, String captchaId, String photoCaptcha, String voiceId) {
        String partyId = PartyPrefs.getPartyId();
        // captchaId, photoCaptcha and voiceId fill the places registerByCode uses for identity,
        // SMS code and device code. The stored party id and captchaId go to LoginViewCallback.
        partyService.loginAppWithCaptcha(context, userName, password, captchaId, photoCaptcha, voiceId, new LoginViewCallback(this, partyId, captchaId));
    }


    public void checkAccount(Context context, String userName, String userPass) {
        // CommonResultCallback3 handles the reply.
        partyService.sendProjectShortMessage(context, userName, userPass, new CommonResultCallback3(this));
    }


    public void bindAccount(Context context, String userName, String userPass) {
        // CommonErrorCallback handles the reply.
        partyService.sendProjectVoiceShortMessage(context, userName, userPass, new CommonErrorCallback(this));
    }


    public void queryPartyInfo(Context context, String userName) {
        // CommonResponseCallback reports to the view, so this needs a view-backed instance.
        partyService.getLoginPhotoCaptcha(context, userName, new CommonResponseCallback(this));
    }


    public void modifyPassword(Context context, String userName, String message) {
        // ViewResultCallback passes the raw reply to the view.
        partyService.validProjectShortMessage(context, userName, message, new ViewResultCallback(this));
    }


    public void updateMobile(Context context, String userName, String message) {
        // CodeErrorCallback reports to the view, splitting failures by server code.
        partyService.validLoginPhotoCaptcha(context, userName, message, new CodeErrorCallback(this));
    }


    public void verifyIdentity(Context context, String userName, String message, String photoCaptcha) {
        // VerifyCodeLoginCallback stores userName as the phone of the returned party before
        // notifying the view.
        partyService.mobileLogin(context, userName, message, photoCaptcha, new VerifyCodeLoginCallback(this, userName));
    }


    public void submitRealname(Context context, String userName, String message) {
        // CodeRetryCallback reports to the view, treating three server failure codes as usable
        // replies.
        partyService.sendLoginShortMessage(context, userName, message, new CodeRetryCallback(this));
    }


    public void queryAuthStatus(Context context, String userName, String message) {
        // PartyCommonCallback reports to the view, treating three server failure codes as usable
        // replies.
        partyService.sendLoginVoiceShortMessage(context, userName, message, new PartyCommonCallback(this));
    }


    public void logoutParty(Context context, String userName) {
        // CommonResultCallback2 reports success or failure to the view.
        partyService.getMobileLoginPhotoCaptcha(context, userName, new CommonResultCallback2(this));
    }


    public void changeMobile(Context context, String userName, String message) {
        // PlainResultCallback passes the raw reply to the view.
        partyService.validLoginShortMessage(context, userName, message, new PlainResultCallback(this));
    }


    public void requestCaptcha(Context context, String userName, String message) {
        // ErrorHandlingCallback reports to the view, splitting failures by server code.
        partyService.validMobileLoginPhotoCaptcha(context, userName, message, new ErrorHandlingCallback(this));
    }
}
