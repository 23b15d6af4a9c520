/*
 * Drives an ETC card top-up screen: the user picks an amount, enters or selects a 20-digit card
 * number, chooses online or POS payment and may fill an invoice, and then an order is created and
 * handed to a payment screen. Network calls go through LbcApiClient and MerchantApi with the
 * shared handler and come back in onRequestResult, keyed by the REQUEST_ constants. Screens
 * started for a result come back in onActivityResult. Each result starts the next step, so the
 * flow is a chain of callbacks rather than straight-line code, with shared state held in fields
 * such as selectedCard, cardNo, etcMerchant, merchant, pendingApply and needCardConfirm. Startup
 * must load the merchant list and then the merchant detail before an order can go out, because
 * refreshSubmitButton checks etcMerchant and confirmCardAndPay checks merchant.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradeno.authlib.AuthClient;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.api.LbcApiClient;
import com.bradeno.lbc.api.MerchantApi;
import com.bradeno.lbc.app.etc.common.EtcBaseActivity;
import com.bradeno.lbc.app.etc.common.EtcUtils;
import com.bradeno.lbc.app.etc.model.InvoiceInfo;
import com.bradeno.lbc.app.order.PayConfirmActivity;
import com.bradeno.lbc.biz.etc.entity.EtcCardInfoEntity;
import com.bradeno.lbc.biz.etc.response.EtcCardInfoResponse;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcApplyRecordEntity;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcCardRecordEntity;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.response.EtcApplyRecordResponse;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.response.EtcCardRecordResponse;
import com.bradeno.lbc.biz.lbcApi.etcmerchantcs.entity.EtcMerchantEntity;
import com.bradeno.lbc.biz.lbcApi.etcmerchantcs.response.EtcMerchantResponse;
import com.bradeno.lbc.biz.lbcApi.etcmerchantcs.response.EtcOpenStatusResponse;
import com.bradeno.lbc.biz.lbcApi.invoiceaffiliatedcs.entity.InvoiceAffiliatesEntity;
import com.bradeno.lbc.biz.lbcApi.invoiceaffiliatedcs.response.InvoiceAffiliatesResponse;
import com.bradeno.lbc.biz.lbcApi.lbcordercs.entity.AddOrderEntity;
import com.bradeno.lbc.biz.lbcApi.lbcordercs.response.AddOrderResponse;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.component.view.ClearEditTextWithSubText;
import com.bradeno.lbc.component.widget.RechargeMoneySelectView;
import com.bradeno.lbc.component.widget.RedPacketWidget;
import com.bradeno.lbc.http.ResponseParser;
import com.bradeno.lbc.http.entity.MerchantEntity;
import com.bradeno.lbc.http.entity.RedPacketEntity;
import com.bradeno.lbc.http.response.MerchantResponse;
import com.bradeno.lbc.util.AppPrefs;
import com.bradeno.lbc.util.AppUtils;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * ETC充值 Activity
 */
public class RechargeActivity extends EtcBaseActivity {

    /**
     * Recharge point taken from the merchant list: the first entry whose province code is "SD".
     * While it is null, refreshSubmitButton keeps the pay button disabled and queryMerchantDetail
     * shows a toast instead of querying.
     */
    private EtcMerchantEntity etcMerchant;

    /**
     * Merchant detail loaded for etcMerchant. Its code, name, party, account and fcode go into the
     * order, and confirmCardAndPay stops with an error toast while it is null.
     */
    private MerchantEntity merchant;

    /**
     * 支付方式
     */
    public static final int PAY_MODE_ONLINE = 1;
    /**
     * Values stored in payMode. submitOrder turns PAY_MODE_POS into an offline order, and
     * startPayment sends it to the POS screen; any other value goes to the online confirm screen.
     */
    public static final int PAY_MODE_POS = 2;

    /**
     * Result code for an authentication screen; an OK result in onActivityResult runs startAuth
     * again.
     */
    public static final int REQUEST_AUTH = 0x21;

    /**
     * Codes for network calls. onRequestResult tells the responses apart only by these values, so
     * each must stay distinct from the others.
     */
    private static final int REQUEST_CREATE_ORDER = 0x11;
    private static final int REQUEST_INVOICE_CHECK = 0x12;
    private static final int REQUEST_MERCHANT_LIST = 0x13;
    private static final int REQUEST_MERCHANT_DETAIL = 0x14;
    private static final int REQUEST_CARD_RECORDS = 0x15;
    private static final int REQUEST_OPEN_STATUS = 0x17;
    private static final int REQUEST_APPLY_RECORD = 0x18;
    private static final int REQUEST_USER_OPEN_STATUS = 0x19;

    /**
     * Result code for the card selection screen. An OK result adds the returned record to
     * cardRecords and writes its number into the input. Not private, so other code in the package
     * can use it.
     */
    static final int REQUEST_CARD_SELECT = 0x20;   //添加卡号、信息
    /**
     * REQUEST_INVOICE returns from EtcCreateInvoiceActivity, and REQUEST_QUERY_CARD returns from
     * the external card query started in openCardQuery.
     */
    private static final int REQUEST_INVOICE = 0x23;
    private static final int REQUEST_QUERY_CARD = 0x24;


    private static final int ENTRY_MODE_CARD = 1;
    private static final int ENTRY_MODE_PLATE = 2;

    public static final String RECHARGE_TYPE_EXTRA = "rechargeType";

    /**
     * Digits in a complete card number, counted without the spaces that onCardNoChanged inserts.
     * Any other length leaves cardValid false.
     */
    private static final int CARD_NUMBER_LENGTH = 20;

    ScrollView scrollView;

    TextView hintView;

    /**
     * Recharge amount text, read by refreshSubmitButton and sent to createOrder. validateAmount
     * does not write it, because its local variable of the same name shadows it.
     */
    String amount;

    // 发票信息
    InvoiceInfo invoiceInfo;

