/*
 * Runs the recharge flow inside a web view. When its view is created it asks for an auth token and
 * whether a trade password is set, and every request here reports to the one shared `callback` (a
 * `DepositActionListener`). `loadUrl` builds the cashier page address from the login result and
 * wallet settings and hands it to a `WebViewSetter` posted on `mHandler`. The overridden hooks
 * turn a page request into either an `ACTION_Deposit` call or a union-pay launch through
 * `WalletMainActivity`. The pay result later returns through `onResult`, which updates the page's
 * result, runs a `DepositResultTask`, and either calls back into the page script or shows a
 * dialog.
 */
package tf56.wallet.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.api.task.DepositResultTask;
import tf56.wallet.config.RequestCodes;
import tf56.wallet.ui.WalletMainActivity;

/**
 * 充值
 */
public class Deposite1Fragment extends WebViewFragment implements WalletMainActivity.ActivityResultCallback {

    /**
     * Test cashier address; `loadUrl` overwrites this field with the production address when not
     * in debug, so it stays replaced for later calls.
     */
    private String url = "http://cashtest.wallet.example/view/h5cashier/pay_rechargeNew.html";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both queries are sent before the page is loaded; `callback` is a field initialiser, so
        // it already exists when these run.
        queryAuthToken();
        checkSetTradPwd();
    }

    /**
     * 加载url
     */
    final void loadUrl() {
        TFWallet.LoginResult loginResult = WalletEntity.getInstance().getLoginResult();
        TFWallet.TFWalletSetting mTFWalletSetting = TFWallet.getInstance().getSetting();
        // Without a login result or wallet settings no URL can be built, so the host activity is
        // closed instead.
        if (loginResult == null || mTFWalletSetting == null) {
            getActivity().finish();
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("partytype", loginResult.getPartyType());
        if (mTFWalletSetting.getLongtitude() != null) {
            params.put("longtitude", String.valueOf(mTFWalletSetting.getLongtitude()));
        }
        if (mTFWalletSetting.getLatitude() != null) {
            params.put("latitude", String.valueOf(mTFWalletSetting.getLatitude()));
        }
        String ip = TFWallet.getInstance().getUtils().getIpAddress();
        if (ip != null) {
            params.put("customerip", String.valueOf(ip));
        }
        params.put("appid", String.valueOf(mTFWalletSetting.getAppId()));
        // A fresh 32-character request id is made on each call by removing the four dashes from a
        // random UUID.
        params.put("requuid", String.valueOf(UUID.randomUUID().toString().replaceAll("-", "")));
        String mac = TFWallet.getInstance().getUtils().getMacAddress(getActivity());
        // When no MAC address is available, a random UUID (with dashes) is sent in its place.
        params.put("usermac", String.valueOf(mac == null || mac.equals("") ? UUID.randomUUID().toString() : mac));
        params.put("terminal", "Android");
        params.put("version", "2.2.1");
        if (!TextUtils.isEmpty(mTFWalletSetting.getBackUrl())) {
            params.put("backurl", String.valueOf(mTFWalletSetting.getBackUrl()));
        }
        // Only debug builds keep the test address.
        if (!TFWallet.getInstance().isDebug()) {
            url = "https://cash.wallet.example/cashBillSite/view/h5cashier/pay_recharge.html";
        }
        StringBuilder urlBuilder = new StringBuilder(url);
        // `HashMap` gives no fixed order, so parameter order in the URL can vary; the first one
        // gets "?" (unless the base already has one) and the rest get "&", e.g.
        // base?appid=a&terminal=Android.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (urlBuilder.indexOf("?") < 0) {
                urlBuilder.append("?");
            } else {
                urlBuilder.append("&");
            }
            urlBuilder.append(entry.getKey() + "=" + encodeValue(entry.getValue()));
        }
        mHandler.post(new WebViewSetter(this, urlBuilder));
    }

    @Override
    public void onDepositeRequest(String uuid, String tn) {
        startUnionPay(uuid, tn);
    }

    @Override
    public void doDepositeRequest(Double drandomtem) {
        requestDeposit(drandomtem);
    }

    /**
     * 跳转银联接口，并通知页面充值结果
     */
    final void startUnionPay(String requuid, String tn) {
        // Drops the request silently when the fragment is detached, the activity is finishing, or
        // it is another activity type; passing `this` routes the pay result back to `onResult`.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof WalletMainActivity) {
            ((WalletMainActivity) getActivity()).startUnionPay(requuid, tn, this);
        }
    }

    private void checkSetTradPwd() {
        TFWalletAction.ActionRequest actionRequest = new TFWalletAction.ActionRequest();
        actionRequest.setType(TFWalletAction.ActionType.ACTION_SelectIsSetTradPwd);
        TFWalletAction.getInstance().sendRequest(actionRequest, callback);
    }

    TFWalletAction.ResponseCallback callback = new DepositActionListener(this);

    /**
     * 发起充值请求
     */
    private void requestDeposit(Double totalFee) {
        // The amount is sent as `String.valueOf` of the `Double`, so 100 becomes "100.0" and a
        // null amount becomes "null".
        showProgress("处理中...");
        TFWalletAction.ActionRequest actionRequest = new TFWalletAction.ActionRequest();
        actionRequest.setType(TFWalletAction.ActionType.ACTION_Deposit);
        Map<String, String> args = new HashMap<String, String>();
        args.put("amount", String.valueOf(totalFee));

        String backurl = TFWallet.getInstance().getSetting().getBackUrl();
        if (!TextUtils.isEmpty(backurl)) {
            args.put("backurl", String.valueOf(backurl));
        }
        actionRequest.setParams(args);
        TFWalletAction.getInstance().sendRequest(actionRequest, callback);
    }

    /**
     * 获取token
     */
    private void queryAuthToken() {
        TFWalletAction.ActionRequest actionRequest = new TFWalletAction.ActionRequest();
        actionRequest.setType(TFWalletAction.ActionType.ACTION_AuthTokenAquire);
        TFWalletAction.getInstance().sendRequest(actionRequest, callback);
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Only the PAY request is handled; "success" and "fail" (any case) are reported, while
        // "cancel", an empty value or any other value leaves the page unchanged.
        if (requestCode == RequestCodes.PAY) {
            String pay_result = data.getExtras().getString("pay_result");
            if (!TextUtils.isEmpty(pay_result)) {
                //判断UnionPayResult值通知前端充值结果
                if (pay_result.equalsIgnoreCase("success")) {
                    doDepositResult("充值成功！", true);
                } else if (pay_result.equalsIgnoreCase("fail")) {
                    doDepositResult("充值失败！", false);
                } else if (pay_result.equalsIgnoreCase("cancel")) {
                }
            }
        }
    }

    private void doDepositResult(String message, boolean success) {
        // The web interface result is set and the result task started before either outcome;
        // success notifies the page script, failure shows a confirm dialog instead.
        webViewInterface.setResult(success);
        new DepositResultTask().execute();
        if (success) {
            doMethonNow("UnionpayResult('success')");
        } else {
            showconfirmDialog(message, new DepositResultDialogListener(this));
        }
    }

    private static String encodeValue(String value) {
        try {
            // `String.valueOf` turns a null value into the text "null" before encoding; with
            // UTF-8, "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

}
