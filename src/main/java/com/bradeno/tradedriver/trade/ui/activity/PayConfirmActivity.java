/*
 * Runs a checkout screen that shows the amount due and the wallet balance, then pays either a
 * trade amount or a guarantee amount. onCreate binds the views, reads the payment data from the
 * intent, picks a display mode from payMode, and starts the guarantee and balance loads.
 * onBalanceLoaded enables the commit button only when the balance covers payAmount. A commit tap
 * goes through an auth check (normal mode) or a no-password-limit check (guarantee mode). The
 * password keypad result in onActivityResult stores payValue and submits the matching payment; a
 * finished payment opens a detail screen and closes this one.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.SmsUtil;
import com.bradeno.tradedriver.base.ActivityHelper;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.manager.ListenerManager;
import com.bradeno.tradedriver.common.helper.PayHelper;
import com.bradeno.tradedriver.common.ui.DispatchActivity;
import com.bradeno.tradedriver.party.util.PartyTypeResolver;
import com.bradeno.tradedriver.trade.model.service.PairCallback;
import com.bradeno.tradedriver.trade.service2.TradeService;
import com.bradeno.tradedriver.trade.utils.TradeStringUtils;
import com.bradeno.view.CommonAlertDialog;
import com.bradeno.view.LJTitleBar;

import java.text.DecimalFormat;

import tf56.tradedriver.test.R;

@SuppressWarnings("deprecation")
public class PayConfirmActivity extends BaseActivity implements View.OnClickListener, PayHelper.PayCallback, PairCallback
{
    private LinearLayout couponLayout;
    private LJTitleBar titleBar;
    /**
     * Passed unchanged to payTradeAmount and not read anywhere else here.
     */
    private String hasPrepare;
    /**
     * Balance formatted to two decimals; set only in onBalanceLoaded and used both for display and
     * for the comparison with payAmount.
     */
    private String balanceAmount;
    private String fromType;
    private String onlyCode;
    TextView payMoneyText;
    /** 金额*/
    private TextView orderMoneyText;
    private TextView couponMoneyText;
    TextView guaranteeMoneyText;
    private TextView balanceText;
    private TextView rechargeText;
    private Button commitButton;
    /** 交易ID*/
    String tradeId;
    String tradeNumber;
    /** 支付金额*/
    private String payAmount = "";
    private String totalAmount = "";
    private String discountAmount = "";
    String guaranteeAmount = "";
    /**免密付款额度*/
    private boolean inPwdLimit = false;
    boolean pendingPayment;
    boolean pendingFlag;
    /**
     * Code of the dialog most recently shown by showConfirmDialog or showTwoButtonDialog; both
     * dialogs share one button listener.
     */
    int dialogCode;
    /**
     * Starts true so the first onResume queries the balance; onResume resets it, and a recharge
     * tap sets it again so that coming back re-queries.
     */
    private boolean shouldRefreshBalance = true;
    private LinearLayout guaranteeLayout;
    /**支付操作后返回*/
    private String payValue;

    private int enabledBackgroundRes = R.drawable.btn_pay_enabled;
    private int disabledBackgroundRes = R.drawable.btn_pay_disabled;

    private String goodsSourceId = "";//货源id
    private boolean isGuaranteeShown = false;//是否显示保证金

    int payMode = 0;//付款模式 0正常付款 1付保证金
    private TextView orderTypeText;//订单类型

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_confirm);
        initView();
        initData();
        initListener();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData()
    {
        Intent intent = getIntent();
        // 获取支付所需数据
        tradeId = intent.getStringExtra("tradeid");
        tradeNumber = intent.getStringExtra("tradenumber");
        payAmount = intent.getStringExtra("payamount");
        totalAmount = intent.getStringExtra("totalamount");
        discountAmount = intent.getStringExtra("discountamount");
        hasPrepare = intent.getStringExtra("hasprepare");
        inPwdLimit = intent.getBooleanExtra("inopwdlimit", false);
        guaranteeAmount = intent.getStringExtra("guaranteeAmount");
        fromType = intent.getStringExtra("fromtype");
        goodsSourceId = intent.getStringExtra("goodssourceid");
        onlyCode = intent.getStringExtra("onlycode");
        isGuaranteeShown = intent.getBooleanExtra("isgrandteeshow", false);//是否加载履约保证金信息
        payMode = intent.getIntExtra("paymode", 0);//付款模式 0正常付款 1付保证金
        // The guarantee row follows the intent flag here, but showGuaranteeMode hides it again
        // when payMode is 1.
        if (isGuaranteeShown == true)
        {
            this.guaranteeLayout.setVisibility(View.VISIBLE);
        } else
        {
            this.guaranteeLayout.setVisibility(View.GONE);
        }

        // This must run before loadBalance, because guarantee mode replaces payAmount with
        // guaranteeAmount and the balance check compares against payAmount.
        if (payMode == 1)
        {//付保证金
            showGuaranteeMode();
        } else
        {//正常付款
            showNormalMode();
        }
        // onBalanceLoaded dismisses this dialog. onResume runs after onCreate and, on the first
        // resume, queries the balance again.
        showProgressDialog("加载中...");//显示加载框
        loadCurrentGuarantee();//加载当前营运保证金

        loadBalance();
    }

    /**
     * 初始化布局
     */
    @Override
    protected void initView()
    {
        titleBar = (LJTitleBar) findViewById(R.id.trade_pay_title);
        titleBar.setTitle("收银台");
        titleBar.setLeftClickListener(new PayConfirmClickListener(this));
        payMoneyText = (TextView) findViewById(R.id.tv_pay_money);//支付金额
        orderMoneyText = (TextView) findViewById(R.id.tv_order_money);//合计金额
        couponMoneyText = (TextView) findViewById(R.id.tv_coupon_money);
        guaranteeMoneyText = (TextView) findViewById(R.id.tv_guarantee_money);
        guaranteeLayout = (LinearLayout) findViewById(R.id.liner_guarantee);
        balanceText = (TextView) findViewById(R.id.balance);
        rechargeText = (TextView) findViewById(R.id.recharge);
        commitButton = (Button) findViewById(R.id.btn_commit);
        orderTypeText = (TextView) findViewById(R.id.tv_order_type);
        couponLayout = (LinearLayout) findViewById(R.id.liner_coupon);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (this.shouldRefreshBalance)
        {
            PayHelper.queryBalance(this, this);
        }
        this.shouldRefreshBalance = false;
    }

    /**
     * 设置收银台为保证金付款模式
     */
    final void showGuaranteeMode()
    {
        // "#0.00" keeps at least one integer digit and exactly two decimals, with no grouping: 5
        // gives "5.00" and 1234.5 gives "1234.50".
        DecimalFormat df = new DecimalFormat("#0.00");

        payAmount = guaranteeAmount;
        // If guaranteeAmount is null or empty, the amount texts keep their layout defaults while
        // payAmount stays empty.
        if (!TextUtils.isEmpty(payAmount))
        {
            payMoneyText.setText("￥" + df.format(AppUtil.strToDouble(payAmount)));
            orderMoneyText.setText("￥" + df.format(AppUtil.strToDouble(payAmount)));
        }
        guaranteeLayout.setVisibility(View.GONE);
        couponLayout.setVisibility(View.GONE);
        orderTypeText.setText("担保服务");
    }

    /**
     * 设置收银台为正常付款模式
     */
    protected void showNormalMode()
    {
        DecimalFormat df = new DecimalFormat("#0.00");
        payMoneyText.setText("￥" + df.format(AppUtil.strToDouble(payAmount)));
        orderMoneyText.setText("￥" + df.format(AppUtil.strToDouble(totalAmount)));
        // The discount is shown with a leading minus unless it is empty or one of the literal zero
        // strings.
        if (TradeStringUtils.isNotEmpty(discountAmount))
        {// 折扣信息
            // Only the exact strings "0", "0.0" and "0.00" count as zero. "0.000" falls through
            // and shows "-￥0.00".
            if (isZeroAmount(discountAmount))
            {
                couponMoneyText.setText("￥0.00");
            } else
            {
                couponMoneyText.setText("-￥" + df.format(AppUtil.strToDouble(discountAmount)));
            }
        } else
        {
            couponMoneyText.setText("￥0.00");
        }
        if (TradeStringUtils.isNotEmpty(guaranteeAmount))
        {// 履约保证金信息
            if (isZeroAmount(guaranteeAmount))
            {
                guaranteeMoneyText.setText("￥0.00");
            } else
            {
                guaranteeMoneyText.setText("￥" + df.format(AppUtil.strToDouble(guaranteeAmount)));
            }
        } else
        {
            guaranteeMoneyText.setText("￥0.00");
        }
        orderTypeText.setText("示例配货消费");
    }

    /**
     * @param value
     * @return
     *         返回是否为零金额
     */
    private boolean isZeroAmount(String value)
    {
        // Compares the text literally, so numerically equal values such as "00" or "0.000" return
        // false.
        return "0".equals(value) || "0.0".equals(value) || "0.00".equals(value) ? true : false;
    }

    @Override
    public void onBalanceLoaded(String balanceData)
    {
        dismissProgressDialog();
        // A null balance shows ￥0.00 and leaves the commit button in whatever state it already
        // had.
        if (balanceData != null)
        {
            DecimalFormat df = new DecimalFormat("#0.00");
            balanceAmount = df.format(AppUtil.strToDouble(balanceData));
            // With an empty payAmount, neither the balance text nor the button is updated.
            if (!TextUtils.isEmpty(payAmount))
            {
                double balance = AppUtil.strToDouble(balanceAmount);
                double payMoney = AppUtil.strToDouble(payAmount);
                // Example: balance "12.5" is formatted to "12.50", and payAmount "20" gives 12.5 <
                // 20. The text becomes "￥12.50，余额不足" and the button is disabled. The comparison
                // uses the rounded balance.
                if (balance < payMoney)
                {
                    balanceText.setText("￥" + balanceAmount + "，余额不足");
                    commitButton.setBackgroundResource(disabledBackgroundRes);
                    commitButton.setEnabled(false);
                } else
                {
                    balanceText.setText("￥" + balanceAmount);
                    commitButton.setBackgroundResource(enabledBackgroundRes);
                    commitButton.setEnabled(true);
                }

            }
        } else
        {
            balanceText.setText("￥0.00");
        }
    }

    @Override
    protected void initListener()
    {
        commitButton.setOnClickListener(this);
        rechargeText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        // 充值
            case R.id.recharge:
        {
            // The tap is ignored whenever AppUtil.clickFilter() returns true.
            if (!AppUtil.clickFilter())
            {
                onEvent("recharge", "充值");
                // Set before leaving for recharge so that the next onResume queries the new
                // balance.
                shouldRefreshBalance = true;
                PayHelper.recharge(this);
            }
        }
            break;
        // 支付
            case R.id.btn_commit:
        {
            // The event is logged before the click filter runs, so filtered taps are still
            // counted.
            onEvent("payRightnow", "立即支付");
            if (!AppUtil.clickFilter())
            {
                // Guarantee mode checks the no-password limit first; normal mode checks the
                // payment right first.
                if (payMode == 1)
                {
                    payByBalance();
                } else
                {
                    checkAuthAndPay();
                }
            }
        }
            break;
        }
    }

    /**
     * 验证权限、支付
     */
    @SuppressWarnings("static-access")
    public void checkAuthAndPay()
    {
        showProgressDialog("支付中..."); // 显示加载框
        // The right query runs asynchronously, and its outcome is handled by PayAuthQueryCallback
        // with this activity.
        AuthRight.getInstance().query(0, RightCode.GOODS_FUXINXIFEI, new PayAuthQueryCallback(this));
    }

    /**
     * 支付
     */
    public void submitPayment()
    {
        showProgressDialog("支付中...");
        // payValue holds the latest keypad result. When this is reached from payOrPromptPassword
        // without the keypad, it still holds any earlier value, or null.
        TradeService.getInstance().payTradeAmount(tradeId, tradeNumber, payValue, hasPrepare, new PayCallback(this, this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 判断如果从数字键盘返回时，同时data不为空时
        if (data != null && requestCode == 4098 && resultCode == 36865)
        {
            payValue = data.getStringExtra("value");
            // payMode decides which endpoint receives the keypad value.
            if (payMode == 1)
            {
                submitPayValue();
            } else
            {
                submitPayment();
            }

        }
    }

    /**
     * 结账后返回
     */
    final void finishWithResult()
    {
        Intent intent = new Intent();
        intent.putExtra("isinitailor", true);
        // The caller receives result code 2 and this screen closes.
        setResult(2);
        finish();
    }

    /**
     * The dialog cannot be cancelled, so the user must press its single button, which is wired as
     * the negative button to the shared step listener.
     */
    final void showConfirmDialog(final int code, String msg, String okText)
    {
        this.dialogCode = code;
        new CommonAlertDialog(this).builder().setMessage(msg).setCancelable(false).setNegativeButton(okText, this.clickListener).show();
    }

    final void showTwoButtonDialog(final int code, String msg, String yesText, String noText)
    {
        this.dialogCode = code;
        // The positive button goes to the shared step listener and the negative one to
        // PayRetryClickListener.
        new CommonAlertDialog(this).builder().setMessage(msg).setCancelable(false).setPositiveButton(yesText, this.clickListener).setNegativeButton(noText, new PayRetryClickListener(this)).show();
    }

    /**
     * The field initializer runs when the activity is constructed, so the listener exists before
     * any dialog can be shown.
     */
    private View.OnClickListener clickListener = new PayStepClickListener(this);

    final void onPaySuccess()
    {
        setResult(Activity.RESULT_OK);
        navigateToDetail();
    }

    void navigateToDetail()
    {
        // Only fromType "goodsdetail" returns to goods detail with the goods source and onlyCode.
        // Any other value, null included, opens waybill detail. CLEAR_TOP removes activities above
        // an existing instance of the target, and this screen finishes either way.
        if ("goodsdetail".equals(fromType))
        {
            Intent intent = new Intent(this, GoodsDetailActivity.class);
            intent.putExtra("tradeid", tradeId);
            intent.putExtra("tradenumber", tradeNumber);
            intent.putExtra("fromtype", "paycomfirm");
            intent.putExtra("goodssourceid", goodsSourceId);
            intent.putExtra("onlycode", onlyCode);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else
        {
            Intent intent = new Intent(this, WayBillDetailActivity.class);
            intent.putExtra("tradeid", tradeId);
            intent.putExtra("tradenumber", tradeNumber);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void onResult(String status, String error)
    {
        setResult(Activity.RESULT_OK);
        navigateToDetail();
    }

    public void payOrPromptPassword()
    {
        // Within the no-password limit the payment is submitted directly; otherwise the password
        // input opens and its result comes back through onActivityResult.
        if (inPwdLimit)
        {
            submitPayment();
        } else
        {
            PayHelper.inputPassword(this);
        }

    }

    void showAbandonDialog(Context context)
    {
        // Confirming goes to PayRetryClickListener, and the cancel button has no listener.
        new ActivityHelper(this).showDialog(null, "确认放弃支付？", "确定", new PayRetryClickListener(this), "取消", null, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // For the back key super.onKeyDown is not called, so the activity does not close by
        // itself; the abandon dialog handles it.
        boolean returnValue = false;
        switch (keyCode)
        {
        // 判断是否为返回键
            case KeyEvent.KEYCODE_BACK:
                showAbandonDialog(this);
                break;
            default:
                returnValue = super.onKeyDown(keyCode, event);
                break;
        }
        return returnValue;
    }

    /** 用钱包余额支付*/
    private void payByBalance()
    {
        showProgressDialog("支付中..."); // 显示加载框
        // The payAmount checked here is guaranteeAmount in guarantee mode.
        // GuaranteeBalanceCallback receives the result.
        TradeService.getInstance().checkNoPwdLimit(payAmount, new GuaranteeBalanceCallback(this, this));
    }

    /**
     * 支付
     */
    final void submitPayValue()
    {
        showProgressDialog("支付中...");
        // Unlike payTradeAmount, the guarantee payment sends no hasPrepare value; PayErrorCallback
        // handles the reply.
        TradeService.getInstance().payGuaranteeAmount(tradeId, tradeNumber, payValue, new PayErrorCallback(this, this));
    }

    /**
     * 获取保证金详情
     */
    private void loadGuaranteeDetail(String goodsSourceId)
    {
        // loadCurrentGuarantee passes the party id here, not a goods source id.
        TradeService.getInstance().loadGuaranteeList(goodsSourceId, new PayConfirmGuaranteeCallback(this, this));
    }

    /**
     * 根据类型发送短信或跳转运单详情
     */
    final void callCustomerService()
    {
        // Types 1 and 2 send an SMS through SmsUtil to a type-specific number. Type 3 opens
        // waybill detail without finishing this screen, and any other type does nothing.
        switch (PartyTypeResolver.getPartyType(ListenerManager.getPartyId()))
        {
            case 1:
            {
                SmsUtil.sendSms(this, "10600000001", "Y");
            }
                break;
            case 2:
            {
                SmsUtil.sendSms(this, "10600000002", "Y");
            }
                break;
            case 3:
            {
                // 跳转至运单详情
                Intent intent = new Intent(this, WayBillDetailActivity.class);
                intent.putExtra("tradeid", tradeId);
                intent.putExtra("tradenumber", tradeNumber);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
                break;
        }

    }

    /**
     * 获取当前营运保证金
     */
    private void loadCurrentGuarantee()
    {
        loadGuaranteeDetail(ListenerManager.getPartyId());
    }

    /** 打开链接*/
    private void openLink(String url)
    {
        // A null url is ignored. NO_HISTORY keeps DispatchActivity off the back stack once the
        // user leaves it.
        if (url != null)
        {
            // 打开原生跳转网页
            Intent intent = new Intent(this, DispatchActivity.class);
            intent.putExtra("url", url);
            // 处理跳转
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // 启动Activity处理跳转
            startActivity(intent);
        }
    }

    /**
     * 跳转保险主页
     */
    public void openInsurance()
    {
        // A fixed app-scheme link is handed to DispatchActivity to resolve.
        openLink("example://insurance/mainPage");
    }

    private void loadBalance()
    {
        // This activity is passed both as context and as callback, so the result arrives in
        // onBalanceLoaded.
        PayHelper.loadBalance(this, this);
    }

}