    /**
     * Passed unchanged into createOrder, as is payRemark.
     */
    String payerId;

    String payRemark;

    /**
     * True when the apply-record or card lookup was started by checkCardAndSubmit, and false when
     * it was started by toggleInvoice. The result handlers read it to go on either to payment or
     * to the invoice screen.
     */
    boolean pendingApply = false;

    private ClearEditTextWithSubText cardNoInput;
    /**
     * Cards known for the user. They come from the card record query, the launching intent and the
     * card selection screen, and selectCardByNumber searches them to fill selectedCard.
     */
    private List<EtcCardRecordEntity> cardRecords;
    // 用户现在用的ETC卡
    EtcCardRecordEntity selectedCard;

    /**
     * Receives the merchant once the detail loads, and the red packet chosen under result code
     * 513. redPacketLayout is shown only while cardNo has 20 characters.
     */
    RedPacketWidget redPacketWidget;
    private LinearLayout redPacketLayout;
    private ClearEditTextWithSubText inviteCodeInput;

    /**
     * Card number without spaces. It is set only when the input holds exactly 20 digits or a
     * record is applied, and is emptied otherwise. queryApplyRecord and openCardQuery look up this
     * value, and the lookup results copy it into selectedCard.
     */
    private String cardNo;

    // 发票栏是否展开
    boolean invoiceExpanded;

    /**
     * amountValid is set by validateAmount and cardValid by selectCardByNumber;
     * refreshSubmitButton enables payment only when both are true.
     */
    boolean amountValid;
    boolean cardValid;

    /**
     * Read from the intent extra RECHARGE_TYPE_EXTRA, defaulting to 2, and forwarded to
     * PayConfirmActivity for online payment.
     */
    private int rechargeType;

    // 充值前是否需要用户确认卡号信息
    private boolean needCardConfirm = false;

    private LJTitleBar titleBar;

    private ImageView cardSelectIcon;

    /**
     * The two payment options work as a pair: selectPayMode disables the selected one and enables
     * the other, so only the unselected option responds to taps.
     */
    private RelativeLayout onlineOption;    //线上支付按钮
    private ImageView onlineIcon;
    private TextView onlineLabel;
    private TextView onlineSubTitle;
    private RelativeLayout posOption;       //POS刷卡按钮

    private ImageView posIcon;
    private TextView posLabel;
    private TextView posSubTitle;
    private LinearLayout cardSelectLayout;
    private View cardSelectDivider;
    private ImageView expandIcon;
    private TextView invoiceStatusText;
    private Button payButton;       //充值按钮
    /**
     * Starts at 1, the same as PAY_MODE_ONLINE, which matches the selectPayMode(true) call in
     * initViews.
     */
    private int payMode = 1;    //支付类型 1、线上支付 2、POS刷卡

    /**
     * Views are bound before listeners, and both come before any request whose result touches the
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pan mode shifts the window rather than resizing the layout when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(Resources2.Layout.activity_recharge);
        trackEvent("etcRecharge", "进入充值页面");
        EtcUtils.openEtcInterface(this);

        initViews();

        bindListeners();

        // Sent first, so it runs alongside the later requests; its records are merged into
        // cardRecords whenever they arrive.
        queryCardRecords();

        //判断是否进入营销页面
        if (!"true".equals(AppPrefs.getString("etc_marketing_status"))) {
            //查询该用户是否可以进入活动页面
            queryOpenStatus();
        } else {
            // With the preference at "true" the open-status check is skipped. Otherwise
            // loadIntentData runs from the REQUEST_USER_OPEN_STATUS result, both when the status
            // is open and when that query fails.
            loadIntentData();
        }
    }

    /**
     * 加载传递的数据
     */
    final void loadIntentData() {
        // Whichever path reaches this method, it ends by starting the merchant list query that the
        // pay button depends on.
        Intent passedIntent = getIntent();
        if (passedIntent != null) {
            if (passedIntent.getSerializableExtra("etcCardRecordEntity") != null) {
                EtcCardRecordEntity etcCardRecordEntity = (EtcCardRecordEntity) passedIntent.getSerializableExtra("etcCardRecordEntity");
                // A passed card is merged into cardRecords (deduplicated by plate), becomes
                // selectedCard and has its number written into the input.
                addCardRecord(etcCardRecordEntity);     //传递进来的卡号传递到已有的卡号列表中
                selectedCard = etcCardRecordEntity;
                cardNoInput.setText(selectedCard.getEtcCardNo());
            }
            // Defaults to 2 when the extra is absent.
            rechargeType = passedIntent.getIntExtra(RECHARGE_TYPE_EXTRA, 2);
        }

        queryMerchants();
    }

