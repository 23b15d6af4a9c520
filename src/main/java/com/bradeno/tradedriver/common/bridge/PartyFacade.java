/*
 * Static entry points that forward the app's account and certification actions to the
 * TFPartyClient singleton, and read or write flags in PartyPrefs. refreshTokenLegacy and
 * refreshTokenWith close the MQTT push session before relogin, and MineRefreshCallback or
 * DelegatingPartyCallback handles the result; refreshToken instead reloads party info and uses
 * TokenRefreshCallback. gotoMainDelayed and gotoMainPage leave the current screen for
 * MainActivity, either at once or through GotoMainTask on a Handler. Session observers are
 * attached to and removed from ActivityStack.
 */
package com.bradeno.tradedriver.common.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import com.business.api.MqttPushClient;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;
import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.iview.PartyViewCallback;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.ui.UserCertificateActivity;
import com.bradeno.pratylibrary.utils.ActivityStack;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.common.ui.MainActivity;

import java.util.Observer;

public class PartyFacade {

    /**
     * 打开认证主页( 退出登录接口 没有退出操作 要跳转到 认证主页)
     *
     * @param context
     */
    public static void openCertInfoMain(Context context) {
        TFPartyClient.getInstance().startCertInfoMain(context);
    }

    public static void startAuth(Context context) {
        // Opens the same screen that checkAndVerify chooses once nothing needs updating.
        TFPartyClient.getInstance().startCertInfoMainStatic(context);
    }

    /**
     * 打开认证页
     *
     * @param context
     */
    /**
     * 打开用户认证页
     */
    public static void openUserCertificate(Activity activity) {
        // Starts UserCertificateActivity with an explicit Intent instead of going through
        // TFPartyClient.
        activity.startActivity(new Intent(activity, UserCertificateActivity.class));
    }

    public static void openCertify(Context context) {
        TFPartyClient.getInstance().startCertInfoAdd(context);
    }


    /**
     * 打开认证详情页
     *
     * @param context
     */
    public static void openCenter(Context context) {
        TFPartyClient.getInstance().startCertInfoAddOwner(context);
    }

    /**
     * 检察并开始认证
     */
    public static void checkAndVerify(Context context) {
        // No stored auth info means certification never started, so the legacy add flow opens.
        if (PartyPrefs.getPartyAuthInfo() == null) {
            TFPartyClient.getInstance().startCertInfoAddLegacy(context);
        } else {
            PartyAuthInfoEntity authInfoEntity = PartyPrefs.getPartyAuthInfo();
            // The comparison is "1".equals(value), so a null flag counts as not needing an update.
            // For example, if only realpiccanupdate is "1", the legacy add flow opens; if all six
            // flags are "0" or null, the main screen opens.
            if ("1".equals(authInfoEntity.getIdcardpiccanupdate())
                    || "1".equals(authInfoEntity.getIdcardinfocanupdate())
                    || "1".equals(authInfoEntity.getDrivingcardinfocanupdate())
                    || "1".equals(authInfoEntity.getRealpiccanupdate())
                    || "1".equals(authInfoEntity.getVehiclecardpiccanupdate())
                    || "1".equals(authInfoEntity.getVehiclecardinfocanupdate())
                    ) {//只要有一种需要认证，都跳入认证界面，让用户重新操作
                TFPartyClient.getInstance().startCertInfoAddLegacy(context);
            } else {//走到这里代表身份证信息，行驶本，拍照都已经认证过了
                TFPartyClient.getInstance().startCertInfoMainStatic(context);
            }
        }
    }

    /**
     * 打开认证流程
     *
     * @param context
     */
    public static void openAuthFlow(Context context) {
        TFPartyClient.getInstance().startCertInfoAddLegacy(context);
    }

    public static void openPage(Context context, TFPartyClient.LoginListener callback) {
        // The result of loadPartyInfo goes to NoopPartyCallback and is discarded.
        TFPartyClient.getInstance().loadPartyInfo(context, new NoopPartyCallback());
    }

    /**
     * 请求认证
     *
     * @param context
     * @param listener
     */
    public static void requestAuth(Context context, TFPartyClient.BindPhoneListener listener) {
        TFPartyClient.getInstance().startBindPhone(context, listener);
    }

    /**
     * 请求认证
     *
     * @param context
     * @param listener
     */
    public static void requestCert(Context context, TFPartyClient.BindPhoneListener listener) {
        TFPartyClient.getInstance().checkBindPhone(context, listener);
    }

    /**
     * 通过版本号打开主页
     *
     * @param context
     * @param version 版本号 V1 ~ V5
     */
    public static void openByVersion(Context context, String version) {
        // An unmatched version, including null or lowercase "v1", leaves art empty, and that empty
        // value is still passed to startPartyMain.
        String art = "";
        if ("V1".equals(version)) {
            art = "5";
        } else if ("V2".equals(version)) {
            // V2 and V3 give the same value, "11". V4 gives "14".
            art = "11";
        } else if ("V3".equals(version)) {
            art = "11";
        } else if ("V4".equals(version)) {
            art = "14";
        } else if ("V5".equals(version)) {
            art = "16";
        }
        TFPartyClient.getInstance().startPartyMain(context, art);
    }


    /**
     * 调用认证 绑定手机号
     *
     * @param context 上下文
     */
    public static void requestAuthQuiet(Context context) {
        // A null listener means the bind-phone result reaches no caller.
        TFPartyClient.getInstance().startBindPhone(context, null);
    }

    /**
     * 打开工具页
     *
     * @param context 上下文
     */
    public static void openRecord(Context context) {
        TFPartyClient.getInstance().startPartyTool(context);
    }

    /**
     * 退出登录
     */
    public static void close() {
        // Delegates logout entirely to TFPartyClient; no push disconnect or pref change happens
        // here.
        TFPartyClient.getInstance().logout();
    }

