/*
 * Hosts wallet screens in one Activity, opened either with an action extra or with a fragment
 * class name. With an action, it builds a wallet setting from the intent extras and starts
 * TFWallet, and a callback chosen per action opens the next screen for result. finishOnResult then
 * makes onActivityResult hand that result back to the caller and close. With a fragment class, the
 * fragment is created by reflection and shown full-screen, half-screen or as a password overlay,
 * depending on its type. TFWallet's shared overlay flag tells later overlays whether a backdrop
 * already exists, and restoreWalletOnDestroy clears the flag when the activity that raised it goes
 * away.
 */
package tf56.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import java.io.Serializable;
import java.lang.reflect.Method;

import tf56.wallet.AppResources;
import tf56.wallet.api.TFWallet;
import tf56.wallet.common.HalfScreenPage;
import tf56.wallet.config.RequestCodes;
import tf56.wallet.ui.base.BaseActivity;
import tf56.wallet.ui.fragment.TradPwdFragment;

/**
 * 钱包Activity容器
 */
public class WalletMainActivity extends BaseActivity {
    /**
     * Read only when the fragment-class extra is absent; its values are the ACTION_ constants
     * below.
     */
    public static final String EXTRA_ACTION = "action";

    public static final String ACTION_MAIN = "main";
    public static final String ACTION_PAY = "pay";
    public static final String ACTION_PWD_INPUT = "pwdinput";
    public static final String ACTION_DEPOSIT = "deposit";

    /**
     * A fully qualified fragment class name; when present it takes priority over the action extra.
     */
    public static final String EXTRA_FRAGMENT_CLASS = "FragmentClass";
    public static final String EXTRA_ARGUMENT = "Argument";

    /**
     * Assigned by PayLauncher before the payment screen opens, and called from onActivityResult
     * for every result that carries data. It is not cleared in this class, so later results reach
     * it too.
     */
    ActivityResultCallback resultCallback;

    /**
     * Set only in the action branch. Results for request codes 1001, PWD_INPUT, 1004 and 1003 are
     * then copied back to the caller and the activity closes.
     */
    private boolean finishOnResult = false;

    /**
     * True only when this activity switched the overlay flag on from off, so onDestroy switches it
     * back off.
     */
    private boolean restoreWalletOnDestroy = false;

    TFWallet.EventListener eventListener = new WalletEventListener(this);

