/*
 * Keeps the wallet's process-wide state in statics and a lazily made singleton: the application
 * context, a weak reference to the current activity, the host's setting and listeners, and the
 * session set after the account check. start, or either init built on it, must run first, since it
 * stores the setting and context the other calls read. It then chains an account-status request
 * and a party-info request and posts the answer to the main thread. The open, pay and coupon
 * methods launch the wallet's pages from a given activity or the current one.
 */
package tf56.wallet.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import tf56.wallet.adapter.PacketAdapter;
import tf56.wallet.compat.WalletCompat;
import tf56.wallet.config.WalletPayloadConfig;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.CoupleDetailEntity;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.fragment.CouponTabFragment;
import tf56.wallet.ui.fragment.Deposite1Fragment;
import tf56.wallet.ui.fragment.PayFragment;
import tf56.wallet.ui.fragment.TradPwdFragment;
import tf56.wallet.ui.fragment.WalletMainFragment;

/**
 * The wallet's entry point for the host app: it takes the party login (TFWalletSetting), checks
 * the wallet account with it and then opens the wallet's pages (main page, recharge, pay, trade
 * password input, coupons).
 */
public class TFWallet {

    /** Result of init: success, result code, message. */
    public interface InitCallback {
        void onInitResult(boolean success, String code, String message);
    }

    /** The host's exit and cancel listener. */
    public interface WalletListener {
        void onExit();

        void onCancel();
    }

    /** Result of a payment: success, result ("cancel" when the user gave up), data. */
    public interface PayCallback {
        void onPayResult(boolean success, String result, String data);
    }

    /** Called when the user picks a coupon to use at a merchant. */
    public interface CouponListener {
        void onCouponPicked(Context context, CoupleDetailEntity entity);
    }

    public interface PayResultCallback extends PayCallback {
    }

    public interface StartCallback {
        void onFinished(boolean result, String code, String message);
    }

    public interface ResultCallback {
        void onResult(boolean success, String code, String result);
    }

    public interface EventListener {
        void onExit();

        void onCancel();
    }

    public interface AuthCallback {
        void onAuth();
    }

    /** Marks the caller of the payment QR code page. */
    public interface WalletCallback {
    }

    /**
     * Set by setWalletListener, which wraps the host's WalletListener in this form.
     */
    public static EventListener walletListener;
    /**
     * Set by setCouponListener; while it is null, showCouponDetail does nothing.
     */
    public static CouponListener coupleListener;
    public static AuthCallback authCallback;
    /** The login of the account the wallet is working for, set once the account check answered. */
    public static LoginResult session;
    /** UnionPay mode: "00" production, "01" test. */
    public static String unionPayMode = "00";

    private static TFWallet instance;
    private static Context appContext;
    /**
     * Weak, so a finished activity can still be collected; getCurrentActivity then returns null,
     * and open() and payOrder fall back to doing nothing or reporting cancel.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<Activity>(null);

    private TFWalletSetting setting;
    private boolean overlayShowing = false;

    /**
     * Made on first call; synchronized so two threads cannot each build an instance.
     */
    public static synchronized TFWallet getInstance() {
        if (instance == null) {
            instance = new TFWallet();
        }
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    public TFWalletSetting getSetting() {
        return setting;
    }

    /**
     * False until start has stored a setting.
     */
    public boolean isDebug() {
        return setting != null && setting.isDebug();
    }

    public WalletCompat getCompat() {
        return WalletCompat.getInstance();
    }

    public WalletCompat getUtils() {
        return WalletCompat.getInstance();
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<Activity>(activity);
    }

    public boolean isOverlayShowing() {
        return overlayShowing;
    }

    public void setOverlayShowing(boolean showing) {
        overlayShowing = showing;
    }

    /** Whether the device has a fingerprint reader. */
    public boolean hasFingerprint() {
        // False before start has set the application context.
        return appContext != null
                && appContext.getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT);
    }

    /** Whether the secure password keyboard has a licence key for this app and environment. */
    public boolean isSecureInput() {
        // Looks up the payload by the debug flag and app id; false when there is no setting or the
        // payload is empty.
        return setting != null && WalletPayloadConfig.selectPayload(isDebug(), setting.getAppId()).length() > 0;
    }

