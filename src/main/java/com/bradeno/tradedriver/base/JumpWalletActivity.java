/*
 * Opens a wallet flow chosen by the int extra "type" and shows nothing of its own. onCreate
 * dispatches once: 0x1001, 0x1002 and 0x1004 pass the current user's details to TFWallet.init,
 * whose callback object continues the flow, while 0x1003 goes to PayHelper.pay. Those three
 * TFWallet flows clear the cancelled flag, show progress on the UI thread, and build the same
 * LoginResult and settings; they differ only in the progress runnable and the callback. A pay
 * result with request code 4098 goes back to the caller as "pwd" and "result" extras, and the
 * screen finishes.
 */
package com.bradeno.tradedriver.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.bradeno.authlib.AuthClient;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.utils.UserInfoUtil;
import com.bradeno.tradedriver.common.manager.ListenerManager;
import com.bradeno.tradedriver.common.helper.PayHelper;
import com.bradeno.tradedriver.common.config.UrlConfig;

import com.bradeno.view.LoadingDialogHelper;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import tf56.wallet.api.TFWallet;
import tf56.wallet.entity.CoupleDetailEntity;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.fragment.SecuritySettingFragment;

/**
 * 根据Intent中的"type"跳转到对应的钱包流程
 */
public class JumpWalletActivity extends BaseActivity{


    /**
     * These are the values of the "type" extra, 4097 to 4100 in decimal. Note that 0x1003 leads to
     * launchWalletSetup and 0x1004 to openWalletPrompt.
     */
    private static final int TYPE_OPEN_WALLET = 0x1001;
    private static final int TYPE_OPEN_WALLET_WITH_PARAMS = 0x1002;
    private static final int TYPE_WALLET_GUIDE = 0x1003;
    private static final int TYPE_WALLET_SETUP = 0x1004;
    /**
     * Reset to false at the start of each TFWallet flow. Being an AtomicBoolean, a set on one
     * thread is seen on any other.
     */
    AtomicBoolean cancelled = new AtomicBoolean(false);

