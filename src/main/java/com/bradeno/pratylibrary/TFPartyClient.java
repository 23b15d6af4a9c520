/*
 * A single shared instance that the host sets up, gives listeners to and uses to open the
 * library's screens. Init, called from the Application, fills the static AppConfig values. Screens
 * report back through notifyActionResult, which sends each ActionType to the one listener stored
 * for that kind of action. Session work goes to PartyLoginManager and LoginApi, and certification
 * queries go to PartyManager2. Every screen opens through start, which adds NEW_TASK when the
 * context is not an Activity.
 */
package com.bradeno.pratylibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.LoginManager;
import com.bradeno.pratylibrary.api.LoginApi;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.iview.PartyViewCallback;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.presenter.PartyLoginManager;
import com.bradeno.pratylibrary.presenter.PartyManager2;
import com.bradeno.pratylibrary.ui.PartyLoginActivity;
import com.bradeno.pratylibrary.utils.ActivityStack;
import com.bradeno.pratylibrary.utils.PartyPrefs;

/**
 * 会员库入口：按产品初始化，打开登录、认证、账户等页面，并把各页面的结果（登录、注册、找回密码、
 * 修改密码、绑定/更换手机号）通知给宿主设置的监听。
 */
public class TFPartyClient {

    /**
     * 使用会员库的产品
     */
    public enum Product {
        /**
         * Stored in AppConfig.currentProduct by both init and configure, so whichever runs last
         * sets it.
         */
        TRADEDRIVER, TRADEOWNER, TRADEMERCHANT
    }

    /**
     * 通知宿主的操作类型
     */
    public enum ActionType {
        /**
         * notifyActionResult sends login, autologin and register to the login listener and each of
         * the other four to its own listener.
         */
        login, autologin, register, findpsw, modifyPassword, bindPhone, changePhone
    }

    /**
     * 登录（含自动登录、注册后登录）结果
     */
    public interface LoginListener {
        /**
         * Through notifyActionResult, message is whatever text the reporting screen passes;
         * loadPartyInfo passes the new app token on success or the error message on failure.
         */
        void onLoginResult(String message, boolean success);
    }

    public interface FindPasswordListener {
        void onResult(boolean success);
    }

    public interface ModifyPasswordListener {
        void onResult(boolean success, String message);
    }

    public interface BindPhoneListener {
        /**
         * phone is the message passed to notifyActionResult, or the stored mobile number when
         * checkBindPhone answers at once.
         */
        void onModifyResult(String phone, boolean success);
    }

    public interface ChangePhoneListener {
        void onChangeResult(String phone, boolean success);
    }

    public interface LogoutListener {
    }

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns
     * this one object.
     */
    private static final TFPartyClient INSTANCE = new TFPartyClient();

    /**
     * Each listener field keeps only the last value set, so a later setter call replaces the
     * earlier one; a null field means results of that type are dropped.
     */
    private LoginListener loginListener;
    private FindPasswordListener findPasswordListener;
    private ModifyPasswordListener modifyPasswordListener;
    private BindPhoneListener bindPhoneListener;
    private ChangePhoneListener changePhoneListener;

    private TFPartyClient() {
    }

    public static TFPartyClient getInstance() {
        return INSTANCE;
    }

    /**
     * Called once from the host's Application: the product the library serves, the screen
     * metrics its layouts use and the host's version and device values.
     */
    public static void init(Product product, Context context) {
        // These are static fields, so the values hold for the whole library until init or
        // configure changes them.
        AppConfig.currentProduct = product;
        AppConfig.getInstance().refreshScreenMetrics(context);
        AppConfig.versionName = AppUtil.getVersionName(context);
        AppConfig.deviceId = AppUtil.getDeviceId(context);
        AppConfig.imei = AppUtil.getImei(context);
    }

