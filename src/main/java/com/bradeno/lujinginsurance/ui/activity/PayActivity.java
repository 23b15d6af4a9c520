/*
 * Payment screen for an insurance bill. The bill id, fee and type arrive as intent extras, and
 * initView shows the fee and attaches listeners to the back image and the pay button. A password
 * returned through onActivityResult under REQUEST_CODE_PAY goes to submitPayment, which sends the
 * bill id, fee and password to InsuranceService2. confirmPayment is a separate status query that
 * also carries a password. Two non-cancellable dialogs, one to give up payment and one for a low
 * balance, hand their buttons to small listener classes.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lujinginsurance.R;
import com.bradeno.lujinginsurance.base.BaseActivity;
import com.bradeno.lujinginsurance.business.network.InsuranceService2;
import com.bradeno.lujinginsurance.utils.InputUtils;
import com.bradeno.lujinginsurance.utils.NetworkUtil;

public class PayActivity extends BaseActivity {
    Button payButton;
    String billId;
    private String insureFee;
    String payType;
    int retryCount = 0;
    /**
     * onActivityResult handles only results that come back with this request code.
     */
    private static final int REQUEST_CODE_PAY = 1001;
    private ImageView backImage;
    private TextView payTitleView, payMethodView, amountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay);
        // All three extras are read once, at creation; each is null if the launcher left it out.
        billId = getIntent().getStringExtra("billid");
        insureFee = getIntent().getStringExtra("insurefee");
        payType = getIntent().getStringExtra("type");
        initView();
    }

    @Override
    public void initView() {
        backImage = (ImageView) findView(R.id.back_img);
        payTitleView = (TextView) findView(R.id.pay_title);
        payMethodView = (TextView) findView(R.id.pay_method);
        amountView = (TextView) findView(R.id.amount);
        payButton = (Button) findView(R.id.btn_pay);
        backImage.setOnClickListener(new PayClickListener(this));
        payButton.setOnClickListener(new PayWalletClickListener(this));

        // A missing or empty fee becomes "0", so both the parse and the amount shown start from
        // zero rather than from an empty string.
        if (TextUtils.isEmpty(insureFee)) {
            insureFee = "0";
        }
        // For example, "128.5" parses to 128.5, is formatted by InputUtils.formatAmount and is
        // shown with 元 appended.
        double insureFeeD = AppUtil.parseDouble(insureFee);
        amountView.setText(InputUtils.formatAmount(insureFeeD) + "元");
    }

    /**
     * When offline it returns with a toast before any loading dialog appears. Otherwise it shows
     * the dialog and starts the status query, passing the password to PayStatusCallback as well.
     */
    final void confirmPayment(String psw) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(getString(R.string.network_unavailable));
            return;
        }
        loadingDialog.show(this, "正在处理中...");
        InsuranceService2.getInstance().queryInsuranceStatus(psw, new PayStatusCallback(this, this, psw));
    }

    /**
     * Uses the same offline guard as confirmPayment. The update call sends the bill id and fee
     * captured in onCreate together with the given password, and PayResultCallback handles the
     * reply.
     */
    private void submitPayment(String psw) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(getString(R.string.network_unavailable));
            return;
        }
        loadingDialog.show(this, "正在加载中...");
        InsuranceService2.getInstance().updateInsurance(billId, insureFee, psw, new PayResultCallback(this, this));
    }

    /**
     * Builds a centred confirmation from the shared common dialog layout. The message line is
     * hidden so only the title shows. The cancel button is relabelled to give up and the ok button
     * to continue, and each listener gets this activity and the dialog.
     */
    public void showGiveUpPayDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.common_dialog);
        // 此处不可设置点击空白区域时，取消显示
        dialog.setCanceledOnTouchOutside(false);
        // 此处不可设置点击Back键/Menu键时，取消显示
        dialog.setCancelable(false);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        dialog.setContentView(view);

        TextView titleTextView = (TextView) view.findViewById(R.id.tv_title);

        TextView msgTextView = (TextView) view.findViewById(R.id.tv_msg);
        msgTextView.setVisibility(View.GONE);
        titleTextView.setText("确定放弃支付?");

        TextView cancelTextViewTextView = (TextView) view
                .findViewById(R.id.tv_cancel);
        TextView okTextView = (TextView) view.findViewById(R.id.tv_ok);
        cancelTextViewTextView.setText("放弃支付");
        okTextView.setText("继续支付");
        cancelTextViewTextView.setOnClickListener(new FinishPayDialogListener(
                this, dialog));

        okTextView.setOnClickListener(new DismissPayDialogListener(this, dialog));

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is 90 percent of the display width; a display 1080 pixels wide gives 972.
        lp.width = (int) (d.getWidth() * 0.9);
        window.setAttributes(lp);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes go only to the superclass.
        if (requestCode == REQUEST_CODE_PAY) {
            if (resultCode == 36865) {
                // 密码输入完成
                if (data != null) {
                    String pwdValue = data.getStringExtra("value");
                    // The returned password goes straight to submitPayment, which does the network
                    // check.
                    submitPayment(pwdValue);
                }
            } else if (resultCode == 36867) {
                // 密码输错次数超限
                showToast("输入密码错误超过5次");
            } else {
                // Any other result code under this request, including a plain cancel, is reported
                // as a payment failure.
                showToast("支付失败");
            }
        }
    }

    /**
     * Builds the same dialog as showGiveUpPayDialog, titled for an insufficient balance. The ok
     * button, labelled to recharge, goes to DepositClickListener and the cancel button goes to
     * ExitPayDialogListener.
     */
    public void showBalanceNotEnoughDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.common_dialog);
        // 此处不可设置点击空白区域时，取消显示
        dialog.setCanceledOnTouchOutside(false);
        // 此处不可设置点击Back键/Menu键时，取消显示
        dialog.setCancelable(false);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        dialog.setContentView(view);

        TextView titleTextView = (TextView) view.findViewById(R.id.tv_title);

        TextView msgTextView = (TextView) view.findViewById(R.id.tv_msg);
        msgTextView.setVisibility(View.GONE);
        titleTextView.setText("账户余额不足");

        TextView cancelTextViewTextView = (TextView) view
                .findViewById(R.id.tv_cancel);
        TextView okTextView = (TextView) view.findViewById(R.id.tv_ok);
        cancelTextViewTextView.setText("放弃支付");
        okTextView.setText("去充值");
        okTextView.setOnClickListener(new DepositClickListener(this, dialog));

        cancelTextViewTextView.setOnClickListener(new ExitPayDialogListener(
                this, dialog));

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (d.getWidth() * 0.9);
        window.setAttributes(lp);
        dialog.show();
    }
}
