/*
 * Lets the user enter or review an information-fee amount, pick a consumption voucher, and then
 * either place a new order or pay again for an existing trade through TradeManager2. initialOrder,
 * read from the "isinitailor" extra, selects the mode. When true, the amount field is locked, the
 * trade is queried, vouchers are loaded and submit calls payAgain. When false, the typed amount
 * must be a whole number of at least 50 before placeOrder is sent, and success opens
 * PayConfirmActivity. The amount watcher, the voucher-list result and voucher reloads all change
 * the shared amount and voucher fields, and refreshCouponView redraws the coupon row and payable
 * amount from them.
 */
package com.bradeno.tradedriver.mytrade.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.TextChangeWatcher;
import com.bradeno.baselib.rpc.RpcCallback;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.helper.LoginHelper;
import com.bradeno.tradedriver.common.view.TableViewCouponItem;
import com.bradeno.tradedriver.mytrade.manager.TradeManager2;
import com.bradeno.tradedriver.mytrade.model.entity.VoucherEntity;
import com.bradeno.tradedriver.mytrade.util.StringUtils;
import com.cyvedex.project.uc.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 支付页面
 *
 */
public class TradePay extends BaseActivity implements View.OnClickListener {
    // 初始下单和再次支付
    TextView realAmountView;
    Button submitButton;
    TableViewCouponItem couponItem;
    EditText payMoneyInput;
    /**
     * Request code for ConsumeBillList. onActivityResult compares against it to take the voucher
     * branch.
     */
    private static int REQUEST_VOUCHER = 100;
    /**
     * TextChangeWatcher reports this key, and moneyInputWatcher only reacts to the amount when the
     * key equals it.
     */
    private final String payMoneyTag = "TAG_KeyPayMoney";
    /**
     * True selects the pay-again path everywhere: onCreate, submit, refreshCouponView and
     * loadVouchers.
     */
    boolean initialOrder = false;
    /**
     * totalAmount is the order amount. payAmount is what is charged after a voucher is applied,
     * and each valid amount the watcher accepts resets both to the typed text.
     */
    String totalAmount = "";
    String payAmount = "";
    TextView yuanLabel;
    /**
     * -1 until vouchers are loaded. The count badge is visible only when this is above zero.
     */
    int couponCount = -1;
    String discountAmount;
    String voucherId;
    boolean fromBase = false;
    /**
     * Shared by showConfirmDialog and showSuccessDialog. cancelListener and backListener act on
     * whichever of them was shown last.
     */
    Dialog dialog;

    /**
     * 把money字符串转成double，如果money不符合double格式，则返回-1
     *
     * @param money
     * @return 返回double类型的money，如果money为空或者非法格式，返回-1
     */
    private double parseAmount(String money) {
        double d = -1;
        if (money != null) {
            try {
                // parseDouble also accepts forms such as " 12.5 " or "1e2" (100.0). Any exception
                // leaves d at -1.
                d = Double.parseDouble(money);
            } catch (Exception e) {

            }
        }
        return d;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_center);
        // Views are bound before readIntent so the mode-specific setup below can use them.
        initViews();
        readIntent();
        // Element 0 is taken as latitude and element 1 as longitude. If the array is null or
        // empty, both stay null and are sent that way in the requests.
        String[] params = TradeManager2.getInstance().getLocation();
        if (params != null && params.length > 0) {
            latitude = params[0];
            longitude = params[1];
        }
        if (initialOrder) {
            payMoneyInput.setEnabled(false);
            submitButton.setText("确认下单");
            if (totalAmount == null) {
                totalAmount = "0";
                payAmount = "0";
            } else {
                // A null total or one that converts to zero is normalised to "0" for both amounts,
                // e.g. "0.0" becomes "0".
                double amount = AppUtil.toDouble(totalAmount);
                if (amount == 0) {
                    totalAmount = "0";
                    payAmount = "0";
                }
            }
            payMoneyInput.setText(totalAmount);
            processDlgAction.show(this, "加载中...");
            queryTradeStatus();
        } else {
            payMoneyInput.setEnabled(true);
            submitButton.setText("确认下单");
            realAmountView.setText("");
        }