    public void configure(Product product, boolean debugMode) {
        // Overwrites the product that init stored; debugMode is set only here, never by init.
        AppConfig.currentProduct = product;
        AppConfig.debugMode = debugMode;
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setFindPasswordListener(FindPasswordListener findPasswordListener) {
        this.findPasswordListener = findPasswordListener;
    }

    public void setModifyPasswordListener(ModifyPasswordListener modifyPasswordListener) {
        this.modifyPasswordListener = modifyPasswordListener;
    }

    /**
     * Hands a screen's result to the listener the host set for that kind of action. Login,
     * auto-login and register (which ends logged in) go to the login listener.
     */
    public void notifyActionResult(String message, ActionType type, boolean success) {
        // Types with no matching branch do nothing, and a null listener drops the result without
        // error.
        if (type == ActionType.login || type == ActionType.autologin || type == ActionType.register) {
            if (loginListener != null) {
                loginListener.onLoginResult(message, success);
            }
        } else if (type == ActionType.findpsw) {
            if (findPasswordListener != null) {
                findPasswordListener.onResult(success);
            }
        } else if (type == ActionType.modifyPassword) {
            if (modifyPasswordListener != null) {
                modifyPasswordListener.onResult(success, message);
            }
        } else if (type == ActionType.bindPhone) {
            if (bindPhoneListener != null) {
                bindPhoneListener.onModifyResult(message, success);
            }
        } else if (type == ActionType.changePhone) {
            if (changePhoneListener != null) {
                changePhoneListener.onChangeResult(message, success);
            }
        }
    }

    public void startPartyLogin(Context context) {
        start(context, new Intent(context, PartyLoginActivity.class));
    }

    /**
     * Closes the library's open screens and shows the login screen again.
     */
    public void restartPartyLogin(Context context) {
        // finishAll closes the screens that ActivityStack tracks before the new login screen
        // starts, and CLEAR_TOP brings an existing login screen in the task to the top, removing
        // any screens above it.
        ActivityStack.getInstance().finishAll();
        Intent intent = new Intent(context, PartyLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        start(context, intent);
    }

    /**
     * Refreshes the session with the stored token; the result reaches listener (auto-login).
     */
    public void reloginWithListener(Context context, LoginListener listener) {
        // The listener becomes the shared login listener, so it also receives later login and
        // register results until it is replaced.
        setLoginListener(listener);
        PartyLoginManager.getInstance().loginByToken(context);
    }

    /**
     * Renews the session with the stored token, stores the party's data and reports to listener
     * alone (the host's login listener is left as it is).
     */
    public void loadPartyInfo(Context context, LoginListener listener) {
        // The callback keeps context because fetchConfig needs it after the token comes back.
        LoginApi.getInstance().refreshToken(context, new PartyInfoLoadCallback(context, listener));
    }

    public void refreshPartyInfo(Context context, LoginListener listener) {
        // Delegates unchanged to loadPartyInfo.
        loadPartyInfo(context, listener);
    }

    public void request(Context context, LoginListener listener) {
        // Delegates unchanged to loadPartyInfo, with the same listener handling.
        loadPartyInfo(context, listener);
    }

    /**
     * Ends the session: the stored token is dropped and auto-login turned off. The account names
     * stay, so the login screen offers them again and can tell a change of account.
     */
    public void logout() {
        LoginManager.getInstance().clearLogin();
    }

    public void startForgetPassword(Context context) {
        // screen builds the intent from a class name string, so renaming the activity in the ui
        // package breaks this only at run time.
        start(context, screen(context, "ForgetPasswordActivity"));
    }

    public void startCertInfoMain(Context context) {
        start(context, screen(context, "CertInfoMainActivity"));
    }

    public static void startCertInfoMainStatic(Context context) {
        INSTANCE.startCertInfoMain(context);
    }

    /**
     * Opens the identity certification form with the stored certification state.
     */
    public void startCertInfoAdd(Context context) {
        Intent intent = screen(context, "CertInfoAddActivity");
        intent.putExtra("fragment", 33);
        // The certification state from PartyPrefs is passed as stored; isVehiclePending treats it
        // as possibly null.
        intent.putExtra("entity", PartyPrefs.getPartyAuthInfo());
        start(context, intent);
    }

    public void startCertInfoAddOwner(Context context) {
        start(context, screen(context, "CertOwnerMainActivity"));
    }

    /**
     * The web certification page.
     */
    public void startCertInfoAddLegacy(Context context) {
        start(context, screen(context, "UserCertificateActivity"));
    }

    public void startPartyMain(Context context, String permissionCount) {
        Intent intent = screen(context, "PartyMainActivity");
        // permissionCount is passed through unchanged as a String extra.
        intent.putExtra("permissionCount", permissionCount);
        start(context, intent);
    }

    public void startPartyTool(Context context) {
        start(context, screen(context, "PartyToolActivity"));
    }

    public void startShippingAddress(Context context) {
        start(context, screen(context, "ShippingAddressActivity"));
    }

    public void startAccountManage(Context context, LogoutListener logoutListener) {
        start(context, screen(context, "AccountManageActivity"));
    }

    public void startBindPhone(Context context, BindPhoneListener listener) {
        // Stored before the screen starts so that the screen's bindPhone result, sent through
        // notifyActionResult, reaches this listener.
        this.bindPhoneListener = listener;
        start(context, screen(context, "BindPhoneNumActivity"));
    }

    /**
     * Reports an already bound, active phone at once; otherwise asks the user to bind one.
     */
    public void checkBindPhone(Context context, BindPhoneListener listener) {
        String mobile = PartyPrefs.getMobileNumber();
        // A stored number counts only when the shared flag mobilenumberisactive is exactly "1"; a
        // missing flag reads as null and fails, so a stored number whose flag is "0" still opens
        // the dialog.
        if (!TextUtils.isEmpty(mobile) && "1".equals(SharedPrefs.getString("mobilenumberisactive", null))) {
            if (listener != null) {
                listener.onModifyResult(mobile, true);
            }
            // In this case the listener is called synchronously, before checkBindPhone returns,
            // and no dialog is shown.
            return;
        }
        // The listener goes only to the dialog; unlike startBindPhone, it is not stored in
        // bindPhoneListener.
        new com.bradeno.pratylibrary.view.BindPhoneDialog(context, listener).show();
    }

    public void startChangePhone(Context context, String showNumber, String phone, ChangePhoneListener listener) {
        // Stored before the screen starts so that the changePhone result, sent through
        // notifyActionResult, reaches this listener.
        this.changePhoneListener = listener;
        Intent intent = screen(context, "ChangePhoneNumActivity");
        intent.putExtra("mPhoneShowNum", showNumber);
        intent.putExtra("phoneNum", phone);
        start(context, intent);
    }

    /**
     * 查询认证（含车辆）信息
     */
    public void queryVehicleInfo(Context context, ResponseCallback callback) {
        PartyManager2.getInstance().loadAuthInfo(context, callback);
    }

    public void queryVehicleInfoSecondary(Context context, ResponseCallback callback) {
        PartyManager2.getInstance().loadAuthInfoByType(context, callback);
    }

    public void bindPartyView(Context context, PartyViewCallback callback) {
        PartyManager2.getInstance().loadCertInfo(context, callback);
    }

    /**
     * Whether the vehicle certification is waiting for review.
     */
    public boolean isVehiclePending() {
        PartyAuthInfoEntity authInfo = PartyPrefs.getPartyAuthInfo();
        // The status string is compared exactly, so a null entity, a null status or any other text
        // gives false.
        return authInfo != null && "审核中".equals(authInfo.getVehiclecardauthstatus());
    }

    /**
     * An intent for one of the library's screens, named as in its ui package.
     */
    private static Intent screen(Context context, String activityName) {
        // setClassName(Context, String) takes the package from the context, so "PartyMainActivity"
        // resolves to com.bradeno.pratylibrary.ui.PartyMainActivity inside the calling app's
        // package.
        return new Intent().setClassName(context, "com.bradeno.pratylibrary.ui." + activityName);
    }

    private void start(Context context, Intent intent) {
        // A non-Activity context, such as the Application, cannot start an activity in its own
        // task, so NEW_TASK is added; Activity contexts keep the current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
