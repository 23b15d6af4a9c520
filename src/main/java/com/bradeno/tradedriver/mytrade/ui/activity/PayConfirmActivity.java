/*
 * Shows a payment confirmation screen built from Intent extras, then pays for the trade in two
 * steps through TradeManager2: a pre-pay request, then the payment itself. The errorCode in the
 * payment response picks the outcome: going to the waybill detail screen, a low-balance dialog, a
 * voucher result dialog, or a toast with the server message. A timeout shows a "paying" dialog
 * instead. Each path toward the waybill sets result -1 and starts WayBillDetailActivity with
 * CLEAR_TOP before finishing. The shared dialog field holds whichever confirm, result or paying
 * dialog was shown last, and the continue and cancel listeners act on it.
 */
package com.bradeno.tradedriver.mytrade.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.rpc.RpcCallback;
import com.bradeno.baselib.rpc.exception.RpcException;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.helper.LoginHelper;
import com.bradeno.tradedriver.mytrade.manager.TradeManager2;
import com.bradeno.tradedriver.mytrade.model.listener.PayResultListener;
import com.bradeno.tradedriver.trade.ui.WayBillDetailActivity;
import com.cyvedex.project.uc.R;

import org.json.JSONObject;

public class PayConfirmActivity extends BaseActivity implements View.OnClickListener, PayResultListener {
    private Button commitButton;
    TextView payMoneyView;
    private TextView orderMoneyView, couponMoneyView;
    private ImageView closeView;
    /**
     * Read from the launching Intent and forwarded both to payTrade and to WayBillDetailActivity.
     */
    String tradeId, tradeNumber;
    /**
     * Raw string extras. onCreate calls contains on payAmount and totalAmount, so the caller must
     * supply both; discountAmount may be null.
     */
    private String payAmount, totalAmount, discountAmount, voucherId, longitude, latitude, hasPrepare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_confirm);

        bindViews();

        readIntent();

        // An amount string is shown as given with 元 appended, and an integer string also gets
        // ".00", e.g. "50" becomes "50.00元". "50.5" stays "50.5元" because a single decimal is not
        // padded.
        if (payAmount.contains(".")) {
            payMoneyView.setText(payAmount + "元");
        } else {
            payMoneyView.setText(payAmount + ".00元");
        }
        if (totalAmount.contains(".")) {
            orderMoneyView.setText(totalAmount + "元");
        } else {
            orderMoneyView.setText(totalAmount + ".00元");
        }

        // A non-null discount is shown negated, e.g. "10" becomes "-10.00元".
        if (discountAmount != null) {
            if (discountAmount.contains(".")) {
                couponMoneyView.setText("-" + discountAmount + "元");
            } else {
                couponMoneyView.setText("-" + discountAmount + ".00元");
            }
        }

        // Runs after the block above so that a null, "0" or "0.0" discount overrides it with
        // "0.00元". Other spellings such as "0.00" still reach the display as "-0.00元".
        if (discountAmount == null || "0".equals(discountAmount) || "0.0".equals(discountAmount)) {
            couponMoneyView.setText("0.00元");
        }
    }

    /**
     * Must run before the formatting in onCreate. Any extra that is absent comes back as null.
     */
    private void readIntent() {
        Intent intent = getIntent();
        tradeId = intent.getStringExtra("tradeid");
        tradeNumber = intent.getStringExtra("tradenumber");
        payAmount = intent.getStringExtra("payamount");
        totalAmount = intent.getStringExtra("totalamount");
        discountAmount = intent.getStringExtra("discountamount");
        voucherId = intent.getStringExtra("voucherid");
        longitude = intent.getStringExtra("longitude");
        latitude = intent.getStringExtra("latitude");
        hasPrepare = intent.getStringExtra("hasprepare");
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout. The
     * activity itself handles clicks on the close icon and the commit button.
     */
    private void bindViews() {
        payMoneyView = (TextView) findViewById(R.id.tv_pay_money);
        orderMoneyView = (TextView) findViewById(R.id.tv_order_money);
        couponMoneyView = (TextView) findViewById(R.id.tv_coupon_money);
        closeView = (ImageView) findViewById(R.id.iv_close);
        commitButton = (Button) findViewById(R.id.btn_commit);
        closeView.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Given the parameter order of showConfirmDialog, the button labelled 继续支付 gets
                // cancelListener and only closes the dialog. The button labelled 放弃支付 gets
                // continueListener, which broadcasts, finishes and opens the waybill detail.
                showConfirmDialog("确定放弃支付?", "放弃支付", "继续支付", cancelListener, continueListener);
                break;
            case R.id.btn_commit:
                // Proceeds only when AppUtil.isFastDoubleClick returns false, so a tap it flags
                // sends no request.
                if (!AppUtil.isFastDoubleClick()) {
                    // pay() runs only from onSuccess, so the payment waits for the pre-pay request
                    // to succeed. Failures are left to RpcCallback's own handling.
                    TradeManager2.getInstance().prePay(payAmount, new RpcCallback(this) {
                        @Override
                        protected void onSuccess(Object data) {
                            pay();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a progress dialog and sends payTrade. payValue is null until onActivityResult sets it,
     * and onActivityResult also calls this method again.
     */
    public void pay() {
        processDlgAction.show(this, "支付中...");
        TradeManager2.getInstance().payTrade(tradeId, tradeNumber, longitude, latitude, payValue, hasPrepare, new RpcCallback(this) {
            protected void onSuccess(Object data) {
                JSONObject jsonObject = (JSONObject) data;
                String errorCode = jsonObject.optString("errorCode");
                String msg = jsonObject.optString("msg");

                // errorCode is compared as an exact string. optString returns an empty string when
                // the key is missing, so that case falls to the final else.
                if ("00000000000".equals(errorCode)) {
                    // 支付成功，到运单详情界面
                    notifyTradePayAndFinish();
                    setResultAndReturn();
                } else if ("99999999991".equals(errorCode)) {
                    // This code and the one checked next both lead to the same low-balance dialog.
                    showLowMoneyDialog();
                } else if ("88888888881".equals(errorCode)) {
                    // 余额不足
                    showLowMoneyDialog();
                } else if ("88888888882".equals(errorCode)) {
                    // 当前没有可用代金券
                    showResultDialog(0, "没有可用配货券");
                } else if ("88888888883".equals(errorCode)) {
                    // 当前代金券余额不足
                    showResultDialog(0, "当前代金券余额不足");
                } else if ("88888888884".equals(errorCode)) {
                    // 当前代金券不可使用
                    showResultDialog(0, "当前代金券不可使用");
                } else {
                    // Any errorCode not matched above shows the server msg in a toast. The three
                    // voucher-related codes above show a type 0 result dialog, whose only button
                    // reads 重新选券 and just closes it.
                    Toast.makeText(PayConfirmActivity.this, "提交失败：" + msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onTimeOut(RpcException e) {
                super.onTimeOut(e);
                // The outcome is unknown after a timeout, so after the default handling a
                // non-cancelable dialog tells the user to check the waybill. Its button leads to
                // the waybill detail.
                showPayingDialog();
            }
        });
    }

    /**
     * The view with id tv_false is held as tv_true and labelled with the deposit string; the view
     * with id tv_true gets the cancel label. The dialog is local, not stored in the dialog field,
     * so the shared listeners never touch it.
     */
    final void showLowMoneyDialog() {
        final Dialog dialog = new Dialog(this, R.style.pauseDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View loginDialogView = LayoutInflater.from(this).inflate(R.layout.alert_confrm_reg1, null);
        dialog.setContentView(loginDialogView);
        TextView tv_true = (TextView) loginDialogView.findViewById(R.id.tv_false);
        TextView tv_false = (TextView) loginDialogView.findViewById(R.id.tv_true);
        TextView tv_tips = (TextView) loginDialogView.findViewById(R.id.login_tips);
        tv_tips.setText(getResources().getString(R.string.low_money));
        tv_true.setText(getResources().getString(R.string.deposit));
        tv_false.setText(getResources().getString(R.string.cancel));
        TextView loginTipsFree = (TextView) loginDialogView.findViewById(R.id.login_tips_free);
        loginTipsFree.setVisibility(View.GONE);
        tv_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // The deposit-labelled button closes the dialog and then calls LoginHelper.open
                // with this activity.
                LoginHelper.open(PayConfirmActivity.this);
            }
        });
        tv_false.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        //直接设置窗口属性，这里WindowManager.LayoutParams下的设置方法用法大多类似
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); //获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
        // The width is truncated to an int, e.g. a display 1080 pixels wide gives 972.
        p.width = (int) (d.getWidth() * 0.9); //宽度设置为屏幕的0.9
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // The payment is retried only when data is non-null and both codes match exactly. Any
            // other result is ignored.
            if (requestCode == 0x1002 && resultCode == 0x9001) {
                payValue = data.getStringExtra("value");
                pay();
            }
        }
    }

    /**
     * Relies on the dialog field already holding the confirm dialog. It dismisses that dialog,
     * sends the broadcast and finishes, then still opens the waybill detail.
     */
    private View.OnClickListener continueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
            notifyTradePayAndFinish();
            setResultAndReturn();
        }
    };
    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.cancel();
        }
    };
    private String payValue;

    /**
     * The action string equals TradePay's TRADE_PAY_ACTION, so TradePay finishes itself if its
     * receiver is registered at that moment.
     */
    final void notifyTradePayAndFinish() {
        Intent intent = new Intent("com.bradeno.tradedriver.mytrade.ui.activity.TradePay");
        sendBroadcast(intent);
        finish();
    }

    /**
     * Shared by showConfirmDialog, showResultDialog and showPayingDialog. Each call replaces the
     * reference, so the listeners act on whichever dialog is current when they are clicked.
     */
    Dialog dialog;

    /**
     * Unlike the other dialogs this one is left cancelable. Its width is measured from the
     * activity's own WindowManager.
     */
    private void showConfirmDialog(String content, String tvFalseString, String tvTrueString, View.OnClickListener listenerForContinue, View.OnClickListener cancelListener) {
        dialog = new Dialog(this, R.style.pauseDialog);
        LinearLayout loginDialogView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.alert_confrm_window, null);
        dialog.setContentView(loginDialogView);
        TextView tv_true = (TextView) loginDialogView.findViewById(R.id.tv_true);
        tv_true.setText(tvTrueString);
        TextView tv_false = (TextView) loginDialogView.findViewById(R.id.tv_false);
        tv_false.setText(tvFalseString);
        TextView content1 = (TextView) loginDialogView.findViewById(R.id.content1);
        TextView content2 = (TextView) loginDialogView.findViewById(R.id.content2);
        content1.setText(content);
        content2.setVisibility(View.GONE);
        tv_true.setOnClickListener(listenerForContinue);
        tv_false.setOnClickListener(cancelListener);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        //直接设置窗口属性，这里WindowManager.LayoutParams下的设置方法用法大多类似
        Display d = this.getWindowManager().getDefaultDisplay(); //获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.9); //宽度设置为屏幕的0.9
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    /**
     * For type 1 the button reads 我知道了, tv_tips2 is shown, and a click also goes to the waybill
     * detail. Any other type reads 重新选券, hides tv_tips2 and only dismisses. tv_true and
     * tv_true_text are the same view.
     */
    private void showResultDialog(final int type, String content1) {
        dialog = new Dialog(PayConfirmActivity.this, R.style.pauseDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View loginDialogView;
        loginDialogView = LayoutInflater.from(PayConfirmActivity.this).inflate(R.layout.alert_msg_xinxifei_success, null);

        dialog.setContentView(loginDialogView);
        TextView tv_true = (TextView) loginDialogView.findViewById(R.id.tv_relogin);
        TextView tv_tips1 = (TextView) loginDialogView.findViewById(R.id.tv_tips1);
        tv_tips1.setText(content1);
        TextView tv_tips2 = (TextView) loginDialogView.findViewById(R.id.tv_tips2);
        TextView tv_true_text = (TextView) loginDialogView.findViewById(R.id.tv_relogin);
        if (type == 1) {
            tv_true_text.setText("我知道了");
            tv_tips2.setVisibility(View.VISIBLE);
        } else {
            tv_true_text.setText("重新选券");
            tv_tips2.setVisibility(View.GONE);
        }
        tv_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (type == 1) {
                    setResultAndReturn();
                }
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        //直接设置窗口属性，这里WindowManager.LayoutParams下的设置方法用法大多类似
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); //获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.9); //宽度设置为屏幕的0.9
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    final void showPayingDialog() {
        dialog = new Dialog(this, R.style.pauseDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View loginDialogView;
        loginDialogView = LayoutInflater.from(this).inflate(R.layout.alert_msg_xinxifei_success, null);
        dialog.setContentView(loginDialogView);
        TextView tv_true = (TextView) loginDialogView.findViewById(R.id.tv_relogin);
        TextView tv_tips1 = (TextView) loginDialogView.findViewById(R.id.tv_tips1);
        tv_tips1.setText("支付中，请到运单查看详情");
        TextView tv_tips2 = (TextView) loginDialogView.findViewById(R.id.tv_tips2);
        tv_tips2.setVisibility(View.GONE);
        tv_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setResultAndReturn();
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        //直接设置窗口属性，这里WindowManager.LayoutParams下的设置方法用法大多类似
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); //获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.9); //宽度设置为屏幕的0.9
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    /**
     * -1 is the value of Activity.RESULT_OK. The empty Intent gives the caller non-null data in
     * onActivityResult.
     */
    final void setResultAndReturn() {
        Intent intent = new Intent();
        setResult(-1, intent);
        openWayBillDetail();
    }

    final void openWayBillDetail() {
        Intent intent = new Intent(this, WayBillDetailActivity.class);
        intent.putExtra("tradeid", tradeId);
        intent.putExtra("tradenumber", tradeNumber);
        // If a WayBillDetailActivity already exists in the task, CLEAR_TOP removes the activities
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        finish();
    }

    @Override
    public void onPayResult(String code, String message) {
        // Ignores code and message, and takes the same route as setResultAndReturn.
        setResult(-1, new Intent());
        openWayBillDetail();
    }
}