        // The watcher is attached after the setText above, so that programmatic change fires no
        // callback. The explicit call below runs the same logic once for the starting total.
        payMoneyInput.addTextChangedListener(new TextChangeWatcher(payMoneyTag, moneyInputWatcher));
        moneyInputWatcher.onTextChanged(payMoneyTag, totalAmount);
    }

    /**
     * Key other than payMoneyTag skips straight to refreshCouponView.
     */
    private TextChangeWatcher.TextChangeListener moneyInputWatcher = new TextChangeWatcher.TextChangeListener() {

        @Override
        public void onTextChanged(String key, String value) {
            value = value != null ? value.trim() : value;
            if (key.equals(payMoneyTag)) {

                // A new valid amount clears the chosen voucher, discount, id and position, e.g.
                // typing "80" sets both amounts to "80" and shows "80.00 元".
                if (StringUtils.isValidAmount(value)) {

                    payAmount = value;
                    totalAmount = value;
                    voucher = null;
                    discountAmount = null;
                    voucherId = null;
                    position = -1;
                    if (payAmount.contains(".")) {
                        realAmountView.setText(value + " 元");
                    } else {
                        realAmountView.setText(value + ".00 元");
                    }
                    double dValue = AppUtil.toDouble(value);
                    // A zero amount shows "0.00 元" and returns before refreshCouponView, so the
                    // coupon row is not redrawn.
                    if (dValue == 0.0) {
                        realAmountView.setText("0.00 元");
                        submitButton.setText("确认下单");
                        return;
                    }

                } else {

                    // An invalid or empty input sets both amounts to "0" and also returns without
                    // touching the coupon row.
                    totalAmount = "0";
                    payAmount = "0";
                    realAmountView.setText("0.00 元");
                    submitButton.setText("确认下单");
                    return;
                }

            }

            refreshCouponView(false);
        }
    };

    private BroadcastReceiver tradePayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Fired by the broadcast from PayConfirmActivity.notifyTradePayAndFinish, which
            // carries the same action string.
            finish();
        }
    };
    private static final String TRADE_PAY_ACTION = "com.bradeno.tradedriver.mytrade.ui.activity.TradePay";

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(TRADE_PAY_ACTION);
        // Registered here and unregistered in onStop, so the broadcast is received only while this
        // screen is started.
        registerReceiver(tradePayReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (tradePayReceiver != null) {
            unregisterReceiver(tradePayReceiver);
        }
    }

    private void initViews() {
        // btnBack and tvTitle are not declared in this class, so they come from BaseActivity.
        btnBack = (Button) findView(R.id.button_back);
        btnBack.setText("");
        btnBack.setOnClickListener(this);
        tvTitle = (TextView) findView(R.id.textview_title);

        tvTitle.setText("付信息费");
        tvTitle.setTextColor(Color.BLACK);

        submitButton = (Button) findView(R.id.submit);
        submitButton.setOnClickListener(this);

        realAmountView = (TextView) findView(R.id.tv_realamount);

        payMoneyInput = (EditText) findView(R.id.ev_paymoney);

        couponItem = (TableViewCouponItem) findView(R.id.table_view_redpacket);

        couponItem.setTitle("配货消费券");
        // clearVoucher and refreshCouponView can set this listener to null. Only initViews sets
        // it, so once removed it stays removed for this instance.
        couponItem.setOnClickListener(this);
        yuanLabel = (TextView) findView(R.id.ev_yuan);
    }

    String tradeId, tradeNumber;
    private String goodsSourceId;

    private void readIntent() {
        Intent intent = getIntent();
        goodsSourceId = intent.getStringExtra("goodssourceid");
        // A missing boolean extra defaults to false, i.e. the new-order path.
        initialOrder = intent.getBooleanExtra("isinitailor", false);
        tradeId = intent.getStringExtra("tradeid");
        tradeNumber = intent.getStringExtra("tradenumber");
        totalAmount = intent.getStringExtra("totalamount");
        // Starts equal to the total until a voucher lowers it.
        payAmount = totalAmount;
        fromBase = intent.getBooleanExtra("frombase", false);
    }

    private String latitude, longitude;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.button_back:
                finish();
                break;

            case R.id.table_view_redpacket:
                // Passes the current total and selected position to the voucher list. The choice
                // comes back through onActivityResult under REQUEST_VOUCHER.
                Intent intent = new Intent(this, ConsumeBillList.class);
                intent.putExtra("orderMoney", totalAmount);
                intent.putExtra("position", position);
                startActivityForResult(intent, REQUEST_VOUCHER);
                break;
            case R.id.submit:
                // Nothing is sent when AppUtil.isFastDoubleClick flags the tap.
                if (!AppUtil.isFastDoubleClick()) {
                    if (initialOrder) {
                        // 再次支付
                        processDlgAction.show(this, "支付中...");
                        // hasPrepare is sent as its initial empty string, since this class never
                        // reassigns it.
                        TradeManager2.getInstance().payAgain(tradeId, tradeNumber, payAmount,
                                totalAmount, discountAmount, voucherId, longitude, latitude, hasPrepare, new RpcCallback(this) {
                                    protected void onSuccess(Object data) {
                                        JSONObject jsonObject = (JSONObject) data;
                                        String errorCode = jsonObject
                                                .optString("errorCode");
                                        String msg = jsonObject.optString("msg");

                                        // The success code shows a non-cancelable dialog whose
                                        // button returns RESULT_OK and finishes.
                                        if ("00000000000".equals(errorCode)) {
                                            showSuccessDialog();
                                        } else if ("99999999991".equals(errorCode)) {
                                            // This code and the next both show a confirm dialog.
                                            // The deposit-labelled button gets backListener and
                                            // the cancel-labelled one gets cancelListener.
                                            showConfirmDialog(getResources().getString(R.string.low_money),
                                                    getResources().getString(R.string.cancel),
                                                    getResources().getString(R.string.deposit),
                                                    backListener, cancelListener);
                                        } else if ("88888888881"
                                                .equals(errorCode)) {
                                            // 余额不足
                                            showConfirmDialog(getResources().getString(R.string.low_money),
                                                    getResources().getString(R.string.cancel),
                                                    getResources().getString(R.string.deposit),
                                                    backListener, cancelListener);
                                        } else if ("88888888882"
                                                .equals(errorCode)) {
                                            // 当前没有可用代金券
                                            clearVoucher();
                                        } else if ("88888888883"
                                                .equals(errorCode)) {
                                            // 当前代金券余额不足
                                            loadVouchers(-1);
                                        } else if ("88888888884"
                                                .equals(errorCode)) {
                                            // 当前代金券不可使用
                                            loadVouchers(-1);
                                        } else {
                                            // Unmatched codes show the server msg. The voucher
                                            // codes above either clear the voucher or reload
                                            // vouchers with -1, which queryVouchers receives as
                                            // "0".
                                            Toast.makeText(TradePay.this,
                                                    "提交失败：" + msg,
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    } else {
                        // 新下单
                        if (totalAmount != null && totalAmount.contains(".")) {
                            // Any decimal point is rejected, so "50.0" is refused even though it
                            // is whole.
                            showToast("请输入整数");
                        } else {
                            double payMoney = AppUtil
                                    .toDouble(totalAmount);
                            // Minimum fee check, e.g. "49" is refused and "50" is sent.
                            if (payMoney < 50) {
                                showToast("信息费不能低于50元");
                            } else {
                                // 进行下单请求
                                processDlgAction.showCancelable(this, "下单中...",
                                        new DialogInterface.OnCancelListener() {
                                            // Cancelling the progress dialog runs this empty
                                            // handler. The placeOrder request still continues and
                                            // its callback still runs.
                                            @Override
                                            public void onCancel(DialogInterface dialogInterface) {
                                            }
                                        });
                                TradeManager2.getInstance().placeOrder(payAmount, totalAmount,
                                        discountAmount, voucherId,
                                        goodsSourceId, longitude, latitude,
                                        new RpcCallback(this) {
                                            protected void onSuccess(Object data) {
                                                JSONObject jsonObject = (JSONObject) data;
                                                String errorCode = jsonObject
                                                        .optString("errorCode");
                                                String msg = jsonObject
                                                        .optString("msg");
                                                // A success here opens the confirmation screen. In
                                                // this path the code that pay-again treats as low
                                                // balance instead shows a fee-error toast.
                                                if ("00000000000"
                                                        .equals(errorCode)) {
                                                    // 下单成功，进入确认支付界面
                                                    openPayConfirm();
                                                } else if ("88888888881"
                                                        .equals(errorCode)) {
                                                    // 信息费错误
                                                    showToast("信息费错误");
                                                } else if ("88888888882"
                                                        .equals(errorCode)) {
                                                    // 当前没有可用代金券
                                                    clearVoucher();
                                                } else if ("88888888883"
                                                        .equals(errorCode)) {
                                                    // 当前代金券余额不足
                                                    loadVouchers(-1);
                                                } else if ("88888888884"
                                                        .equals(errorCode)) {
                                                    // 当前代金券不可使用
                                                    loadVouchers(-1);
                                                } else {
                                                    Toast.makeText(
                                                            TradePay.this,
                                                            "提交失败：" + msg,
                                                            Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                            }
                                        });
                            }
                        }

                    }
                }
            // The submit case has no break and falls into this default, which only breaks.
            default:
                break;
        }
    }

    /**
     * Forwards the current amounts, voucher and location under the keys that
     * PayConfirmActivity.readIntent expects. Its result returns under request code 1006.
     */
    final void openPayConfirm() {
        Intent intent = new Intent(this, PayConfirmActivity.class);
        intent.putExtra("tradeid", tradeId);
        intent.putExtra("tradenumber", tradeNumber);
        intent.putExtra("payamount", payAmount);
        intent.putExtra("totalamount", totalAmount);
        intent.putExtra("discountamount", discountAmount);
        intent.putExtra("voucherid", voucherId);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("hasprepare", hasPrepare);
        startActivityForResult(intent, 1006);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // A null data Intent is ignored. The returned Intent must carry a voucherentity extra,
            // since its getters are called in both branches.
            if (requestCode == REQUEST_VOUCHER) {
                voucher = (VoucherEntity) data
                        .getSerializableExtra("voucherentity");
                position = data.getIntExtra("position", -1);
                if (position >= 0) {
                    // A selected position uses the voucher's own pay amount; -1 means no voucher,
                    // so the full total is charged.
                    payAmount = voucher.getPayAmount();
                } else {
                    payAmount = totalAmount;
                }
                discountAmount = voucher.getDiscountAmount();
                voucherId = voucher.getVoucherId();
                refreshCouponView(false);
            } else if (requestCode == 1006) {
                // PayConfirmActivity always sets a non-null Intent when it returns. The result
                // code is not checked, and RESULT_OK is passed upward before finishing.
                setResult(Activity.RESULT_OK, new Intent());

                finish();
            }
        }
    }

    /**
     * -1 means no voucher is selected. It is sent to the voucher list so the list can mark the
     * current choice.
     */
    int position = -1;
    /**
     * Null means no voucher. loadVouchers may store a fresh VoucherEntity as a blank choice in the
     * new-order path.
     */
    VoucherEntity voucher;
    String hasPrepare = "";

    String emptyText = "";

    private void refreshCouponView(boolean isRestore) {

        // The redraw has three steps: the count badge, the coupon label, then the payable amount.
        couponItem.getCountView()
                .setBackgroundResource(R.drawable.bg_coupon_count);
        couponItem.setCount(couponCount);
        couponItem.setCountVisible(couponCount > 0);


        // Shows a discount such as "5" as "-5.00元". A zero, a null discount, a missing voucher, or
        // a voucher named "都未选中" each show 未使用 instead.
        if (voucher != null) {
            if (discountAmount != null) {
                if (discountAmount.contains(".")) {
                    couponItem.setValue("-" + discountAmount + "元");
                } else {
                    couponItem.setValue("-" + discountAmount
                            + ".00元");
                }
                if ("0".equals(discountAmount)
                        || "0.0".equals(discountAmount)) {
                    couponItem.setValue("未使用");
                }
            } else {
                couponItem.setValue("未使用");
            }

            if ("都未选中".equals(voucher.getVoucherName())) {
                couponItem.setValue("未使用");
            }
        } else {
            couponItem.setValue("未使用");
        }


        // E.g. payAmount "45" shows "45.00 元". An amount that is not valid shows "0.00 元".
        if (StringUtils.isValidAmount(payAmount)) {
            if (payAmount.contains(".")) {
                realAmountView.setText(payAmount + " 元");
            } else {
                realAmountView.setText(payAmount + ".00 元");
            }
        } else {
            realAmountView.setText("0.00 元");
        }


        // In pay-again mode a zero total disables the coupon row and forces the displays to zero.
        if (initialOrder) {
            double dTotalAmount = AppUtil
                    .toDouble(totalAmount);
            if (dTotalAmount == 0) {
                couponItem.setOnClickListener(null);
                couponItem.setValue("未使用");
                realAmountView.setText("0.00 元");
            }
        }
    }

    /**
     * An amount below 50 or an unparsable one (totalAmountValue stays 0) skips the query and
     * clears the voucher, e.g. "30". Otherwise the argument is sent as a string, so 120.0 goes as
     * "120.0" and anything at or below zero goes as "0".
     */
    private void loadVouchers(final double userCanUseAmount) {
        totalAmountValue = 0; // 订单金额，用于取代金券使用规则
        try {
            totalAmountValue = Double.parseDouble(totalAmount);
        } catch (Exception e) {

        }
        if (totalAmountValue < 50) {
            payAmount = totalAmount;
            clearVoucher();
        } else {
            TradeManager2.getInstance().queryVouchers("Vouchers",
                    userCanUseAmount <= 0 ? "0" : String.valueOf(userCanUseAmount),
                    "", "", "", new RpcCallback(TradePay.this) {
                        @Override
                        protected void onSuccess(Object data) {
                            JSONObject response = (JSONObject) data;
                            // Only a response that isOK accepts with a non-empty data.rows array
                            // sets couponCount to the row count. Every other shape clears the
                            // voucher.
                            if (TradeManager2.getInstance().isOK(response)) {
                                JSONObject dataJson = response.optJSONObject("data");
                                if (dataJson != null) {
                                    JSONArray voucherArray = dataJson
                                            .optJSONArray("rows");
                                    if (voucherArray != null
                                            && voucherArray.length() > 0) {
                                        couponCount = voucherArray.length();
                                        // In the new-order path any earlier selection is replaced
                                        // by a blank voucher at the full total. Pay-again keeps
                                        // its current selection and only redraws.
                                        if (!initialOrder) {
                                            voucher = new VoucherEntity();
                                            payAmount = totalAmount;
                                            discountAmount = null;
                                            voucherId = null;
                                            position = -1;
                                            refreshCouponView(false);
                                        } else {
                                            refreshCouponView(false);
                                        }
                                    } else {
                                        clearVoucher();
                                    }
                                } else {
                                    clearVoucher();
                                }
                            } else {
                                clearVoucher();
                            }
                        }
                    });

        }
    }

    /**
     * Written only by loadVouchers, before its threshold check.
     */
    double totalAmountValue;

    /**
     * Zeroing the count hides the badge. Removing the listener stops the row from opening the
     * voucher list again.
     */
    final void clearVoucher() {
        // 没有可用代金券
        couponCount = 0;
        voucher = null;
        couponItem.setOnClickListener(null);
        refreshCouponView(false);
    }

    /**
     * Non-cancelable, so the button is the only way out. It returns RESULT_OK and finishes.
     */
    final void showSuccessDialog() {
        dialog = new Dialog(this, R.style.pauseDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View loginDialogView;
        loginDialogView = LayoutInflater.from(this).inflate(
                R.layout.alert_msg_xinxifei_success, null);
        dialog.setContentView(loginDialogView);
        TextView tv_true = (TextView) loginDialogView.findViewById(R.id.tv_relogin);
        tv_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setResult(Activity.RESULT_OK, new Intent());
                finish();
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
     * Cancels whichever dialog the field holds at click time.
     */
    View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.cancel();
        }
    };

    /**
     * Returns RESULT_CANCELED before exitPay calls LoginHelper.open and finishes this screen.
     */
    View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
            setResult(Activity.RESULT_CANCELED, new Intent());
            exitPay();
        }
    };

    final void exitPay() {
        LoginHelper.open(this);
        finish();
    }

    /**
     * Unlike showSuccessDialog this dialog stays cancelable. Its width is 0.9 of the activity
     * display.
     */
    final void showConfirmDialog(String content,
                                 String tvFalseString,
                                 String tvTrueString,
                                 View.OnClickListener listenerForContinue,
                                 View.OnClickListener cancelListener) {
        dialog = new Dialog(this, R.style.pauseDialog);
        LinearLayout loginDialogView = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.alert_confrm_window, null);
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
     * Called only in pay-again mode. On an OK response with data, payAmount is parsed: a non-zero
     * value, including -1 for an unparsable string, loads vouchers with that amount, e.g. "120"
     * gives loadVouchers(120.0), while zero only redraws. An OK response without data does nothing
     * further. A response that is not OK shows its msg and finishes the screen.
     */
    private void queryTradeStatus() {
        TradeManager2.getInstance().queryTrade(tradeId, new RpcCallback(this) {
            @Override
            protected void onSuccess(Object data) {
                JSONObject json = (JSONObject) data;
                if (TradeManager2.getInstance().isOK(json)) {
                    JSONObject dataObject = json.optJSONObject("data");
                    if (dataObject != null) {
                        double value = parseAmount(payAmount);
                        if (value != 0) {
                            loadVouchers(value);
                        } else {
                            refreshCouponView(false);
                        }
                    }
                } else {
                    showToast(json.optString("msg"));
                    finish();
                }
            }
        });
    }
}
