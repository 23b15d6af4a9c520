/*
 * Checkout screen that compares the account balance with the amount to pay and then submits the
 * payment. The amount and config id come from the starting intent; the balance is fetched through
 * PayHelper.loadBalance on the first onResume and again on the resume after a recharge tap, and
 * onBalanceLoaded enables the commit button only when the balance covers the amount. Commit calls
 * PayHelper.checkPayPassword; a password returned in onActivityResult triggers loadPayment, which
 * picks confirmPayment or payOrder on the presenter. The presenter's replies end in a
 * non-cancelable dialog or a toast.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.helper.PayHelper;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.presenter.HongBaoPurchasePresenter;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.presenter.HongBaoPurchasePresenterImpl;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.view2.VipPaymentView;
import com.bradeno.view.LJAlertDialog;
import com.bradeno.view.LJTitleBar;

import java.text.DecimalFormat;

import tf56.tradedriver.test.R;

public class TradeSignedPayConfirmActivity extends BaseActivity implements View.OnClickListener, PayHelper.PayCallback, VipPaymentView {

    private Button commitButton;
    private TextView rechargeText;
    private TextView balanceText;
    private TextView payMoneyText;
    private TextView orderMoneyText;
    private TextView couponMoneyText;
    private LJTitleBar titleBar;

    /**
     * Balance text as formatted by onBalanceLoaded, e.g. "12.50"; null until a balance has
     * arrived.
     */
    private String balance;
    private String payAmount = "";
    private String orderAmount = "";
    private boolean needRefresh = true; // 为true时在onResume中刷新余额
    private int enabledColorRes = R.drawable.btn_submit_enabled;
    private int disabledColorRes = R.drawable.btn_submit_disabled;

    private String configId;
    /**
     * Read from the vipdriverid extra; TradeSignedPayActivity does not send it, so starts from
     * that screen leave it null and payments go through payOrder.
     */
    private String driverId;

    private String payPassword;// 支付密码
    private HongBaoPurchasePresenter presenter;
    private String extraAmount = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_signed_pay_confirm);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initData() {
        presenter = new HongBaoPurchasePresenterImpl(this);
        Intent ent = getIntent();
        configId = ent.getStringExtra("vipamountconfigid");
        payAmount = ent.getStringExtra("amount");
        // Order and pay amounts start equal, since no coupon is applied here and the coupon row is
        // hidden in initView.
        orderAmount = payAmount;
        driverId = ent.getStringExtra("vipdriverid");
        showAmounts();
        // The dialog stays up until onBalanceLoaded dismisses it after the balance request made in
        // onResume.
        showProgressDialog("\u52a0\u8f7d\u4e2d...");
    }

    @Override
    protected void initView() {
        titleBar = (LJTitleBar) findViewById(R.id.trade_pay_title);
        titleBar.setTitle("\u6536\u94f6\u53f0");
        titleBar.setOnBackClickListener(new PayConfirmCloseListener(this));
        payMoneyText = (TextView) findViewById(R.id.tv_pay_money);
        orderMoneyText = (TextView) findViewById(R.id.tv_order_money);
        couponMoneyText = (TextView) findViewById(R.id.tv_coupon_money);
        couponMoneyText.setVisibility(View.GONE);
        balanceText = (TextView) findViewById(R.id.balance);
        rechargeText = (TextView) findViewById(R.id.recharge);
        commitButton = (Button) findViewById(R.id.btn_commit);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            PayHelper.loadBalance(this, this);
        }
        // Cleared after each resume so returning from other screens does not reload the balance;
        // only the recharge tap sets it again.
        needRefresh = false;
    }

    private void showAmounts() {
        // #0.00 keeps two decimals and at least one integer digit: 0.5 shows as 0.50 and 1234.5 as
        // 1234.50.
        DecimalFormat df = new DecimalFormat("#0.00");
        payMoneyText.setText("\uffe5" + df.format(AppUtil.strToDouble(payAmount)));
        orderMoneyText.setText("\uffe5" + df.format(AppUtil.strToDouble(orderAmount)));
    }

    @Override
    public void onBalanceLoaded(String result) {
        dismissProgressDialog();
        // Null means no balance was read; the zero text is shown but the commit button keeps its
        // previous state.
        if (result != null) {
            DecimalFormat df = new DecimalFormat("#0.00");
            balance = df.format(AppUtil.strToDouble(result));
            if (!TextUtils.isEmpty(payAmount)) {
                // The comparison uses the rounded balance text, e.g. a balance of 12.5 against an
                // amount of 20.00 marks it insufficient and disables commit, while 20.004 rounds
                // to 20.00 and is accepted.
                if (AppUtil.strToDouble(balance) < AppUtil
                        .strToDouble(payAmount)) {
                    balanceText.setText("\uffe5" + balance + "\uff0c\u4f59\u989d\u4e0d\u8db3");
                    commitButton.setBackgroundResource(disabledColorRes);
                    commitButton.setEnabled(false);
                } else {
                    balanceText.setText("\uffe5" + balance);
                    commitButton.setBackgroundResource(enabledColorRes);
                    commitButton.setEnabled(true);
                }
            }
        } else {
            // 未获取到余额时显示0
            balanceText.setText("\uffe50.00");
        }
    }

    @Override
    protected void initListener() {
        commitButton.setOnClickListener(this);
        rechargeText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recharge:
                if (!AppUtil.clickFilter()) {
                    onEvent(
                            "recharge", "\u5145\u503c");
                    // Set before starting the recharge so the resume after the user comes back
                    // reloads the balance.
                    needRefresh = true;
                    PayHelper.recharge(this);
                }
                break;
            case R.id.btn_commit:
                if (!AppUtil.clickFilter()) {
                    startPay();
                }
                break;
            default:
                break;
        }
    }

    /**
     * driverId decides the call: non-empty goes to confirmPayment, otherwise payOrder with the
     * config id; both carry the password set in onActivityResult.
     */
    public void loadPayment() {
        if (!TextUtils.isEmpty(driverId)) {
            presenter.confirmPayment(driverId, payPassword);
        } else {
            presenter.payOrder(configId, payPassword);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold; any other result is ignored and no payment is started.
        if (data != null && requestCode == 4098 && resultCode == 0x9001) {
            String pwd = data.getStringExtra("value");
            payPassword = pwd;
            loadPayment();
        }
    }

    /**
     * Non-cancelable, so the dialog closes only through its button, whose listener receives this
     * activity.
     */
    private void showTipDialog(String message, String closeTxt) {
        new LJAlertDialog(this)
                .builder().setMsg(message)
                .setCancelable(false)
                .setPositiveButton(closeTxt, new PayConfirmSuccessListener(this)).show();
    }

    public void startPay() {
        PayHelper.checkPayPassword(this);
    }

    @Override
    public void showPaySuccess(String text) {
        showTipDialog(text, "\u6211\u77e5\u9053\u4e86");
    }

    @Override
    public void showPayError(String message) {
        // Same non-cancelable dialog as showTipDialog but with a different listener, while
        // confirmation errors in showConfirmError only show a toast.
        new LJAlertDialog(this).builder()
                .setMsg(message).setPositiveButton("\u6211\u77e5\u9053\u4e86", new PayConfirmAllListListener(this)).setCancelable(false).show();
    }

    @Override
    public void showLoading(String message) {
        showProgressDialog(message);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showConfirmResult(String message) {
        showTipDialog(message, "\u6211\u77e5\u9053\u4e86");
    }

    @Override
    public void showConfirmError(String text) {
        showToast(text);
    }
}