    private void initViews() {
        titleBar = (LJTitleBar) findViewById(Resources2.ColorRes.title_bar);

        scrollView = (ScrollView) findViewById(Resources2.ColorRes.scroll_view);
        cardNoInput = (ClearEditTextWithSubText) findViewById(Resources2.ColorRes.et_card_no);
        // The card field is disabled, not focusable and has no clear button, so the number is set
        // from code and card selection rather than typed.
        cardNoInput.getEditText().setEnabled(false);
        cardNoInput.getEditText().setTextSize(22);
        cardNoInput.setClearEnabled(false);
        cardNoInput.getEditText().setFocusable(false);
        cardSelectIcon = (ImageView) findViewById(Resources2.ColorRes.iv_card_select);


        hintView = (TextView) findViewById(Resources2.ColorRes.tv_hint);
        payButton = (Button) findViewById(Resources2.ColorRes.btn_pay);
        cardSelectLayout = (LinearLayout) findViewById(Resources2.ColorRes.ll_card_select);
        cardSelectDivider = findViewById(Resources2.ColorRes.divider_card_select);
        expandIcon = (ImageView) findViewById(Resources2.ColorRes.iv_expand);
        invoiceStatusText = (TextView) findViewById(Resources2.ColorRes.tv_invoice_status);
        /**
         * 支付方式
         */
        onlineOption = (RelativeLayout) findViewById(Resources2.ColorRes.rl_online_pay);
        posOption = (RelativeLayout) findViewById(Resources2.ColorRes.rl_pos_pay);

        onlineSubTitle = (TextView) findViewById(Resources2.ColorRes.tv_online_sub_title);
        posSubTitle = (TextView) findViewById(Resources2.ColorRes.tv_pos_sub_title);

        onlineLabel = (TextView) findViewById(Resources2.ColorRes.tv_online_label);
        posLabel = (TextView) findViewById(Resources2.ColorRes.tv_pos_label);

        onlineIcon = (ImageView) findViewById(Resources2.ColorRes.iv_online);
        posIcon = (ImageView) findViewById(Resources2.ColorRes.iv_pos);

        /**
         * 标题栏
         */
        titleBar.setTitle("ETC充值");

        /**
         * 卡号设置
         */
        cardNoInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        /**
         * 金额选择器
         */
        RechargeMoneySelectView amountSelectView = (RechargeMoneySelectView) findViewById(Resources2.ColorRes.recharge_money_select);
        // The listener is given both this activity and the selector view.
        amountSelectView.setOnAmountSelectedListener(new RechargeAmountSelectListener(this, amountSelectView));

        redPacketLayout = (LinearLayout) findViewById(Resources2.ColorRes.ll_red_packet);
        redPacketWidget = (RedPacketWidget) findViewById(Resources2.ColorRes.red_packet_widget);
        inviteCodeInput = (ClearEditTextWithSubText) findViewById(Resources2.ColorRes.et_invite_code);
        EditText invitationCode = inviteCodeInput.getEditText();
        invitationCode.setTextSize(16);
        // Invite codes are capped at 16 characters; submitOrder sends the text exactly as entered.
        invitationCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        invitationCode.setHint("请输入邀请码，没有可不填");

        /**
         * 默认选择线上支付
         */
        selectPayMode(true);

    }

    /**
     * Every handler object receives this activity, which is how the handlers reach its methods.
     */
    private void bindListeners() {

        titleBar.setLeftClickListener(new RechargeRefreshClickListener(this));
        titleBar.setRightText("联系客服");   //右上侧信息
        titleBar.setRightTextVisible(true);
        titleBar.setRightClickListener(new ShowMessageClickListener(this));
        cardSelectIcon.setOnClickListener(new ChooseEtcCardClickListener(this));

        payButton.setOnClickListener(new InvoiceValidateClickListener(this));

        /**
         * 卡号输入
         */
        cardNoInput.setTextListener(new RechargeTextChangeListener(this));

        /**
         * 发票抬头
         */
        cardSelectLayout.setOnClickListener(new RechargeCardSelectClickListener(this));

        expandIcon.setOnClickListener(new RechargeNextClickListener(this));

        redPacketWidget.setListener(new RedPacketSelectListener(this));

        /**
         * 选择线上支付
         */
        onlineOption.setOnClickListener(new RechargeSelectClickListener(this));

        /**
         * 选择POS支付
         */
        posOption.setOnClickListener(new RechargeDeselectClickListener(this));
    }

