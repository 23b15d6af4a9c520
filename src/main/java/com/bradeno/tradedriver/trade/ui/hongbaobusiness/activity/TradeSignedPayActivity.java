/*
 * Confirms an order for one package passed in as the serializable extra purchaseObject: initData
 * copies its amount and fills the description rows, then showAmount normalizes the displayed
 * price. The submit button opens TradeSignedPayConfirmActivity with the package's config id and
 * the formatted amount shown in realAmountText. When that screen, or a request numbered 1006,
 * returns any intent, this activity reports RESULT_OK with an empty intent and finishes, which
 * lets TradeSignedSelectActivity close as well. The coupon row shows fixed text and has its click
 * listener cleared.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.view.TableViewCouponItem;
import com.bradeno.tradedriver.trade.model.entity.HongBaoPurchase;
import com.bradeno.tradedriver.trade.utils.TradeStringUtils;
import com.bradeno.view.LJTitleBar;

import tf56.tradedriver.test.R;

/**
 * 支付页
 */
public class TradeSignedPayActivity extends BaseActivity implements View.OnClickListener {

    private Button submitButton;
    private TextView realAmountText;

    private TextView moneyText;
    private TableViewCouponItem couponView;
    private TextView lookCountText;
    private TextView configText;
    private HongBaoPurchase purchase;
    private LJTitleBar titleBar;
    /**
     * Price text from the purchase; it stays empty when the extra or its amount is missing, and
     * showAmount later turns empty or zero values into 0.00.
     */
    private String amount = "";
    /**
     * Copy taken in initData before showAmount normalizes amount, so realAmountText is formatted
     * from the purchase's own value.
     */
    private String originalAmount = "";
    private int enabledColorRes = R.drawable.btn_submit_enabled;
    private int disabledColorRes = R.drawable.btn_submit_disabled;

    private static final int REQUEST_PAY = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_signed_pay);
        initTitle();
        initView();
        initData();
        initListener();
        // Runs after initData because it reads the amount initData copies; the submit button's
        // state was already decided from the value before this normalization, so an empty amount
        // leaves the button disabled even though 0.00 is displayed.
        showAmount();
    }

    @Override
    protected void initTitle() {
        titleBar = (LJTitleBar) findViewById(R.id.trade_pay_title);
        titleBar.setTitle("\u786e\u8ba4\u8ba2\u5355");
        titleBar.setOnBackClickListener(new PayActivityCloseListener(this));
    }

    private void showAmount() {
        if (TextUtils.isEmpty(amount)) {
            amount = "0.00";
        } else {

            // Non-empty text whose parsed value is zero, e.g. "0", is also shown as 0.00.
            if (AppUtil.strToDouble(amount) == 0) {
                amount = "0.00";
            }
        }
        moneyText.setText("\uffe5" + TradeStringUtils.formatMoney(amount));
    }

    @Override
    protected void initView() {
        submitButton = (Button) findView(R.id.submit);

        realAmountText = (TextView) findView(R.id.tv_realamount);

        moneyText = (TextView) findView(R.id.ev_paymoney);
        moneyText.setEnabled(false);

        // 提交按钮先获取焦点
        submitButton.setFocusable(true);
        submitButton.setFocusableInTouchMode(true);
        submitButton.requestFocus();

        couponView = (TableViewCouponItem) findView(R.id.table_view_redpacket);
        couponView.setLabel("\u4f18\u60e0\u5238:");

        couponView.getValueView().setTextColor(Color.parseColor("#20304b"));
        couponView.getValueView().setTextSize(16);
        couponView.setValue("\u6682\u65e0\u53ef\u7528\u4f18\u60e0\u5238");
        lookCountText = (TextView) findView(R.id.text_lookcount);
        configText = (TextView) findView(R.id.tv_configuedisp);

    }

    @Override
    protected void initData() {
        // When the extra is absent every step below is skipped, leaving the views as initView set
        // them.
        purchase = (HongBaoPurchase
                ) getIntent().getSerializableExtra("purchaseObject");
        if (purchase != null) {
            String amount = purchase.getAmount();
            if (!TextUtils.isEmpty(amount)) {
                this.amount = amount;
            }
            originalAmount = this.amount;
            // An empty purchase amount leaves this.amount as "" at this point, which disables the
            // button.
            if (this.amount != null && this.amount.length() > 0) {
                submitButton.setEnabled(true);
                submitButton.setBackgroundResource(enabledColorRes);
            } else {
                submitButton.setEnabled(false);
                submitButton.setBackgroundResource(disabledColorRes);
            }

            // 显示订单信息
            StringBuilder builder = new StringBuilder();
            // "-1" in either count selects a fixed label in place of the number followed by its
            // unit suffix; both parts are joined with no separator into one line.
            if ("-1".equals(purchase.getDaycount())) {
                builder.append("\u6c38\u4e45\u6709\u6548");
            } else {
                builder.append(purchase.getDaycount()).append("\u5929");
            }
            if ("-1".equals(purchase.getLookcount())) {
                builder.append("\u4e0d\u9650\u6b21\u6570");
            } else {
                builder.append(purchase.getLookcount()).append("\u6761");
            }
            lookCountText.setText(builder.toString());
            configText.setText(purchase.getConfigname());
            realAmountText.setText(formatAmount(originalAmount));
        }

    }

    @Override
    protected void initListener() {
        submitButton.setOnClickListener(this);
        couponView.setOnClickListener(null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                if (!AppUtil.clickFilter()) {
                    goToConfirm();
                }
                break;
            default:
                break;
        }
    }

    private void goToConfirm() {
        // 跳转至确认界面
        Intent intent = new Intent(
                this, TradeSignedPayConfirmActivity.class);
        intent.putExtra("vipamountconfigid", purchase.getVipamountconfigid());
        // The amount sent on is the formatted text from realAmountText, not the raw field, so the
        // confirm screen parses that string.
        intent.putExtra("amount", realAmountText.getText().toString().trim());
        startActivityForResult(intent, REQUEST_PAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of data is checked, not resultCode; request 1006 is accepted alongside
        // REQUEST_PAY.
        if (data != null && (requestCode == REQUEST_PAY || requestCode == 1006))
        {
            // 成功，关闭当前页面
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    /**
     * Empty or null input formats the string 0.00 instead of being passed to formatMoney.
     */
    public String formatAmount(String amount) {
        if (!TextUtils.isEmpty(amount))
            return TradeStringUtils.formatMoney(amount);
        return TradeStringUtils.formatMoney("0.00");
    }

}
