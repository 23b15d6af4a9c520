/*
 * Connects the app to the TFWallet SDK. The dialog-showing entry points follow one order: reset
 * cancelled, create a LoadingDialogHelper held strongly in heldDialog and weakly in dialogRef, and
 * return early on a null activity. Each then shows the dialog or posts a task to the UI thread,
 * and calls TFWallet.init with settings from buildWalletSetting plus a callback object carrying
 * the requested action. cancelled, dialogRef and heldDialog are shared, so each call replaces the
 * previous call's dialog and flag. WalletServiceImpl, registered in the OSGi system bundle
 * context, repeats this pattern with its own static dialog and flag.
 */
package com.bradeno.tradedriver.common.bridge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bradeno.authlib.AuthClient;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.interf.IWalletService;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.common.config.AppConfig;
import com.bradeno.view.LoadingDialogHelper;

import java.lang.ref.WeakReference;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apkplug.app.FrameworkFactory;

import tf56.wallet.adapter.PacketAdapter;
import tf56.wallet.api.TFWallet;
import tf56.wallet.entity.CoupleDetailEntity;

public class WalletHelper {
    /**
     * Value of the serviceName property attached to the OSGi registration.
     */
    private static final String serviceName = "wallet_service";

    /**
     * Registers one new WalletServiceImpl under the IWalletService interface name. Any failure,
     * such as the framework not being available, is printed and swallowed, leaving the service
     * unregistered. Each call registers another instance.
     */
    public static void registerWalletService() {
        IWalletService service = new WalletServiceImpl();
        // Double-brace initialisation: an anonymous Hashtable subclass whose initialiser adds the
        // single property.
        Dictionary<String, String> dictionary = new Hashtable<String, String>() {
            {
                put("serviceName", serviceName);
            }
        };
        try {
            FrameworkFactory.getInstance().getFrame().getSystemBundleContext()
                    .registerService(IWalletService.class.getName(), service, dictionary);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * IWalletService implementation that initialises TFWallet before a request when needed. While
     * initialized is false, a request goes through initWallet with a callback object holding the
     * request's arguments; otherwise it calls TFWallet directly.
     */
    static class WalletServiceImpl implements IWalletService {
        /**
         * Static, so every instance shares the dialog and cancel flag of the latest initWallet
         * call.
         */
        static WeakReference<LoadingDialogHelper> serviceDialogRef = null;
        // Keeps the latest initWallet dialog reachable until the next call replaces it.
        private static LoadingDialogHelper serviceDialog = null;
        /**
         * Set by the dialog's cancel action and reset at the start of each initWallet.
         */
        static AtomicBoolean serviceCancelled = new AtomicBoolean(false);

        private WalletServiceImpl() {
        }

        /**
         * The dialog and flag are reset before the null check, so even a null activity replaces
         * the previous dialog. A null activity then returns without calling TFWallet.init, so
         * callback is never called. Otherwise the result reaches callback through
         * WalletInitResultCallback.
         */
        @Override
        public void initWallet(Activity activity, WalletInitCallback callback) {
            // The dialog is read through a WeakReference; serviceDialog keeps it reachable until
            // the next call.
            serviceDialog = new LoadingDialogHelper();
            serviceDialogRef = new WeakReference<LoadingDialogHelper>(serviceDialog);
            serviceCancelled.set(false);
            if (activity == null) {
                return;
            }
            // Normally non-null, since serviceDialog still holds it; the check covers a cleared
            // reference.
            LoadingDialogHelper dialog = serviceDialogRef.get();
            if (dialog != null) {
                dialog.showCancellable(activity, "处理中...",
                        new LoadingDialogHelper.LoadingCancelCallback() {
                            @Override
                            public void onCancelled() {
                                // 设置取消标志
                                serviceCancelled.set(true);
                            }
                        });
            }

            TFWallet.init(activity, buildWalletSetting(),
                    new WalletInitResultCallback(this, activity, callback));
        }

        // 初始化完成，执行支付
        @Override
        public void payOrderForResult(Activity activity, String tfOrderNo, String extra,
                int requestCode) {
            // When not initialized, the order number, extra and request code travel inside
            // WalletInitAndPayCallback. When initialized but activity is null, nothing happens.
            if (!initialized) {
                initWallet(activity,
                        new WalletInitAndPayCallback(this, activity, tfOrderNo, extra, requestCode));
            } else if (activity != null) {
                TFWallet.payOrderForResult(activity, tfOrderNo, extra, requestCode);
            }
        }

        /**
         * Read by the request methods to choose between initialising first and calling TFWallet
         * directly.
         */
        boolean initialized = false;
        // 初始化完成，不执行其它操作
        @Override
        public void startWallet(Activity activity) {
            // When initialized, TFWallet.open() is called without using activity, so a null
            // activity is not checked on this path.
            if (!initialized) {
                initWallet(activity, new WalletInitCompleteCallback(this));
            } else {
                TFWallet.open();
            }
        }

        // 初始化完成，执行输入密码
        @Override
        public void showTradpwdInputForResult(Activity activity, int requestCode) {
            if (!initialized) {
                initWallet(activity,
                        new WalletInitAndOpenCallback(this, activity, requestCode));
            } else if (activity != null) {
                TFWallet.showTradpwdInputForResult(activity, requestCode);
            }
        }

        // 初始化后，执行绑定银行卡
        @Override
        public void showDepositeForResult(Activity activity, int requestCode) {
            // Unlike the other requests, this always initialises first, whatever initialized
            // holds.
            initWallet(activity, new WalletInitAndBindCallback(this, activity, requestCode));
        }

    } // WalletServiceImpl

    /**
     * Receives the usable balance string from queryBalance, or null on any failure.
     */
    public interface BalanceCallback {
        void onResult(String balance);
    }

    /**
     * Shared by the static entry points; the latest call's dialog wins, and WalletProgressRunnable
     * reads whatever is here when it runs.
     */
    static WeakReference<LoadingDialogHelper> dialogRef = null;
    /**
     * Set when the user cancels a loading dialog, and reset at the start of each dialog-showing
     * entry point.
     */
    static AtomicBoolean cancelled = new AtomicBoolean(false);
    // Keeps the latest call's dialog reachable until the next call replaces it.
    private static LoadingDialogHelper heldDialog = null;

    /**
     * Null context is ignored; otherwise the party's certification main page opens through
     * PartyFacade.
     */
    public static void openCertInfoMain(Context context) {
        if (context == null) {
            return;
        }
        PartyFacade.openCertInfoMain(context);
    }

    /**
     * The flag and dialog are reset even when context is null, and a null context then returns
     * without touching TFWallet. ShowPaymentDialogTask is queued on the UI thread before init
     * starts. The order id, extra and result callback are handed to WalletParamCallback, which
     * TFWallet.init receives as its callback.
     */
    public static void payOrder(Activity context, String partyOrderId, String extra,
            TFWallet.PayResultCallback resultCallback) {
        cancelled.set(false);
        heldDialog = new LoadingDialogHelper();
        dialogRef = new WeakReference<LoadingDialogHelper>(heldDialog);
        if (context == null) {
            return;
        }

        context.runOnUiThread(new ShowPaymentDialogTask(context));
        TFWallet.init(context, buildWalletSetting(),
                new WalletParamCallback(context, partyOrderId, extra, resultCallback));
    }

    /**
     * Unlike the other entry points, this shows the dialog directly on the calling thread instead
     * of posting it through runOnUiThread.
     */
    public static void openWallet(Activity context) {
        dialogRef = new WeakReference<LoadingDialogHelper>(heldDialog = new LoadingDialogHelper());

        cancelled.set(false);
        if (context == null) {
            return;
        }

        // Read back through the weak reference; heldDialog keeps it reachable, so this is normally
        // non-null.
        LoadingDialogHelper dialog = dialogRef.get();
        if (dialog != null) {
            dialog.showCancellable(context, "处理中...",
                    new LoadingDialogHelper.LoadingCancelCallback() {
                        @Override
                        public void onCancelled() {
                            // 设置取消标志
                            cancelled.set(true);
                        }
                    });
        }

        TFWallet.init(context, buildWalletSetting(), new WalletRefreshCallback(context));
    }

    public static void showTradpwdInput(Activity context) {
        // Same as showTradpwdInputForResult with request code -1.
        showTradpwdInputForResult(context, -1);
    }

    /**
     * Follows the payOrder order: flag, dialog, null check, ShowLoadingTask on the UI thread, then
     * TFWallet.init with WalletIntCallback holding requestCode.
     */
    public static void showTradpwdInputForResult(Activity context, int requestCode) {
        cancelled.set(false);
        dialogRef = new WeakReference<LoadingDialogHelper>(heldDialog = new LoadingDialogHelper());

        if (context == null) {
            return;
        }

        context.runOnUiThread(new ShowLoadingTask(context));
        TFWallet.init(context, buildWalletSetting(), new WalletIntCallback(context, requestCode));
    }

    /**
     * Same order as the other entry points, with ShowWalletDialogTask on the UI thread and
     * WalletBindCallback receiving the init result.
     */
    public static void openDeposit(Activity context) {
        cancelled.set(false);
        dialogRef = new WeakReference<LoadingDialogHelper>(heldDialog = new LoadingDialogHelper());
        if (context == null) {
            return;
        }
        context.runOnUiThread(new ShowWalletDialogTask(context));
        TFWallet.init(context, buildWalletSetting(), new WalletBindCallback(context));
    }

    /**
     * The posted WalletProgressRunnable reads dialogRef only when it runs, so it shows the dialog
     * created here unless a later call has already replaced it.
     */
    public static void openRecharge(Activity context) {
        cancelled.set(false);
        dialogRef = new WeakReference<LoadingDialogHelper>(heldDialog = new LoadingDialogHelper());
        if (context == null) {
            return;
        }
        context.runOnUiThread(new WalletProgressRunnable(context));
        TFWallet.init(context, buildWalletSetting(), new WalletStartCallback(context));
    }

    /**
     * The coupon type is carried into the init result by CouponWalletCallback; ShowDialogTask is
     * queued on the UI thread first.
     */
    public static void openCoupons(Activity context, PacketAdapter.CouponType type) {
        cancelled.set(false);
        dialogRef = new WeakReference<LoadingDialogHelper>(heldDialog = new LoadingDialogHelper());

        if (context == null) {
            return;
        }
        context.runOnUiThread(new ShowDialogTask(context));
        TFWallet.init(context, buildWalletSetting(),
                new CouponWalletCallback(context, type));
    }

    /**
     * Needs a live, non-finishing Activity and a non-null couple; any other input returns
     * silently. The dialog here is local rather than the shared dialogRef, and is shown with no
     * cancel callback. The dialog, activity and couple go to CouponPayAuthCallback, which receives
     * the result of the asynchronous AuthClient.selectRightAsync call.
     */
    static void verifyCouple(Context context, CoupleDetailEntity couple) {
        if (context == null || !(context instanceof Activity) || ((Activity) context).isFinishing()
                || couple == null) {
            return;
        }
        Activity activity = (Activity) context;
        final LoadingDialogHelper dialogProxy = new LoadingDialogHelper();
        dialogProxy.show(activity, null);
        AuthClient
                .getInstance()
                .selectRightAsync(0, "580",
                    new CouponPayAuthCallback(activity, dialogProxy, couple));
    }

    /**
     * Builds a new TFWalletSetting from stored party preferences on each call. Location and
     * address are optional extras: a failure while reading either one is printed and only leaves
     * those fields unset.
     */
    private static TFWallet.TFWalletSetting buildWalletSetting() {
        String partyID = PartyPrefs.getPartyId();
        String mobileNumber = PartyPrefs.getMobileNumber();
        String token = PartyPrefs.getToken();
        String partyName = PartyPrefs.getRealName();
        String accountName = PartyPrefs.getAccountNumber();
        String accountType = PartyPrefs.getPartyType();
        String accountCode = PartyPrefs.getPartyName();
        // Null or empty preferences become "", since TextUtils.isEmpty is true for both. The order
        // of the arguments is party id, mobile, token, real name, account number, party type, then
        // party name.
        TFWallet.LoginResult loginResult = new TFWallet.LoginResult(
                TextUtils.isEmpty(partyID) ? "" : partyID,
                TextUtils.isEmpty(mobileNumber) ? "" : mobileNumber,
                TextUtils.isEmpty(token) ? "" : token,
                TextUtils.isEmpty(partyName) ? "" : partyName,
                TextUtils.isEmpty(accountName) ? "" : accountName,
                TextUtils.isEmpty(accountType) ? "" : accountType,
                TextUtils.isEmpty(accountCode) ? "" : accountCode);
        // App key, test mobile and debug flag come from the AppConfig in the common.config
        // package, not from the bridge AppConfig of the same name.
        TFWallet.TFWalletSetting walletSetting = new TFWallet.TFWalletSetting(
                AppConfig.appKeyValue,
                AppConfig.testMobileValue,
                "1001002",
                loginResult,
                AppConfig.debugFlag);
        try {
            String lan_lon_str = SharedPrefs.getString("latLng", "");
            String lan = "";
            String lon = "";
            // Requires a '-' at index 1 or later, so a leading minus sign on its own does not
            // count as a separator.
            if (lan_lon_str != null && lan_lon_str.indexOf("-", 1) > 0) {
                // Splits only on a '-' that follows a digit, which keeps negative signs:
                // "30.25-120.16" gives 30.25 and 120.16, and "-30.25--120.16" gives -30.25 and
                // -120.16. "30.25-" yields one element, so arr[1] throws and the catch leaves both
                // coordinates unset.
                String[] arr = lan_lon_str.split("(?<=\\d)-");
                lan = arr[0];
                lon = arr[1];
                Double d_lan = Double.parseDouble(lan);
                Double d_lon = Double.parseDouble(lon);
                // Both coordinates are parsed before either is set, so they are set together or
                // not at all.
                walletSetting.setLatitude(d_lan);
                walletSetting.setLongtitude(d_lon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String gpsLocationAddressStreet = SharedPrefs.getString("gpsLocationAddressStreet",
                    "");
            // The default is "", so an empty address is still set.
            if (gpsLocationAddressStreet != null) {
                walletSetting.setAddressDetail(gpsLocationAddressStreet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return walletSetting;
    }

    public static void setWalletToken(String token) {
        TFWallet.setToken(token);
    }

    /**
     * A null realName or personId skips the call entirely; empty strings are passed on.
     */
    public static void setWalletUserInfo(Context context,String realName, String personId){
        if(realName==null||personId==null){
            return;
        }
        TFWallet.setUserInfo(realName, personId);
    }

    /**
     * The balance comes from the TFWallet.init result itself, parsed by BalanceResultListener. A
     * null activity means callback is never called.
     */
    public static void queryBalance(Activity activity, final BalanceCallback callback) {
        if (activity != null) {
            TFWallet.init(activity,
                    buildWalletSetting(),
                    new BalanceResultListener(callback));
        }
    }

}
