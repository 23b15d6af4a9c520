package tf56.wallet.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.UUID;

import org.json.JSONObject;

import tf56.wallet.api.TFWallet;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.api.task.DepositResultTask;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.fragment.BankCardBindFragment;

/**
 * The Class WebViewInterface.
 */
@NBSInstrumented
public class WebViewInterface {
    
    /** The fragment. */
    BaseFragment fragment;

    /**
     * Instantiates a new web view interface.
     *
     * @param fragment the fragment
     */
    public WebViewInterface(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /** The m handler. */
    private Handler mHandler = new Handler();

    /**
     * Gets the activity.
     *
     * @return the activity
     */
    final Activity getActivity() {
        if (fragment != null)
            return fragment.getActivity();
        return null;
    }

    /** The auth token. */
    private String authToken = "";

    /**
     * Sets the auth token.
     *
     * @param token the new auth token
     */
    public void setAuthToken(String token) {
        authToken = token;
    }

    /**
     * Finish page.
     */
    @JavascriptInterface
    public void finishPage() {
        mHandler.post(new FinishPageTask(this));

    }

    /**
     * Sets the result.
     *
     * @param result the new result
     */
    public void setResult(boolean result) {
        this.result = result;
    }

    /** The result. */
    boolean result;

    /**
     * Show loading dialog.
     *
     * @param msg the msg
     */
    @JavascriptInterface
    public void showLoadingDialog(String msg) {
        mHandler.post(new ShowLoadingTask(this, msg));
    }

    /**
     * Dismiss dialog.
     */
    @JavascriptInterface
    public void dismissDialog() {
        mHandler.post(new CloseDialogTask(this));
    }

    /**
     * Web back.
     */
    @JavascriptInterface
    public void webBack() {
        mHandler.post(new WebBackTask(this));
    }

    /**
     * Do union pay.
     *
     * @param result the result
     */
    @JavascriptInterface
    public void doUnionPay(String result) {
        mHandler.post(new DepositRequestTask(this, result));

    }

    /**
     * Alert message.
     *
     * @param msg the msg
     */
    @JavascriptInterface
    public void alertMessage(String msg) {
        mHandler.post(new AlertMessageTask(this, msg));
    }

    /**
     * Gets the token.
     *
     * @return the token
     */
    @JavascriptInterface
    public String getToken() {
        return WalletEntity.getInstance().getLoginResult().getApp_token();
    }

    /**
     * Gets the login info.
     *
     * @return the login info
     */
    @JavascriptInterface
    public String getLoginInfo() {
        JSONObject json = new JSONObject();

        TFWallet.TFWalletSetting setting = TFWallet.getInstance().getSetting();
        try {
            json.put("appid", String.valueOf(setting.getAppId()));
            String mac = TFWallet.getInstance().getCompat().getMacAddress(getActivity());
            if (mac == null || mac.equals("")) {
                mac = UUID.randomUUID().toString();
            }
            json.put("usermac", mac);
            json.put("terminal", "Android");
            String requid = UUID.randomUUID().toString().replaceAll("-", "");
            json.put("requuid", String.valueOf(requid));
            if (setting.getLongtitude() != null) {
                json.put("longtitude", String.valueOf(setting.getLongtitude()));
            }
            if (setting.getLatitude() != null) {
                json.put("latitude", String.valueOf(setting.getLatitude()));
            }
            json.put("realname", setting.getLoginResult().getRealName());
            json.put("partytype", setting.getLoginResult().getPartyType());
            json.put("backurl", setting.getBackUrl());
            String customerIp = TFWallet.getInstance().getCompat().getIpAddress();
            if (customerIp != null) {
                json.put("customerip", String.valueOf(customerIp));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return NBSJSONObjectInstrumentation.toString(json);
    }

    /**
     * Gets the auth token.
     *
     * @return the auth token
     */
    @JavascriptInterface
    public String getAuthToken() {
        return authToken;
    }

    /**
     * Gets the sDK version.
     *
     * @return the sDK version
     */
    @JavascriptInterface
    public String getSDKVersion() {

        return "2.2.8";
    }

    /**
     * On deposite result.
     *
     * @param result the result
     */
    @JavascriptInterface
    public void onDepositeResult(String result) {
        if ("success".equals(result)) {
            new DepositResultTask().execute();
        }
    }

    /** The Constant RequestCode_BindNew. */
    private final Integer RequestCode_BindNew = 0x1001;

    /**
     * Go to app deposit card.
     */
    @JavascriptInterface
    public void goToAppDepositCard() {
        WalletMainActivity.launchForResult(getActivity(), BankCardBindFragment.class, new Bundle(),
                RequestCode_BindNew);
    }
}