    @Override
    public void onCreate(Bundle bundle) {
        Fragment startFragment = null;

        String clsName = getIntent().getStringExtra(EXTRA_FRAGMENT_CLASS);
        if (TextUtils.isEmpty(clsName)) {
            String action = getIntent().getStringExtra(EXTRA_ACTION);
            // In the action branch, super.onCreate runs before any wallet start, and a missing or
            // unknown action finishes at once.
            super.onCreate(bundle);
            if (ACTION_MAIN.equals(action)) {
                // 钱包主页
                finishOnResult = true;
                // Each action builds a fresh setting from the extras, and the start method's
                // callback opens the screen whose result comes back through onActivityResult.
                startWallet(buildSettingFromIntent());
            } else if (ACTION_DEPOSIT.equals(action)) {
                // 充值
                finishOnResult = true;
                startWalletForDeposit(buildSettingFromIntent());
            } else if (ACTION_PAY.equals(action)) {
                // 支付
                finishOnResult = true;
                startWalletForPay(buildSettingFromIntent());
            } else if (ACTION_PWD_INPUT.equals(action)) {
                // 密码输入
                finishOnResult = true;
                startWalletForConfirm(buildSettingFromIntent());
            } else {
                finish();
            }
        } else {
            Bundle bundleFragment = getIntent().getBundleExtra(EXTRA_ARGUMENT);
            try {
                // The fragment is created only on first creation. After a state restore, the
                // fragment manager brings back its own fragments, so startFragment stays null.
                if (bundle == null) {
                    Class<?> cls = Class.forName(clsName);
                    // newInstance needs a public no-argument constructor; any failure to load or
                    // create the class is logged and the activity finishes.
                    startFragment = (Fragment) cls.newInstance();
                    if (bundleFragment != null) {
                        try {
                            // Arguments are set through reflection, and if that call fails the
                            // fragment starts without them.
                            Method method = cls.getMethod("setArguments", Bundle.class);
                            method.invoke(startFragment, bundleFragment);
                        } catch (Exception e) {
                            // 无需处理
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                finish();
                return;
            }

            super.onCreate(bundle);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (startFragment != null) {
                // A HalfScreenPage that is a TradPwdFragment uses the password overlay, any other
                // HalfScreenPage uses the half-screen layout, and every other fragment uses the
                // main layout.
                LayoutType type = LayoutType.LAYOUT_TYPE_Main;
                if (startFragment instanceof HalfScreenPage) {
                    if (startFragment instanceof TradPwdFragment) {
                        // 密码框
                        type = LayoutType.LAYOUT_TYPE_PWD;
                    } else {
                        type = LayoutType.LAYOUT_TYPE_HALF;
                    }
                } else {
                    type = LayoutType.LAYOUT_TYPE_Main;
                }

                switch (type) {
                    case LAYOUT_TYPE_PWD:
                        setTheme(AppResources.StyleResources.translucentTheme);
                        // If another wallet overlay is already showing, this one stays transparent
                        // so backdrops do not stack; otherwise it paints the fixed ARGB backdrop
                        // and takes ownership of resetting the flag.
                        if (TFWallet.getInstance().isOverlayShowing()) {
                            // 已有半透明遮罩时，底色设为透明
                            findViewById(android.R.id.content).setBackgroundColor(Color.TRANSPARENT);
                        } else {
                            findViewById(android.R.id.content).setBackgroundColor(Color.parseColor("#c02f2f2f"));
                            restoreWalletOnDestroy = true; // 销毁时恢复
                        }
                        // Set in both cases, so any overlay opened on top of this one stays
                        // transparent.
                        TFWallet.getInstance().setOverlayShowing(true);
                        try {
                            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
                            trans.add(android.R.id.content, startFragment, startFragment.getClass().getSimpleName())
                                    .commit();
                            // Runs the add immediately instead of on a later pass; any exception
                            // is only logged.
                            getSupportFragmentManager().executePendingTransactions();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case LAYOUT_TYPE_HALF:
                        setTheme(AppResources.StyleResources.translucentTheme);
                        // The half-screen layout supplies halfScreenRoot, whose backdrop is
                        // cleared when an overlay already exists, and fragmentContainer, which
                        // hosts the fragment.
                        setContentView(AppResources.LayoutResources.halfScreenLayout);
                        if (TFWallet.getInstance().isOverlayShowing()) {
                            // 已有半透明遮罩时，底色设为透明
                            findViewById(AppResources.IdResources.halfScreenRoot).setBackgroundColor(Color.TRANSPARENT);
                        } else {
                            restoreWalletOnDestroy = true; // 销毁时恢复
                        }
                        TFWallet.getInstance().setOverlayShowing(true);
                        try {
                            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
                            trans.add(AppResources.IdResources.fragmentContainer, startFragment, startFragment.getClass().getSimpleName())
                                    .commit();
                            getSupportFragmentManager().executePendingTransactions();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case LAYOUT_TYPE_Main:
                        // 主界面模式
                        TFWallet.getInstance().setOverlayShowing(false);
                        setTheme(AppResources.StyleResources.mainTheme);
                        try {
                            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
                            trans.add(android.R.id.content, startFragment, startFragment.getClass().getSimpleName())
                                    .commit();
                            getSupportFragmentManager().executePendingTransactions();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } else if (bundle == null || TFWallet.getInstance().getSetting() == null) {
                finish(); // Fragment为空或进程重建后钱包未初始化则退回
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Before the window attaches, the translucent style is forced over the current theme for
        // every layout type.
        getTheme().applyStyle(AppResources.StyleResources.translucentTheme, true);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDestroy() {
        // Only the activity that raised the flag clears it, so closing an overlay stacked on
        // another leaves the flag on.
        super.onDestroy();
        if (restoreWalletOnDestroy) {
            TFWallet.getInstance().setOverlayShowing(false);
        }
    }

    /**
     * Every launch variant puts the fragment class name and the optional bundle into the intent
     * that onCreate reads back.
     */
    public static void launch(Activity activity, Class<? extends Fragment> fragmentClass, Bundle bundle) {
        Intent intent = new Intent(activity, WalletMainActivity.class);
        if (bundle != null) {
            intent.putExtra(EXTRA_ARGUMENT, bundle);
        }
        intent.putExtra(EXTRA_FRAGMENT_CLASS, fragmentClass.getName());
        activity.startActivity(intent);
    }


    public static void launchFromFragment(Fragment fragment, Class<? extends Fragment> fragmentClass, Bundle bundle) {
        // Does nothing when the fragment is detached; starting through the fragment routes any
        // result to it.
        if (fragment.getActivity() != null) {
            FragmentActivity activity = fragment.getActivity();
            Intent intent = new Intent(activity, WalletMainActivity.class);
            if (bundle != null) {
                intent.putExtra(EXTRA_ARGUMENT, bundle);
            }
            intent.putExtra(EXTRA_FRAGMENT_CLASS, fragmentClass.getName());
            fragment.startActivity(intent);
        }
    }

    /**
     * startForResult系列
     */
    public static void launchForResult(Activity activity, Class<? extends Fragment> fragmentClass, Bundle bundle, int requestCode) {
        // The result returns to the calling activity's onActivityResult under requestCode.
        Intent intent = new Intent(activity, WalletMainActivity.class);
        if (bundle != null) {
            intent.putExtra(EXTRA_ARGUMENT, bundle);
        }
        intent.putExtra(EXTRA_FRAGMENT_CLASS, fragmentClass.getName());
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as launchForResult, but started through the fragment so the fragment gets the result;
     * nothing happens if it is detached.
     */
    public static void launchFromFragmentForResult(Fragment fragment, Class<? extends Fragment> fragmentClass, Bundle bundle, int requestCode) {
        if (fragment.getActivity() != null) {
            FragmentActivity activity = fragment.getActivity();
            Intent intent = new Intent(activity, WalletMainActivity.class);
            if (bundle != null) {
                intent.putExtra(EXTRA_ARGUMENT, bundle);
            }
            intent.putExtra(EXTRA_FRAGMENT_CLASS, fragmentClass.getName());
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    public void startUnionPay(String payTn, String url, ActivityResultCallback callback) {
        // Runs PayLauncher through runTask, which registers callback before opening the payment
        // screen.
        runTask(new PayLauncher(this, callback, payTn));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The pay_result extra drives the messages. success and fail finish with a toast, and
        // cancel only shows a toast and keeps the activity open. Any other value shows nothing.
        // Matching ignores case, so SUCCESS also counts.
        if (data != null) {
            //支付控件返回字段
            Bundle bundle = data.getExtras();
            String result = bundle != null ? bundle.getString("pay_result") : null;
            if (!TextUtils.isEmpty(result)) {
                String msg = "";
                if (result.equalsIgnoreCase("success")) {
                    msg = "充值成功！";
                    finishWithToast(msg, true);
                } else if (result.equalsIgnoreCase("fail")) {
                    msg = "充值失败！";
                    finishWithToast(msg, false);
                } else if (result.equalsIgnoreCase("cancel")) {
                    msg = "您已取消了充值";
                    showToast(msg);
                }
            }

            // Runs for every result that carries data, not only payment results, and after any
            // finish requested above.
            if (resultCallback != null) {
                resultCallback.onResult(requestCode, resultCode, data);
            }
            // For these four codes the result and data go back to the caller, and the activity
            // closes with no transition animation; any other code leaves it open.
            if (finishOnResult) {
                if (requestCode == 1001) {
                    setResult(resultCode, data);
                    finish();
                    overridePendingTransition(0, 0);
                } else if (requestCode == RequestCodes.PWD_INPUT) {
                    setResult(resultCode, data);
                    finish();
                    overridePendingTransition(0, 0);
                } else if (requestCode == 1004) {
                    setResult(resultCode, data);
                    finish();
                    overridePendingTransition(0, 0);
                } else if (requestCode == 1003) {
                    setResult(resultCode, data);
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        } else if (finishOnResult && (requestCode == 1001 || requestCode == RequestCodes.PWD_INPUT
                || requestCode == 1004 || requestCode == 1003)) {
            setResult(resultCode);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    private TFWallet.TFWalletSetting buildSettingFromIntent() {
        // String extras that are missing become null and are passed on unchanged.
        String partyId = getIntent().getStringExtra("partyId");
        String mobileNumber = getIntent().getStringExtra("mobileNumber");
        String tonken = getIntent().getStringExtra("app_stoken");
        String realName = getIntent().getStringExtra("realName");
        String accountNumber = getIntent().getStringExtra("accountNumber");
        String partyType = getIntent().getStringExtra("partyType");
        String partyName = getIntent().getStringExtra("partyName");
        String app_sn = getIntent().getStringExtra("pay_key");
        String consume_pay_key = getIntent().getStringExtra("consume_pay_key");
        String app_id = getIntent().getStringExtra("appId");

        String lat_lng = getIntent().getStringExtra("lat_lng");
        // When the debug extra is absent, debug defaults to true.
        boolean debug = getIntent().getBooleanExtra("debug",true); // 默认调试模式
        TFWallet.LoginResult loginResult = new TFWallet.LoginResult(partyId, mobileNumber, tonken, realName, accountNumber, partyType, partyName);
        TFWallet.TFWalletSetting walletSetting = new TFWallet.TFWalletSetting(app_sn, consume_pay_key, app_id, loginResult, debug);
        // The value is read as latitude-longitude split on a dash: "30.2-120.1" gives latitude
        // 30.2 and longitude 120.1. A leading dash fails the indexOf test. Any parse or index
        // error, such as "30.2-", is logged and leaves the location unset, because both numbers
        // are parsed before either setter runs.
        if (lat_lng != null && lat_lng.indexOf("-") > 0) {
            try {
                String[] arr = lat_lng.split("-");
                Double latitude = Double.parseDouble(arr[0]);
                Double longtitude = Double.parseDouble(arr[1]);
                walletSetting.setLatitude(latitude);
                walletSetting.setLongtitude(longtitude);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return walletSetting;
    }


    /**
     * The four start methods show the same loading text and differ only in the callback passed to
     * TFWallet.start. The callbacks shown here hide the loading before opening the next screen.
     */
    private void startWallet(TFWallet.TFWalletSetting walletSetting) {
        showLoading("正在启动...");
        TFWallet.start(WalletMainActivity.this, walletSetting, new MainFragmentCallback(WalletMainActivity.this));
    }

    private void startWalletForPay(final TFWallet.TFWalletSetting walletSetting) {
        showLoading("正在启动...");
        TFWallet.start(WalletMainActivity.this, walletSetting, new PayCallback(WalletMainActivity.this));
    }

    private void startWalletForConfirm(final TFWallet.TFWalletSetting walletSetting) {
        showLoading("正在启动...");
        TFWallet.start(WalletMainActivity.this, walletSetting, new ConfirmDialogCallback(WalletMainActivity.this));
    }

    private void startWalletForDeposit(TFWallet.TFWalletSetting walletSetting) {
        showLoading("正在启动...");
        TFWallet.start(WalletMainActivity.this, walletSetting, new DepositCallback(WalletMainActivity.this));
    }

    private void finishWithToast(String msg, boolean isSuccess) {
        // finish only requests closing, so the toast still shows while the activity winds down.
        finish();
        showToast(msg);
    }


    /**
     * Chosen in onCreate from the fragment's type; it decides the theme, the container and the
     * backdrop handling.
     */
    public static enum LayoutType implements Serializable {
        LAYOUT_TYPE_PWD,
        LAYOUT_TYPE_HALF,
        LAYOUT_TYPE_Main
    }

    /**
     * Receives the raw onActivityResult arguments; it is registered through startUnionPay.
     */
    public static interface ActivityResultCallback {
        void onResult(int requestCode, int resultCode, Intent data);
    }
}