    /**
     * True selects online payment and false selects POS. Each branch sets payMode and swaps the
     * enabled state, label color and icon between the two options, so the options always show
     * opposite states.
     */
    void selectPayMode(boolean isSelected) {
        if (isSelected) {
            payMode = PAY_MODE_ONLINE;

            onlineOption.setEnabled(false);
            onlineSubTitle.setEnabled(false);
            onlineLabel.setTextColor(getResources().getColor(Resources2.Animation2.pay_mode_selected_text));

            posOption.setEnabled(true);
            posSubTitle.setEnabled(true);
            posLabel.setTextColor(getResources().getColor(Resources2.Animation2.pay_mode_normal_text));

            onlineIcon.setImageDrawable(getResources().getDrawable(Resources2.Drawable2.ic_online_pay_selected));
            posIcon.setImageDrawable(getResources().getDrawable(Resources2.Drawable2.ic_pos_pay_normal));
        } else {
            payMode = PAY_MODE_POS;

            onlineOption.setEnabled(true);
            onlineSubTitle.setEnabled(true);
            onlineLabel.setTextColor(getResources().getColor(Resources2.Animation2.pay_mode_normal_text));

            posOption.setEnabled(false);
            posSubTitle.setEnabled(false);
            posLabel.setTextColor(getResources().getColor(Resources2.Animation2.pay_mode_selected_text));

            onlineIcon.setImageDrawable(getResources().getDrawable(Resources2.Drawable2.ic_online_pay_normal));
            posIcon.setImageDrawable(getResources().getDrawable(Resources2.Drawable2.ic_pos_pay_selected));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and replaced by the abandon dialog, so the key does not close the
        // screen by itself.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showAbandonDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示警告对话框
     */
    final void showAbandonDialog() {
        // The continue button has no listener; only the abandon button gets
        // RechargeCloseClickListener.
        showConfirmDialog("", "您要放弃支付？", "继续支付", null, "放弃支付", new RechargeCloseClickListener(this));
    }

    /**
     * 检测发票抬头是否添加至ETC卡名下
     */
    final void checkInvoiceAffiliated() {
        // Needs invoiceInfo and selectedCard to be set. The result comes back as
        // REQUEST_INVOICE_CHECK and leads to startAuth only when a record matches both the invoice
        // header and the card number.
        LbcApiClient.getInstance().queryInvoiceAffiliatedByHeaderOrPage(this, invoiceInfo.getInvoiceHead(), selectedCard.getEtcCardNo(), handler, REQUEST_INVOICE_CHECK, new InvoiceAffiliatesResponse());
    }

    /**
     * 开启认证
     */
    final void startAuth() {
        // Shows loading before handing off to AuthClient; RechargeAuthCallback receives the
        // outcome.
        showLoading("");

        AuthClient.getInstance().authenticate(0, AuthConfig.authCode33, new RechargeAuthCallback(this));
    }

    /**
     * 查询该用户是否可以进入活动页面
     */
    private void queryOpenStatus() {
        showLoading("");
        // The answer comes back as REQUEST_USER_OPEN_STATUS.
        LbcApiClient.getInstance().queryEtcOpenStatus(this, handler, REQUEST_USER_OPEN_STATUS, "etc_recharge_user", new EtcOpenStatusResponse());
    }

    /**
     * 校验充值金额
     *
     * @param valueText 最新文本
     * @return 是否是一个合法的金额
     */
    final boolean validateAmount(String valueText) {
        // This local double shadows the amount field. Unparsable text, and a null that makes
        // Double.valueOf throw, both count as 0 and fail the check.
        double amount;
        try {
            amount = Double.valueOf(valueText);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            amount = 0;
        } catch (Exception e) {
            e.printStackTrace();
            amount = 0;
        }

        // Accepts 500 to 300000 inclusive, in whole hundreds. For example, 600 passes, 450 is
        // below the range, and 1050 fails because 1050 % 100 is 50. On failure the button is
        // disabled here directly; on success refreshSubmitButton still checks the card and the
        // merchant.
        if (amount < 500 || amount > 300000 || amount % 100 != 0) {
            payButton.setEnabled(false);
            payButton.setBackgroundColor(Color.parseColor("#dfdfdf"));
            amountValid = false;

            return false;
        }

        amountValid = true;
        refreshSubmitButton();
        return true;
    }

    /**
     * 折叠、展开发票
     */
    final void toggleInvoice() {
        // Collapsing hides the invoice row without clearing invoiceInfo. Because submitOrder
        // attaches the invoice only while invoiceExpanded is true, collapsing also leaves the
        // invoice out of the order.
        if (invoiceExpanded) {  //当前状态为展开
            invoiceExpanded = false;
            expandIcon.setImageDrawable(getResources().getDrawable(Resources2.Drawable2.ic_invoice_collapsed));    //切换图标
            cardSelectDivider.setVisibility(View.GONE);   //隐藏开发票条目
            cardSelectLayout.setVisibility(View.GONE);
        } else {
            invoiceExpanded = true;
            expandIcon.setImageDrawable(getResources().getDrawable(Resources2.Drawable2.ic_invoice_expanded));
            cardSelectDivider.setVisibility(View.VISIBLE);   //显示开发票条目
            cardSelectLayout.setVisibility(View.VISIBLE);

            if (selectedCard != null) {   //已有卡信息则直接填写发票，否则先查询申请记录
                openInvoiceCreate();
            } else {
                // Set to false so that the apply-record result opens the invoice screen instead of
                // going to payment.
                pendingApply = false;
                queryApplyRecord();
            }
            // Posted to the scroll view's queue, so it runs after this visibility change has been
            // processed.
            scrollView.post(new RechargeScrollRunnable(this));
        }
    }

    /**
     * Applies a record by filling in the number, showing plate and name as subtext, and setting
     * cardNo; null clears the input. Unlike selectCardByNumber, it leaves cardValid unchanged.
     */
    private void selectCardRecord(EtcCardRecordEntity etcCardRecordEntity) {
        selectedCard = etcCardRecordEntity;
        if (selectedCard != null) {
            cardNoInput.setText(selectedCard.getEtcCardNo());
            cardNoInput.setSubText(etcCardRecordEntity.getCarPlateNo() + " " + etcCardRecordEntity.getRealName());

            cardNo = etcCardRecordEntity.getEtcCardNo();
        } else {
            cardNoInput.setText("");
        }
        refreshSubmitButton();
    }

    /**
     * Text that is not grouped in fours is rebuilt and written back. Text that is already grouped
     * is checked for length and then matched to a card.
     */
    final void onCardNoChanged(String cardNumber) {

        // Rebuild example: "123456789" becomes "1234 5678 9", and "12345678" becomes "1234 5678 ",
        // with a space after each full group of four.
        if (!isCardNoFormatted(cardNumber)) {
            String newCardNumber = "";

            String rawCardNo = cardNumber.replace(" ", "");
            while (rawCardNo.length() > 0) {
                if (rawCardNo.length() >= 4) {
                    newCardNumber += rawCardNo.substring(0, 4) + " ";
                    rawCardNo = rawCardNo.substring(4);
                } else {
                    newCardNumber += rawCardNo;
                    rawCardNo = "";
                }
            }

            cardNoInput.setText(newCardNumber);
        } else {
            String rawCardNo = cardNumber.replace(" ", "");

            // Beyond 20 digits, the last displayed character is dropped: "1234 5678 9012 3456 7890
            // 1" holds 21 digits and becomes "1234 5678 9012 3456 7890 ".
            if (rawCardNo.length() > CARD_NUMBER_LENGTH) {
                String txt = cardNumber.substring(0, cardNumber.length() - 1);
                cardNoInput.setText(txt);
            } else {
                // Only numbers of 20 digits or fewer are matched against records and refresh the
                // button.
                selectCardByNumber(rawCardNo);
                refreshSubmitButton();
            }
        }
    }

    /**
     * Returns false only when a group longer than four is reached before any empty group or group
     * of one to three characters, since those stop the scan as formatted. For "1234 56789" the
     * parts are "1234" and "56789", so the result is false. Trailing spaces leave no empty part,
     * because split drops trailing empty strings.
     */
    private boolean isCardNoFormatted(String cardNoTxt) {
        String[] parts = cardNoTxt.split(" ");
        boolean formatted = true;
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].length() == 0) {
                // Card No have two space
                formatted = true;
                break;
            } else if (parts[i].length() > 0 && parts[i].length() < 4) {
                // Fragment length not enough
                formatted = true;
                break;
            } else if (parts[i].length() > 4) {
                // Fragment length over flow
                formatted = false;
                break;
            }
        }

