/*
 * Shows an order payment page and drives the pay flow. A caller opens it through openPayPage,
 * which stores the result callback in a static field. The fragment then reads the business numbers
 * from its arguments, requests the order detail, and starts with the pay button disabled. Checking
 * the balance against the order amount leads to a query of the no-trade-password setting. That is
 * followed either by an automatic timed payment or by a password page whose result feeds
 * submitPayment. orderInfo and payCallback are static, so every instance and the helper classes in
 * this package share them.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import tf56.wallet.AppResources;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.pay.OrderInfo;
import tf56.wallet.pay.PayEventListener;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.entity.BillOrderDetailEntity;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.base.BaseFragment;

public class PayFragment extends BaseFragment implements PayEventListener {
    public enum PayPageType {
        PAGE_TYPE_One,
    }
    /**
     * The two request codes, 0x1002 and 0x1001, let onActivityResult tell confirmation results
     * apart from password results.
     */
    final Integer confirmRequestCode = 0x1002;
    private final Integer pwdRequestCode = 0x1001;
    private String businessNumber;
    private String businessRecordNumber;
    /**
     * Static, so the order loaded by one page instance is the one every later payment step reads,
     * including the casts in payWithNoPwdSetting and submitPayment.
     */
    static OrderInfo orderInfo;
    //交易支付返回结果
    static TFWallet.ResultCallback payCallback;
    private static void setPayCallback(TFWallet.ResultCallback callback) {
        payCallback = callback;
    }
    private View rootView = null;
    private PayPageType pageType = PayPageType.PAGE_TYPE_One;
    public PayFragment() {
    }
    public static void openPayPage(Context context,
                                   Bundle bundle,
                                   Integer requestCode,
                                   TFWallet.ResultCallback callback) {
        // A null bundle is replaced with an empty one. The page then finds no business numbers,
        // and queryOrderDetail returns without sending anything.
        Bundle callBundle = (bundle != null) ? bundle : new Bundle();
        WalletMainActivity.launchForResult((Activity) context, PayFragment.class, callBundle, requestCode);
        ((Activity) context).overridePendingTransition(0, 0);
        // The callback is stored after launching. Because it is static, opening another pay page
        // replaces the earlier caller's callback.
        setPayCallback(callback);
    }
    public static void openPayPage(Fragment fragment,
                                   Bundle bundle,
                                   Integer requestCode,
                                   TFWallet.ResultCallback callback) {
        Bundle callBundle = (bundle != null) ? bundle : new Bundle();
        FragmentActivity activity = fragment.getActivity();
        // With no attached activity, nothing is launched and the stored callback is left
        // unchanged.
        if (activity != null) {
            WalletMainActivity.launchFromFragmentForResult(fragment, PayFragment.class, callBundle, requestCode);
            activity.overridePendingTransition(0, 0);
            setPayCallback(callback);
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AppResources.LayoutResources.fragment_pay, container, false);
        return rootView;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pageType == PayPageType.PAGE_TYPE_One) {
            businessNumber = getArguments().getString("TAG_BusinessNumber");
            businessRecordNumber = getArguments().getString("TAG_BusinessRecordNumber");
            queryOrderDetail();
        }
        nameView = (TextView) rootView.findViewById(AppResources.IdResources.pay_name);
        amountView = (TextView) rootView.findViewById(AppResources.IdResources.pay_amount);
        timeView = (TextView) rootView.findViewById(AppResources.IdResources.pay_time);
        payButton = (Button) rootView.findViewById(AppResources.IdResources.pay_button);
        payButton.setText("确认付款");
        // The button starts disabled, so taps do nothing until something enables it.
        payButton.setEnabled(false);
        payButton.setOnClickListener(new PayFragmentClickListener(this));
    }
    TextView nameView, amountView, timeView;
    Button payButton;
    private void refreshOnUiThread() {
        runOnUIThread(new EnablePayButtonRunnable(this));
    }
    /**
     * Posts two UI-thread updates in this order: the pay-button refresh, then the order info
     * update.
     */
    final void resetPayState() {
        refreshOnUiThread();
        runOnUIThread(new UpdateOrderInfoRunnable(this));
    }
    @Override
    protected void setTopBar() {
        TopBarView topBar = (TopBarView) rootView.findViewById(AppResources.IdResources.top_bar);
        topBar.setTitleText("付款详情");
        topBar.setLeftIcon(getResources().getDrawable(AppResources.DrawableIds.icon_back));
        topBar.getLeftLayout().setOnClickListener(new PayFragmentBackListener(this));
    }
    final void checkBalanceAndPay() {
        // Nothing happens until the order detail has set orderInfo.
        if (orderInfo != null) {
            // A balance string that fails to parse leaves 0.0, so any positive order amount counts
            // as insufficient. For example, a balance of "50.00" against an 80.0 order shows the
            // insufficient-balance notice.
            Double balance = 0.0;
            try {
                balance = Double.parseDouble(WalletEntity.getInstance().getUseAbleAmount());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (balance < orderInfo.getOrderAmount())
                showInsufficientBalance();
            else
                queryNoTradPwdSetting();
        }
    }
    @Override
    public boolean onBackPressed() {
        boolean ret = false;
        if (pageType == PayPageType.PAGE_TYPE_One) {
            showAlertDialog("确定放弃支付?", "继续支付", null, "放弃支付", new PayCancelClickListener(this));
            ret = true;
        }
        return ret;
    }
    void payWithNoPwdSetting(boolean hasNoTradPwdSetting) {
        Double amount = 0.0;
        try {
            // If the limit cannot be read, amount stays 0.0, and the password page is used unless
            // the order amount is 0 or less.
            amount = Double.parseDouble(WalletEntity.getInstance().getNoTradPwdSetting().getAmount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        BillOrderDetailEntity entity = (BillOrderDetailEntity) orderInfo;
        // Auto-pay needs the setting to be on and a limit at or above the order amount. With a
        // 100.00 limit, an 80.0 order is paid after a one-second timer, while a 120.0 order asks
        // for the password.
        if (hasNoTradPwdSetting && amount >= entity.getOrderAmount()) {
            showToast("您已开通小额免密功能,金额小于" + String.format("%.2f", amount) + "将自动完成支付!");
            Timer timer = new Timer();
            timer.schedule(new PayStatusTimerTask(this), 1000);
        } else
            TradPwdFragment.launch(this, "付款", new Bundle(), pwdRequestCode);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == pwdRequestCode) {
            // Result 0x9001 carries the entered password under "value", and a missing extra sends
            // an empty password. Result 0x9003 posts the cancel handling to the UI thread.
            if (resultCode == 0x9001) {
                String pwd = (data.hasExtra("value")) ? data.getStringExtra("value") : "";
                submitPayment(pwd);
            } else if (resultCode == 0x9003) {
                runOnUIThread(new PasswordCancelRunnable(this));
            }
        } else if (requestCode == confirmRequestCode) {
            if (resultCode == -1) {
            }
        }
    }
    private void showInsufficientBalance() {
        runOnUIThread(new InsufficientBalanceRunnable(this));
    }
    /**
     * This one callback object receives the responses to all three requests this page sends.
     */
    TFWalletAction.ResponseCallback walletCallback = new PayActionListener(this);
    private void queryNoTradPwdSetting() {
        showProgress("处理中...");
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_NoTradPwdSettingSelect);
        request.setParams(new HashMap<String, String>());
        TFWalletAction.getInstance().sendRequest(request, walletCallback);
    }
    void submitPayment(String password) {
        showProgress("处理中...");
        // Requires orderInfo to hold a BillOrderDetailEntity. The business number and back URL
        // come from it, and the password is sent as given.
        BillOrderDetailEntity entity = (BillOrderDetailEntity) PayFragment.orderInfo;
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_OrderBillPay);
        Map<String, String> data = new HashMap<String, String>();
        data.put("businessnumber", entity.getBusinessnumber());
        data.put("paramtradepwd", password);
        data.put("backurl", entity.getBackurl());
        request.setParams(data);
        TFWalletAction.getInstance().sendRequest(request, walletCallback);
    }
    private void queryOrderDetail() {
        // Both numbers are needed. If either argument was missing, no detail request is sent and
        // orderInfo is not loaded by this page.
        if ((businessNumber == null) || (businessRecordNumber == null))
            return;
        TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
        request.setType(TFWalletAction.ActionType.ACTION_OrderBillDetail);
        Map<String, String> data = new HashMap<String, String>();
        data.put("businessrecordnumber", businessRecordNumber);
        data.put("businessnumber", businessNumber);
        request.setParams(data);
        TFWalletAction.getInstance().sendRequest(request, walletCallback);
    }
}