    /**
     * Stores the setting, then checks the wallet account of its login and, for an account that
     * passes, asks whether its phone is bound; the callback gets the account check's answer on
     * the main thread.
     */
    public static void start(Activity activity, TFWalletSetting walletSetting, final StartCallback callback) {
        // The context, current activity and setting are stored before any request, so getContext,
        // getCurrentActivity and getSetting already answer for the new login while the requests
        // run.
        appContext = activity.getApplicationContext();
        WalletContextHolder.setContext(appContext);
        setCurrentActivity(activity);
        getInstance().setting = walletSetting;
        // A debug setting switches UnionPay to test mode "01"; any other setting uses "00".
        unionPayMode = walletSetting.isDebug() ? "01" : "00";
        getInstance().getCompat().initStorage(appContext);
        TFWalletAction.saveSettings(walletSetting, walletSetting.getChanelName());
        // Cleared so the previous login does not remain the session while the new account is
        // checked; it is set again only when the check passes.
        session = null;
        // The setting's login must not be null, or this line throws before any request is sent.
        WalletEntity.setPartyId(walletSetting.getLoginResult().getPartyId());
        WalletEntity.getInstance().setLoginResult(walletSetting.getLoginResult());
        final LoginResult login = walletSetting.getLoginResult();
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_CheckAccountStatus);
        TFWalletAction.getInstance().sendRequest(request, new TFWalletAction.ResponseCallback() {
            @Override
            public void onResponse(TFWalletAction.ActionResponse resp) {
                final BaseResult result = new BaseResult(resp.getBody());
                // One Runnable carries the account check's answer on both the failing and the
                // passing path, so the callback always sees the check's result and never the party
                // query's.
                final Runnable answer = new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFinished(result.getResult(), result.getCode(), result.getMsg());
                        }
                    }
                };
                // A failed check answers at once and skips the party query, leaving session null.
                if (!result.getResult()) {
                    new Handler(Looper.getMainLooper()).post(answer);
                    return;
                }
                session = login;
                TFWalletAction.ActionRequest partyQuery = new TFWalletAction.ActionRequest();
                partyQuery.setType(TFWalletAction.ActionType.ACTION_PartyBaseInfoQuery);
                // The party-info reply is not read here; it only holds the answer back until that
                // query has returned.
                TFWalletAction.getInstance().sendRequest(partyQuery, new TFWalletAction.ResponseCallback() {
                    @Override
                    public void onResponse(TFWalletAction.ActionResponse party) {
                        // Posting to the main looper lets the callback touch views, whichever
                        // thread delivered the reply.
                        new Handler(Looper.getMainLooper()).post(answer);
                    }
                });
            }
        });
    }

    /**
     * Same as start; only the answer is handed to InitCallback's onInitResult instead.
     */
    public static void init(Activity activity, TFWalletSetting walletSetting, final InitCallback callback) {
        start(activity, walletSetting, new StartCallback() {
            @Override
            public void onFinished(boolean result, String code, String message) {
                if (callback != null) {
                    callback.onInitResult(result, code, message);
                }
            }
        });
    }

    /**
     * Checks the account, then hands the balance answer (its "data" holds usableamount) on, on the
     * main thread as start does.
     */
    public static void init(Activity activity, TFWalletSetting walletSetting, final ResultCallback callback) {
        start(activity, walletSetting, new StartCallback() {
            @Override
            public void onFinished(boolean result, String code, String message) {
                // A failed account check is passed on with its code and message, and no balance is
                // asked for.
                if (!result) {
                    if (callback != null) {
                        callback.onResult(false, code, message);
                    }
                    return;
                }
                TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
                request.setType(TFWalletAction.ActionType.Action_Balance);
                TFWalletAction.getInstance().sendRequest(request, new TFWalletAction.ResponseCallback() {
                    @Override
                    public void onResponse(final TFWalletAction.ActionResponse resp) {
                        final BaseResult balance = new BaseResult(resp.getBody());
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    // The whole response body goes out as the result, so the
                                    // caller reads the balance from its data itself.
                                    callback.onResult(balance.getResult(), balance.getCode(), resp.getBody());
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Replaces the token of the stored login and saves the settings again; before start there is
     * no setting and the call is ignored.
     */
    public static void setToken(String token) {
        TFWalletSetting walletSetting = getInstance().setting;
        if (walletSetting != null) {
            walletSetting.getLoginResult().app_token = token;
            TFWalletAction.saveSettings(walletSetting, walletSetting.getChanelName());
        }
    }

    /**
     * The images the host drew from the pay code the wallet broadcast (ACTION_QR_STRING): the bar
     * code and the square code files go back to the pay code page (ACTION_QR_BITMAP, "url" and
     * "url2").
     */
    public static void setUserInfo(String barCodeFile, String squareCodeFile) {
        // Nothing is sent before start has set the application context.
        if (appContext != null) {
            Intent intent = new Intent("com.etransfar.ACTION_QR_BITMAP");
            intent.putExtra("url", barCodeFile);
            intent.putExtra("url2", squareCodeFile);
            // A local broadcast only reaches receivers registered in this app's process.
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
        }
    }

    /** Opens the wallet's main page. */
    public static void open(Activity activity) {
        WalletMainActivity.launchForResult(activity, WalletMainFragment.class, null, 1003);
    }

    /**
     * Uses the remembered current activity; does nothing when none is set or it has been
     * collected.
     */
    public static void open() {
        Activity activity = getInstance().getCurrentActivity();
        if (activity != null) {
            open(activity);
        }
    }

    /** Opens the recharge page. */
    public static void openRecharge(Activity activity) {
        WalletMainActivity.launch(activity, Deposite1Fragment.class, null);
    }

    public static void showDepositeForResult(Activity activity, int requestCode) {
        WalletMainActivity.launchForResult(activity, Deposite1Fragment.class, new Bundle(), requestCode);
    }

    public static void showTradpwdInputForResult(Activity activity, int requestCode) {
        TradPwdFragment.launch(activity, "确定", new Bundle(), requestCode);
    }

    /**
     * The order number and extra travel in the bundle under the keys TAG_BusinessNumber and
     * TAG_BusinessRecordNumber; no callback is passed, so the caller gets no answer through this
     * method.
     */
    public static void payOrderForResult(Activity activity, String tfOrderNo, String extra, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("TAG_BusinessNumber", tfOrderNo);
        bundle.putString("TAG_BusinessRecordNumber", extra);
        PayFragment.openPayPage(activity, bundle, requestCode, null);
    }

    /** Pays an order from the current page; the callback gets the pay page's answer. */
    public static void payOrder(String tfOrderNo, String extra, final PayCallback callback) {
        Activity activity = getInstance().getCurrentActivity();
        // Without a current activity there is no page to open from, so the callback hears "cancel"
        // with empty data at once.
        if (activity == null) {
            if (callback != null) {
                callback.onPayResult(false, "cancel", "");
            }
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("TAG_BusinessNumber", tfOrderNo);
        bundle.putString("TAG_BusinessRecordNumber", extra);
        // Opened with request code 1001; the pay page's code is handed on as PayCallback's result
        // text.
        PayFragment.openPayPage(activity, bundle, 1001, new ResultCallback() {
            @Override
            public void onResult(boolean success, String code, String result) {
                if (callback != null) {
                    callback.onPayResult(success, code, result);
                }
            }
        });
    }

    public static void setCouponListener(CouponListener listener) {
        coupleListener = listener;
    }

    /** Hands the coupon the user picked to the host's coupon listener. */
    public static void showCouponDetail(Context context, CoupleDetailEntity detail) {
        if (coupleListener != null) {
            coupleListener.onCouponPicked(context, detail);
        }
    }

    public static void setWalletListener(final WalletListener listener) {
        // A null listener clears walletListener; otherwise each exit and cancel is forwarded to
        // the host's listener.
        walletListener = listener == null ? null : new EventListener() {
            @Override
            public void onExit() {
                listener.onExit();
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        };
    }

    /** Opens the coupon list of the given kind. */
    public static void openCoupons(Activity activity, PacketAdapter.CouponType type) {
        CouponTabFragment.start(activity, type);
    }

    /**
     * The host's login for the wallet account; app_token is package-visible so setToken can change
     * it in place.
     */
    public static class LoginResult implements Serializable {
        private String partyId;
        private String mobileNumber;
        String app_token;
        String realName;
        private String accountNumber;
        private String partyType;
        private String partyName;

        public LoginResult(String partyId, String mobileNumber, String appToken, String realName,
                String accountNumber, String partyType, String partyName) {
            this.partyId = partyId;
            this.mobileNumber = mobileNumber;
            this.app_token = appToken;
            this.realName = realName;
            this.accountNumber = accountNumber;
            this.partyType = partyType;
            this.partyName = partyName;
        }

        public String getPartyId() {
            return partyId;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        /** The mobile number with its middle four digits hidden: "138****5678". */
        public String getMobileNumberSecret() {
            // Only 11-character numbers are masked, and null or any other length comes back
            // unchanged; "13812345678" gives "138" + "****" + "5678".
            if (mobileNumber == null || mobileNumber.length() != 11) {
                return mobileNumber;
            }
            return mobileNumber.substring(0, 3) + "****" + mobileNumber.substring(7);
        }

        public String getApp_token() {
            return app_token;
        }

        public String getRealName() {
            return realName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getPartyType() {
            return partyType;
        }

        public String getPartyName() {
            return partyName;
        }
    }

    /**
     * Keys, app id, login and debug flag are fixed at construction; location and address can be
     * set later, while chanelName and backUrl have only getters in this class.
     */
    public static class TFWalletSetting implements Serializable {
        private String key;
        private String consumeKey;
        private String appId;
        private LoginResult loginResult;
        private boolean debug;
        /**
         * Boxed, so an unset position stays null rather than 0.
         */
        private Double latitude;
        private Double longtitude;
        private String addressDetail;
        private String chanelName;
        private String backUrl;

        public TFWalletSetting(String key, String consumeKey, String appId, LoginResult loginResult, boolean debug) {
            this.key = key;
            this.consumeKey = consumeKey;
            this.appId = appId;
            this.loginResult = loginResult;
            this.debug = debug;
        }

        public String getKey() {
            return key;
        }

        public String getConsumeKey() {
            return consumeKey;
        }

        public String getAppId() {
            return appId;
        }

        public LoginResult getLoginResult() {
            return loginResult;
        }

        public boolean isDebug() {
            return debug;
        }

        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public Double getLongtitude() {
            return longtitude;
        }

        public void setLongtitude(Double longtitude) {
            this.longtitude = longtitude;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public String getChanelName() {
            return chanelName;
        }

        public String getBackUrl() {
            return backUrl;
        }
    }
}