        return formatted;
    }

    /**
     * Selection and cardNo are reset on every change. cardNo is kept, and the card valid, only for
     * exactly 20 digits, and selectedCard only when a known record has that number.
     */
    private void selectCardByNumber(String en) {
        cardNoInput.setSubText("");

        selectedCard = null;
        cardNo = "";
        cardValid = false;

        if (en == null || en.length() != CARD_NUMBER_LENGTH) {
            return;
        }

        cardNo = en;
        cardValid = true;

        // A 20-digit number with no matching record still counts as valid. In that case
        // selectedCard stays null, and checkCardAndSubmit later looks the card up by cardNo.
        if (cardRecords == null || cardRecords.isEmpty()) {
            return;
        }

        // The first record with an equal number wins, and its plate and name appear as subtext.
        for (EtcCardRecordEntity item : cardRecords) {
            if (en.equals(item.getEtcCardNo())) {
                selectedCard = item;
                cardNoInput.setSubText(item.getCarPlateNo() + " " + item.getRealName());
                break;
            }
        }
    }

    /**
     * 刷新充值按钮状态及红包栏显示
     */
    final void refreshSubmitButton() {
        // Parses the amount field the same way validateAmount parses its argument, treating
        // unparsable or null text as 0.
        double valueAmount;
        try {
            valueAmount = Double.valueOf(amount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            valueAmount = 0;
        } catch (Exception e) {
            e.printStackTrace();
            valueAmount = 0;
        }

        // Enabled only when a merchant was found, the amount is a nonzero multiple of 100 that
        // passed validateAmount, cardNo has 20 characters and passed selectCardByNumber, and a pay
        // mode is set. For example, 600 with a valid 20-digit card but no merchant loaded stays
        // disabled.
        if (etcMerchant == null || TextUtils.isEmpty(amount) || valueAmount == 0 || valueAmount % 100 != 0 || cardNo == null || cardNo.length() != CARD_NUMBER_LENGTH
                || !cardValid || !amountValid || payMode <= 0) {
            payButton.setEnabled(false);
            payButton.setBackgroundColor(Color.parseColor("#dfdfdf"));
        } else {
            payButton.setEnabled(true);
            payButton.setBackgroundColor(Color.parseColor("#0093ff"));
        }

        // Red packets depend only on the card number being complete, not on the amount.
        if (cardNo != null && cardNo.length() == CARD_NUMBER_LENGTH) {
            redPacketLayout.setVisibility(View.VISIBLE);
        } else {
            redPacketLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 查询此ETC卡是否做过认证并进行卡认证
     */
    final void checkCardAndSubmit() {
        // A known card goes straight to confirmation. An unknown card starts the apply-record
        // lookup with pendingApply set to true, so its result continues on to payment.
        if (selectedCard != null) {
            showLoading("");
            confirmCardAndPay();
        } else {
            pendingApply = true;  //查看卡认证记录
            queryApplyRecord();
        }
    }

    final void queryApplyRecord() {
        showLoading("");
        // Looks up cardNo. The REQUEST_APPLY_RECORD result builds selectedCard from a matching
        // record, or falls back to openCardQuery when none matches.
        LbcApiClient.getInstance().queryApplyEtcCardByCardNo(this, cardNo, handler, REQUEST_APPLY_RECORD, new EtcApplyRecordResponse());
    }

    private void openCardQuery() {
        showLoading("");

        // A card found only through the external query is shown to the user for confirmation
        // before payment.
        needCardConfirm = true;

        // The answer comes back in onActivityResult under REQUEST_QUERY_CARD.
        EtcUtils.openEtcInterfaceWithText(this, cardNo, REQUEST_QUERY_CARD);
    }


    /**
     * 查询充值点信息
     */
    private void queryMerchants() {
        // Handled under REQUEST_MERCHANT_LIST, which chains into queryMerchantDetail.
        LbcApiClient.getInstance().queryMerchantList(this, handler, REQUEST_MERCHANT_LIST, new EtcMerchantResponse());
    }

    /**
     * 查询充值点详情
     */
    private void queryMerchantDetail() {
        if (etcMerchant != null) {
            // Handled under REQUEST_MERCHANT_DETAIL, which stores merchant.
            MerchantApi.getInstance().getMerchantDetail(this, etcMerchant.getMerchantCode(), new MerchantResponse(), handler, REQUEST_MERCHANT_DETAIL);
        } else {
            showToast("未查到相关充值点");
        }
    }

    private void confirmCardAndPay() {
        // Payment cannot go on until the merchant detail has loaded, because the order needs its
        // code, name, party and account.
        if (merchant != null) {
            // When confirmation is needed, the user checks plate, number and name first, and the
            // confirm button's listener carries on from there.
            if (needCardConfirm) {
                dismissLoading();

                String message = "车牌号：" + selectedCard.getCarPlateNo()
                        + "\n卡号：" + selectedCard.getEtcCardNo()
                        + "\n姓名：" + selectedCard.getRealName();

                showConfirmDialog("为避免充错卡，请确认卡号信息再充值", message, "是，我要充值",
                        new RechargeClearClickListener(this), "取消", null);
            } else {
                // With no confirmation required, the order is sent at once.
                submitOrder();
            }
        } else {
            dismissLoading();
            showToast("服务器异常，请稍后重试");
        }
    }

    /**
     * 提交充值订单
     */
    final void submitOrder() {
        // The invoice is attached only while the invoice section is expanded, even if invoiceInfo
        // was filled in earlier.
        InvoiceInfo invoice = null;
        if (invoiceExpanded) {
            invoice = invoiceInfo;
        }

        // createOrder's second argument is true for online payment and false for POS.
        boolean isOfflineOrder = (payMode == PAY_MODE_POS);

        // Reads merchant, etcMerchant and selectedCard without null checks, so all three must be
        // set before this is called.
        LbcApiClient
                .getInstance()
                .createOrder(this, !isOfflineOrder, amount, payRemark, merchant.getMerchantcode(), merchant.getName(), merchant.getPartyid(), merchant.getAccountnumber(),
                        selectedCard.getEtcCardNo(), payerId, selectedCard.getEtcCardType(), selectedCard.getCarPlateNo(), etcMerchant.getProvinceCode(), etcMerchant.getProvinceName(),
                        invoice, inviteCodeInput.getEditText().getText().toString(), merchant.getFcode(),
                        handler, REQUEST_CREATE_ORDER, new AddOrderResponse());

        // Saves the card as a record in the same step, using its own response object, and does not
        // wait for the order result; no request code for it is handled in onRequestResult.
        LbcApiClient.getInstance().addEtcCardRecord(this, selectedCard.getCarPlateNo(),
                selectedCard.getEtcCardNo(), selectedCard.getEtcCardType(), etcMerchant.getProvinceCode(), etcMerchant.getProvinceName(),
                selectedCard.getRealName(), false, null, -1, new BaseResponse());
    }

    /**
     * 查询所有ETC充值过的卡号
     */
    private void queryCardRecords() {
        // Handled under REQUEST_CARD_RECORDS, which merges the returned records into cardRecords.
        LbcApiClient.getInstance().queryEtcCardRecordsByProvince(this, 1, "SD", new EtcCardRecordResponse(), handler, REQUEST_CARD_RECORDS, 1);
    }

    /**
     * 开始支付
     *
     * @param orderNo 订单编号
     * @param payUrl  支付链接
     */
    void startPayment(String orderNo, String payUrl) {
        // POS orders pass payUrl as the "sign" extra and name RechargeDetailActivity as
        // destClassName. Online orders pass it as "url", together with the recharge type, and name
        // RechargingActivity.
        if (payMode == PAY_MODE_POS) {
            Intent intent = new Intent(this, EtcPosPayActivity.class);
            intent.putExtra("sign", payUrl);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("destClassName", RechargeDetailActivity.class.getName());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PayConfirmActivity.class);
            intent.putExtra("url", payUrl);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra(RECHARGE_TYPE_EXTRA, rechargeType);
            intent.putExtra("isPayEtc", true);
            intent.putExtra("destClassName", RechargingActivity.class.getName());
            startActivity(intent);
        }

        // This screen closes after handing off, so it is no longer in the back stack during
        // payment.
        finish();
    }

    @Override
    protected void onRequestResult(boolean success, int requestCode, String errorMessage, BaseResponse baseResponse) {
        // Responses are routed by request code, and codes not listed here are ignored.
        if (requestCode == REQUEST_CARD_RECORDS) {
            if (success) {
                EtcCardRecordResponse etcCardRecordResponse = (EtcCardRecordResponse) baseResponse;
                List<EtcCardRecordEntity> records = etcCardRecordResponse.getData();
                if (records != null && !records.isEmpty()) {
                    // Records added earlier, such as the card from the intent, are kept and the
                    // response is appended to them; if there are none yet, the response list is
                    // used as it is.
                    if (cardRecords != null && !cardRecords.isEmpty()) {
                        cardRecords.addAll(records);
                    } else {
                        cardRecords = etcCardRecordResponse.getData();
                    }
                }
            }
        } else if (requestCode == REQUEST_CREATE_ORDER) {
            // The response is read without checking success; a missing entity shows a failure
            // toast.
            super.onRequestResult(success, requestCode, errorMessage, baseResponse);
            AddOrderResponse addOrderResponse = (AddOrderResponse) baseResponse;
            AddOrderEntity addOrderEntity = addOrderResponse.getData();

            if (addOrderEntity != null) {
                final String payUrl = addOrderEntity.getPayUrl();
                final String orderNo = addOrderEntity.getOrderNo();

                // A server message is shown first, and its dialog listener carries orderNo and
                // payUrl so that payment can continue afterwards.
                if (!TextUtils.isEmpty(addOrderEntity.getMsg())) {
                    showAlertDialog(null, addOrderEntity.getMsg(), "我知道了", new RechargeParamClickListener(this, orderNo, payUrl));
                } else {
                    startPayment(orderNo, payUrl);
                }
            } else {
                showToast("创建订单失败");
            }
        } else if (requestCode == REQUEST_MERCHANT_LIST) {
            dismissLoading();
            if (success) {
                EtcMerchantResponse etcMerchantResponse = (EtcMerchantResponse) baseResponse;
                List<EtcMerchantEntity> merchantEntityList = etcMerchantResponse.getData();
                //查询省份编码为SD的充值点（取第一个匹配项）
                if (merchantEntityList != null && merchantEntityList.size() > 0) {
                    // Only the first merchant with province code "SD" is used.
                    for (EtcMerchantEntity etcMerchantEntity : merchantEntityList) {
                        if ("SD".equals(etcMerchantEntity.getProvinceCode())) {
                            etcMerchant = etcMerchantEntity;
                            break;
                        }
                    }
                }
                // An empty list or no match ends with a toast, and the merchant chain stops there.
                if (etcMerchant == null) {
                    showToast("未查到相关充值点");
                } else {
                    //查询点详情
                    queryMerchantDetail();
                }
            } else {
                showToast(errorMessage);
            }
        } else if (requestCode == REQUEST_MERCHANT_DETAIL) {
            if (success) {
                MerchantResponse merchantResponse = (MerchantResponse) baseResponse;
                merchant = merchantResponse.getData();
                if (merchant != null) {
                    // The loaded merchant is also handed to the red packet widget.
                    redPacketWidget.setMerchant(merchant);
                } else {
                    dismissLoading();
                    showToast("服务器异常，请稍后重试");
                }
            } else {
                dismissLoading();
                showToast(errorMessage);
            }
        } else if (requestCode == REQUEST_OPEN_STATUS) {
            super.onRequestResult(success, requestCode, errorMessage, baseResponse);
            if (success) {
                EtcOpenStatusResponse etcOpenStatusResponse = (EtcOpenStatusResponse) baseResponse;
                boolean openStatus = etcOpenStatusResponse.getData();
                // An open status continues to checkCardAndSubmit. A closed status shows the server
                // message with a listener that takes over.
                if (openStatus) {
                    checkCardAndSubmit();
                } else {
                    showAlertDialog("", etcOpenStatusResponse.getMsg(), "我知道了", new RechargeCloseClickListener2(this));
                }
            } else {
                showAlertDialog("", errorMessage, "我知道了", new RechargeBackClickListener(this));
            }
        } else if (requestCode == REQUEST_USER_OPEN_STATUS) { //查询用户是否可以进入活动页面
            super.onRequestResult(success, requestCode, errorMessage, baseResponse);
            if (success) {
                EtcOpenStatusResponse etcOpenStatusResponse = (EtcOpenStatusResponse) baseResponse;
                boolean openStatus = etcOpenStatusResponse.getData();
                // An open status continues the normal startup through loadIntentData. A closed
                // status shows the server message with two buttons, and the second one is handled
                // by MarketingStatusClickListener.
                if (openStatus) {
                    loadIntentData();
                } else {
                    showConfirmDialog("", etcOpenStatusResponse.getMsg(), "我知道了", new RechargeSubmitClickListener(this), "不再提醒", new MarketingStatusClickListener(this));
                }
            } else {
                //查询是否进入营销页面接口失败，不影响后续的充值业务
                showToast(errorMessage);
                loadIntentData();
            }
        } else if (requestCode == REQUEST_APPLY_RECORD) {
            if (!success) {
                super.onRequestResult(success, requestCode, errorMessage, baseResponse);
                showToast(errorMessage);
            } else {
                // Cleared so that only a match in this response can set it.
                selectedCard = null;

                EtcApplyRecordResponse etcApplyRecordResponse = (EtcApplyRecordResponse) baseResponse;
                List<EtcApplyRecordEntity> etcApplyRecordEntities = etcApplyRecordResponse.getData();
                if (cardNo != null && etcApplyRecordEntities != null) {
                    for (EtcApplyRecordEntity item : etcApplyRecordEntities) {
                        if (cardNo.equals(item.getEtcCardNo())) {
                            //对应卡号在认证记录里
                            selectedCard = new EtcCardRecordEntity();
                            selectedCard.setCarPlateNo(item.getCarPlateNo());
                            selectedCard.setEtcCardNo(cardNo);
                            selectedCard.setRealName(item.getRealName());
                            // Cards built from lookups get card type "0", as in onCardQueryResult.
                            selectedCard.setEtcCardType("0");

                            // A record filed under this app's id needs no confirmation. A record
                            // from another party, or a null app id, requires one.
                            if (AppUtils.getAppId() != null && AppUtils.getAppId().equals(item.getPartyId())) {
                                needCardConfirm = false;
                            } else {
                                needCardConfirm = true;
                            }
                            break;
                        }
                    }
                }

                // There are three outcomes: no match falls back to the external query, a lookup
                // started by submitting continues to payment, and a lookup started by expanding
                // the invoice opens the invoice screen.
                if (selectedCard == null) {
                    openCardQuery();
                } else if (pendingApply) {
                    confirmCardAndPay();
                } else {
                    dismissLoading();
                    openInvoiceCreate();
                }
            }
        } else if (requestCode == REQUEST_INVOICE_CHECK) {
            if (!success) {
                super.onRequestResult(success, requestCode, errorMessage, baseResponse);
                showToast(errorMessage);
            } else {
                InvoiceAffiliatesResponse invoiceAffiliatesResponse = (InvoiceAffiliatesResponse) baseResponse;
                // Valid when any returned entry matches both the invoice header and the card
                // number; a missing or empty list counts as no match.
                if (invoiceAffiliatesResponse.getData() != null && !invoiceAffiliatesResponse.getData().isEmpty()) {  //查看是否存在与该发票抬头及卡号对应的记录
                    boolean valid = false;
                    for (InvoiceAffiliatesEntity item : invoiceAffiliatesResponse.getData()) {
                        // The loop does not stop at the first match, but any single match is
                        // enough.
                        if (invoiceInfo.getInvoiceHead().equals(item.getHeader()) && selectedCard.getEtcCardNo().equals(item.getEtcCode())) {
                            valid = true;
                        }
                    }

                    if (valid) {   //发票抬头与ETC卡对应，开始认证
                        startAuth();
                    } else {
                        // The base handler runs only on the paths that do not start
                        // authentication.
                        super.onRequestResult(success, requestCode, errorMessage, baseResponse);
                        showInvoiceRequiredDialog();
                    }
                } else { //没有记录，发票抬头与ETC卡不对应
                    super.onRequestResult(success, requestCode, errorMessage, baseResponse);
                    showInvoiceRequiredDialog();
                }
            }
        }
    }

    /**
     * 显示发票抬头与卡片登记名称不符的对话框
     */
    void showInvoiceRequiredDialog() {
        // Offers to upload proof now through InvoiceEditClickListener, or later through
        // RechargeConfirmClickListener.
        showConfirmDialog("", "发票抬头名称与卡片登记的名称不符，需上传证明资料", "去上传", new InvoiceEditClickListener(this), "稍后上传", new RechargeConfirmClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_QUERY_CARD) {
            // Loading started by openCardQuery is dismissed here, whatever the result.
            dismissLoading();
            if (data != null) {
                String result = data.getStringExtra("result");
                // Success needs RESULT_OK and a "result" extra; otherwise the failure is logged
                // with whatever result text came back.
                if (resultCode == RESULT_OK && data.hasExtra("result")) {
                    onCardQueryResult(result);
                } else {
                    Log.e(RechargeActivity.class.getSimpleName(), "Query card result:" + result);
                    showAlertDialog("", "查询ETC卡号失败", "确定", null);
                }
            } else {
                Log.e(RechargeActivity.class.getSimpleName(), "Query card result:data == null");
                showAlertDialog("", "查询ETC卡号失败", "确定", null);
            }
        } else if (requestCode == REQUEST_CARD_SELECT) {
            if (resultCode == RESULT_OK && data != null) {
                EtcCardRecordEntity etcCardRecordEntity = (EtcCardRecordEntity) data.getSerializableExtra("etcCardRecordEntity");
                if (etcCardRecordEntity != null) {
                    addCardRecord(etcCardRecordEntity);
                    cardNoInput.setText("");
                    cardNoInput.setText(etcCardRecordEntity.getEtcCardNo());
                }
            }
        } else if (requestCode == REQUEST_INVOICE) {
            if (resultCode == RESULT_OK) {
                // A returned invoice replaces invoiceInfo, and the status text is marked as
                // filled.
                invoiceInfo = (InvoiceInfo) data.getSerializableExtra("invoiceInfo");
                invoiceStatusText.setText("已填写");
                invoiceStatusText.setTextColor(Color.parseColor("#0093ff"));
            } else {
                //返回进行一个折叠操作
                toggleInvoice();
            }
        } else if (requestCode == 513) {
            // Carries a red packet count, defaulting to 0, and an optional red packet entity that
            // may stay null; both go to the widget.
            if (resultCode == RESULT_OK && data != null) {
                int count = data.getIntExtra("redpacketCount", 0);
                RedPacketEntity redPacket = null;
                if (data.hasExtra("redpacketEntity")) {
                    redPacket = (RedPacketEntity) data.getSerializableExtra("redpacketEntity");
                }
                redPacketWidget.setRedPacket(count, redPacket);
            }
        } else if (requestCode == REQUEST_AUTH) {
            if (resultCode == RESULT_OK) {
                // An OK authentication result starts authentication again through startAuth.
                startAuth();
            }
        }
    }

    private void onCardQueryResult(String raw) {
        // Parses the raw text from the card query into an EtcCardInfoResponse. On success, the
        // plate and holder name from it, together with cardNo, form a new selectedCard.
        if (raw != null) {
            EtcCardInfoResponse response = new EtcCardInfoResponse();
            ResponseParser.parse(response, raw);

            if (response.isSuccess()) {
                EtcCardInfoEntity data = response.getData();

                selectedCard = new EtcCardRecordEntity();
                selectedCard.setCarPlateNo(data.getVlp());
                selectedCard.setEtcCardNo(cardNo);
                selectedCard.setRealName(data.getUsername());
                selectedCard.setEtcCardType("0");

                // Chooses the same continuation as the apply-record result: payment after a
                // submit, or the invoice screen after expanding.
                if (pendingApply) {
                    confirmCardAndPay();
                } else {
                    openInvoiceCreate();
                }
            } else {
                Log.e(RechargeActivity.class.getSimpleName(), "Query card result:" + raw);
                // Loading was already dismissed in onActivityResult before this method ran, so
                // only the alert is shown.
                showAlertDialog("", "查询ETC卡号失败", "确定", null);
            }
        } else {
            Log.e(RechargeActivity.class.getSimpleName(), "Query card result:" + raw);
            dismissLoading();
            showAlertDialog("", "查询ETC卡号失败", "确定", null);
        }
    }

    final void openInvoiceCreate() {
        // Any invoice filled in before is passed along with the card owner's name and card number,
        // so selectedCard must be set.
        Intent intent = new Intent(RechargeActivity.this, EtcCreateInvoiceActivity.class);
        if (invoiceInfo != null) {
            intent.putExtra("invoiceInfo", invoiceInfo);
        }
        intent.putExtra("cardOwnerName", selectedCard.getRealName());
        intent.putExtra("etcCardNo", selectedCard.getEtcCardNo());
        // The answer comes back in onActivityResult under REQUEST_INVOICE.
        startActivityForResult(intent, REQUEST_INVOICE);
    }

    private void addCardRecord(EtcCardRecordEntity etcCardRecordEntity) {
        // Null is ignored. A card whose plate number already appears in the list is not added
        // again, so two cards on one plate keep only the first. Records with a null plate never
        // count as duplicates.
        if (etcCardRecordEntity != null) {
            if (cardRecords == null) {
                cardRecords = new ArrayList<>();
                cardRecords.add(etcCardRecordEntity);
            } else {
                //判断该车牌的卡记录是否已经存在
                boolean exist = false;
                for (EtcCardRecordEntity item : cardRecords) {
                    if (item.getCarPlateNo() != null && item.getCarPlateNo().equals(etcCardRecordEntity.getCarPlateNo())) {
                        exist = true;
                    }
                }
                if (!exist) {
                    cardRecords.add(etcCardRecordEntity);
                }
            }
        }
    }

    /**
     * Parses the same way as onCardQueryResult, but on success it always continues to
     * confirmCardAndPay, and on failure it dismisses loading itself.
     */
    private void onCardQueryResultForSubmit(String raw) {
        if (raw != null) {
            EtcCardInfoResponse response = new EtcCardInfoResponse();
            ResponseParser.parse(response, raw);

            if (response.isSuccess()) {
                EtcCardInfoEntity data = response.getData();

                selectedCard = new EtcCardRecordEntity();
                selectedCard.setCarPlateNo(data.getVlp());
                selectedCard.setEtcCardNo(cardNo);
                selectedCard.setRealName(data.getUsername());
                selectedCard.setEtcCardType("0");

                confirmCardAndPay();
            } else {
                Log.e(RechargeActivity.class.getSimpleName(), "Query card result:" + raw);
                dismissLoading();
                showAlertDialog("", "查询ETC卡号失败", "确定", null);
            }
        } else {
            Log.e(RechargeActivity.class.getSimpleName(), "Query card result:" + raw);
            dismissLoading();
            showAlertDialog("", "查询ETC卡号失败", "确定", null);
        }
    }
}