    /**
     * The loading dialog of the wallet flows' progress; the runnables read it through the weak
     * reference, the strong field keeps it alive.
     */
    static final LoadingDialogHelper progressDialog = new LoadingDialogHelper();
    /**
     * Static, so every instance of this screen shares the one helper and reference.
     */
    static WeakReference<LoadingDialogHelper> progressDialogRef = new WeakReference<LoadingDialogHelper>(progressDialog);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives -1, which matches no case: nothing starts and the screen is not
        // finished. The with-params case always passes an empty type and amount.
        int type = getIntent().getIntExtra("type", -1);
        switch (type) {
            case TYPE_OPEN_WALLET:
                openWallet();
                break;
            case TYPE_OPEN_WALLET_WITH_PARAMS:
                openWalletWithParams("","");
                break;
            case TYPE_WALLET_GUIDE:
                launchWalletSetup();
                break;
            case TYPE_WALLET_SETUP:
                openWalletPrompt();
                break;
            default:
                break;
        }

    }

    /**
     * The base class's setup hooks are no-ops here; this screen builds no title, views, data or
     * listeners.
     */
    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void message(Message msg) {

    }


    /**
     * 以当前用户信息登录钱包
     */
    public void openWallet() {
        cancelled.set(false);

        // runOnUiThread runs the progress runnable at once when already on the UI thread, as when
        // called from onCreate, and posts it otherwise.
        runOnUiThread(new ShowWalletProgressRunnable(this));
        // Reads "realname" from shared preferences, or "" if it was never saved.
        String realName = SharedPrefs.getString("realname", "");
        TFWallet.LoginResult loginResult = new TFWallet.LoginResult(UserInfoUtil.getCompanyId(), UserInfoUtil.getUserMobile(),
                UserInfoUtil.getUserToken(), realName, PartyPrefs.getAccountNumber(),
                UserInfoUtil.getUserType(), UserInfoUtil.getUserName());
        // All three TFWallet flows share this setting, including the fixed "1001002"; here the
        // result goes to WalletResultCallback.
        TFWallet.init(JumpWalletActivity.this,new TFWallet.TFWalletSetting(UrlConfig.walletAppId, UrlConfig.walletAppKey,
                        "1001002", loginResult, UrlConfig.walletExtra),
                new WalletResultCallback(this));
    }


    public void launchWalletGuide(){
        ListenerManager.register(this);
    }

    /**
     * 以当前用户信息登录钱包，并带上参数
     */
    public void openWalletWithParams(String type,String amount) {
        cancelled.set(false);
        // Uses a different progress runnable from openWallet; type and amount reach the wallet
        // flow only through the callback.
        runOnUiThread(new ShowProgressRunnable(this));
        String realName = SharedPrefs.getString("realname", "");
        TFWallet.LoginResult loginResult = new TFWallet.LoginResult(UserInfoUtil.getCompanyId(), UserInfoUtil.getUserMobile(),
                UserInfoUtil.getUserToken(), realName, PartyPrefs.getAccountNumber(),
                UserInfoUtil.getUserType(), UserInfoUtil.getUserName());
        TFWallet.init(JumpWalletActivity.this,new TFWallet.TFWalletSetting(UrlConfig.walletAppId, UrlConfig.walletAppKey,
                        "1001002", loginResult, UrlConfig.walletExtra),
                new WalletPayWithArgsCallback(this,type,amount));
    }

    /**
     * A coupon picked in the wallet: after the coupon-pay right check (right 580, as in
     * WalletHelper) the coupon's pay page opens.
     */
    final void showCoupleDetail(Context context, CoupleDetailEntity couple) {
        // Returns quietly for a context that is not an Activity, one that is finishing, or a null
        // coupon.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing() || couple == null) {
            return;
        }
        Activity activity = (Activity) context;
        // A fresh dialog, not the static progressDialog, is shown before the async right query and
        // handed to the callback along with the coupon.
        LoadingDialogHelper dialog = new LoadingDialogHelper();
        dialog.show(activity, null);
        AuthClient.getInstance().selectRightAsync(0, "580", new CouponPayAuthCallback(this, activity, dialog, couple));
    }

    /**
     * The wallet's security settings (trade password and the like).
     */
    final void openSecurityCenter() {
        WalletMainActivity.launch(this, SecuritySettingFragment.class, null);
    }

    public void launchWalletSetup() {
        // Reached from onCreate for TYPE_WALLET_GUIDE (0x1003); the pay flow is left to PayHelper.
        PayHelper.pay(JumpWalletActivity.this);
    }
    /**
     * 以当前用户信息登录钱包
     */
    public void openWalletPrompt() {
        cancelled.set(false);

        // Same as openWallet but with ShowProgressRunnable2 and WalletResultCallback2; reached
        // from onCreate for TYPE_WALLET_SETUP.
        runOnUiThread(new ShowProgressRunnable2(this));
        String realName = SharedPrefs.getString("realname", "");
        TFWallet.LoginResult loginResult = new TFWallet.LoginResult(UserInfoUtil.getCompanyId(), UserInfoUtil.getUserMobile(),
                UserInfoUtil.getUserToken(), realName, PartyPrefs.getAccountNumber(),
                UserInfoUtil.getUserType(), UserInfoUtil.getUserName());
        TFWallet.init(JumpWalletActivity.this,new TFWallet.TFWalletSetting(UrlConfig.walletAppId, UrlConfig.walletAppKey,
                        "1001002", loginResult, UrlConfig.walletExtra), new WalletResultCallback2(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4098) {
            String payResult = "";
            String result = "";
            // Result code 36865 counts as success, with "value" as pwd when present; any other
            // code gives "error" with an empty pwd. Example: resultCode 0 returns pwd "" and
            // result "error".
            if (resultCode == 36865) {
                if (data.hasExtra("value")) {
                    payResult = data.getStringExtra("value");
                }
                result = "success";
            } else {
                result = "error";
            }
            setResult(RESULT_OK);
            Intent intent=new Intent();
            intent.putExtra("pwd",payResult);
            intent.putExtra("result",result);
            // This second setResult replaces the first, so the caller always receives RESULT_OK
            // and must read "result" to tell success from failure.
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