    /**
     * 刷新token
     *
     * @param context
     */
    @Deprecated
    public static void refreshTokenLegacy(Context context) {
        // The push session is closed only when a session token exists, and always before relogin
        // starts.
        if (!TextUtils.isEmpty(AppSessionUtils.getToken())) {
            MqttPushClient.getInstance().disconnect();
        }
        // On success MineRefreshCallback calls SessionManager.loginPushClient(); a failure changes nothing.
        TFPartyClient.getInstance().reloginWithListener(context, new MineRefreshCallback());
    }

    /**
     * 刷新token
     *
     * @param context
     */
    public static void refreshTokenWith(Context context, TFPartyClient.LoginListener delegate) {
        // Same order as refreshTokenLegacy: the push session is disconnected only when a token is
        // non-empty, and before relogin starts.
        if (!TextUtils.isEmpty(AppSessionUtils.getToken())) {
            MqttPushClient.getInstance().disconnect();
        }
        // The delegate may be null; loginPushClient() still runs on success.
        TFPartyClient.getInstance().reloginWithListener(context, new DelegatingPartyCallback(delegate));
    }


    public static void openAuth(Context context) {
        TFPartyClient.getInstance().startForgetPassword(context);
    }

    public static void bindPartyView(Context context, PartyViewCallback callback) {
        TFPartyClient.getInstance().bindPartyView(context, callback);
    }

    /**
     * 获取token
     *
     * @return token
     */
    public static String getPartyToken() {
        // Returns the value PartyPrefs keeps as the mobile number.
        return PartyPrefs.getMobileNumber();
    }

    /**
     * 获取认证身份信息
     *
     * @return
     */
    public static PartyCertInfoEntity getCertInfo() {
        return PartyPrefs.getPartyCertInfo();
    }


    /**
     * 认证信息
     *
     * @return
     */
    public static PartyAuthInfoEntity getAuthInfo() {
        return PartyPrefs.getPartyAuthInfo();
    }

    /**
     * 查询车辆信息
     *
     * @param context  上下文
     * @param callback 回调
     */
    public static void requestPartyInfo(final Context context, ResponseCallback callback) {
        TFPartyClient.getInstance().queryVehicleInfo(context, callback);
    }

    public static void bindInfoCallback(Context context, ResponseCallback callback) {
        TFPartyClient.getInstance().queryVehicleInfoSecondary(context, callback);
    }

    public static void requestUpdate(final Context context, TFPartyClient.LogoutListener logoutListener) {
        TFPartyClient.getInstance().startAccountManage(context, logoutListener);
    }

    public static void registerListener(TFPartyClient.FindPasswordListener listener) {
        TFPartyClient.getInstance().setFindPasswordListener(listener);
    }

    public static boolean isAuthed() {
        // Reads the guide-auth-finished flag that setAuthed writes.
        return PartyPrefs.isGuideAuthFinished();
    }

    public static void setAuthed(boolean isAuth) {
        PartyPrefs.setGuideAuthFinished(isAuth);
    }

    public static boolean hasPendingUpdate() {
        // Reads the new-register flag that setPendingUpdate writes.
        return PartyPrefs.isNewRegister();
    }

    public static void setPendingUpdate(boolean needUpdate) {
        PartyPrefs.setNewRegister(needUpdate);
    }

    public static void addSessionObserver(Observer observer) {
        // To detach it later, pass the same Observer instance to removeSessionObserver.
        ActivityStack.getInstance().addObserver(observer);
    }

    public static void removeSessionObserver(Observer observer) {
        ActivityStack.getInstance().deleteObserver(observer);
    }

    public static boolean isPartyReady() {
        // Returns TFPartyClient's isVehiclePending result as is.
        return TFPartyClient.getInstance().isVehiclePending();
    }

    /**
     * 跳转主页
     *
     * @param delayMillis
     */
    public static void gotoMainDelayed(Activity activity, Handler handler, int delayMillis) {
        // A zero or negative delay opens MainActivity at once on the calling thread, and handler
        // is then not used. A positive delay, for example 1500, posts GotoMainTask, which runs
        // about 1.5 s later on the handler's thread and keeps the Activity referenced until then.
        if (delayMillis <= 0) {
            gotoMainPage(activity);
        } else {
            handler.postDelayed(new GotoMainTask(activity), delayMillis);
        }
    }

    static void gotoMainPage(Activity activity) {
        // Clears this window's fullscreen flag before MainActivity starts.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Reuses the launching Intent, so its extras, data and action reach MainActivity; only
        // when there is none does a fresh Intent get built.
        Intent intent = activity.getIntent();
        if (null == intent) {
            intent = new Intent(activity, MainActivity.class);
        } else {
            intent.setClass(activity, MainActivity.class);
        }
        if (activity.getIntent() != null) {
            if (activity.getIntent().getData() != null) {
                intent.setData(activity.getIntent().getData());
            }

            if (activity.getIntent().getAction() != null) {
                intent.setAction(activity.getIntent().getAction());
            }
        }
        activity.startActivity(intent);
        // Finishing after the start takes this screen off the back stack, so Back from
        // MainActivity does not return here.
        activity.finish();
    }

    /**
     * 更改地址
     *
     * @param context
     */
    public static void resetParty(Context context) {
        // Opens TFPartyClient's shipping-address screen.
        TFPartyClient.getInstance().startShippingAddress(context);
    }

    public static void refreshToken(final Context context) {
        // Unlike the refreshTokenWith path, this one does not disconnect the push client. On
        // success, TokenRefreshCallback records the time of the refresh.
        TFPartyClient.getInstance().loadPartyInfo(context, new TokenRefreshCallback());
    }
}
