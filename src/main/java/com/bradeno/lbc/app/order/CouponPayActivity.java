/*
 * Lets the user enter an amount to pay a merchant, applies the best coupon and red packet the
 * server offers, and shows what is left to pay; for a coupon that is not used online it shows the
 * coupon's QR code instead. onCreate works out the merchant and coupon from the intent, then
 * loadCoupons fetches coupons and onRequestResult picks the first one. refreshAmounts then works
 * out the discounts and asks loadRedPackets for red packets, whose reply runs refreshAmounts again
 * and ends in showPayAmount. Every step reads and writes the shared fields orderMoney,
 * selectedCoupon, selectedRedPacket, couponDetail and the two counts. onAmountChanged clears all
 * of these and starts the chain again.
 */
package com.bradeno.lbc.app.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.authlib.AuthClient;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.baselib.utils.BitmapUtil;
import com.bradeno.baselib.utils.FileUtil;
import com.bradeno.networklib.util.Md5Utils;
import com.bradeno.lbc.R;
import com.bradeno.lbc.api.LbcApi;
import com.bradeno.lbc.api.MerchantApi;
import com.bradeno.lbc.app.widget.TableViewCouponItem;
import com.bradeno.lbc.biz.lbcApi.lbcordercs.entity.AddOrderEntity;
import com.bradeno.lbc.biz.lbcApi.lbcordercs.response.AddOrderResponse;
import com.bradeno.lbc.biz.lbcApi.order.entity.OrderParkEntity;
import com.bradeno.lbc.biz.lbcApi.order.response.OrderParkResponse;
import com.bradeno.lbc.common.base.BaseActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.component.view.ClearEditTextWithSubText;
import com.bradeno.lbc.http.entity.AbleUseCouponEntity;
import com.bradeno.lbc.http.entity.CouponDetailEnity;
import com.bradeno.lbc.http.entity.MerchantEntity;
import com.bradeno.lbc.http.entity.RedPacketEntity;
import com.bradeno.lbc.http.response.AbleUseCouponResponse;
import com.bradeno.lbc.http.response.CouponDetailResponse;
import com.bradeno.lbc.http.response.MerchantResponse;
import com.bradeno.lbc.http.response.RedPacketResponse;
import com.bradeno.lbc.util.KeyboardUtils;
import com.bradeno.lbc.util.StringUtils;
import com.bradeno.view.LJTitleBar;
import com.bradeno.zxing.encoding.QrCodeEncoder;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收银台,优惠券支付页面
 *
 */
@NBSInstrumented
public class CouponPayActivity extends BaseActivity {

    /**
     * Values for currentState, applied by switchState; each one chooses which of the default,
     * payment and code panels are visible.
     */
    private static final int STATE_DEFAULT = 1;//可用优惠券及红包信息展示的界面
    private static final int STATE_COUPON = 2;//可用优惠券
    private static final int STATE_CODE = 3;//已选优惠券(非在线使用优惠券)
    public static final String EXTRA_COUPON_DETAIL = "TAG_MerchantCoupleDetail";
    public static final String EXTRA_MERCHANT = "TAG_MerchantEntity";
    public static final String EXTRA_MERCHANT_PARAM = "TAG_MerchantParamEntity";
    public static final String EXTRA_ORDER_MONEY = "orderMoney";
    public static final String EXTRA_MERCHANT_TYPE = "merchantType";
    /**
     * Request codes passed with each server call; onRequestResult uses them to tell which reply it
     * has received.
     */
    private static final int REQUEST_COUPON_LIST = 16;
    private static final int REQUEST_REDPACKET_LIST = 17;
    private static final int REQUEST_ADD_ORDER = 19;
    private static final int REQUEST_COUPON_DETAIL = 20;
    private static final int REQUEST_MERCHANT = 22;
    /**
     * Codes matched in onActivityResult for screens that return a result: payment, coupon choice,
     * red packet choice and order detail.
     */
    private static final int REQUEST_PAY = 32;
    static final int REQUEST_SELECT_COUPON = 33;
    static final int REQUEST_SELECT_REDPACKET = 34;
    private static final int REQUEST_ORDER_DETAIL = 35;
    private View codeStateView;
    private View defaultStateView;
    private View paymentStateView;
    private LinearLayout couponFocusLayout;
    private LinearLayout couponLayout;
    private TextView couponLabel;
    private View couponPanel;
    private LinearLayout codeLayout;
    private TextView codeLabel;
    private View codePanel;
    /**
     * Coupon passed in by intent or fetched by code. refreshAmounts uses it only while
     * selectedCoupon is null, and it is cleared once the user types an amount or picks a coupon.
     */
    private CouponDetailEnity couponDetail = null;
    private TableViewCouponItem redPacketItem;
    private TableViewCouponItem couponItem;
    private ScrollView scrollView;
    EditText amountEditText;
    ClearEditTextWithSubText inviteCodeInput;
    /**
     * Written by switchState on every change, so it always holds the last state that was applied.
     */
    private int currentState = STATE_DEFAULT;
    /**
     * Bitmap owned by this screen; showCouponQrCode recycles the previous one before it decodes a
     * new one.
     */
    private Bitmap qrBitmap = null;
    private String merchantCode = "";
    private OrderParkEntity orderPark;
    /**
     * Watches the amount field; onAmountChanged is the code that checks the entered text.
     */
    private TextWatcher amountWatcher = new AmountTextWatcher(this);
    /**
     * Number of coupons and red packets available, as reported by the last list reply or by a
     * picker; refreshAmounts passes them to the rows and enables a row only when its count is
     * above zero.
     */
    private int couponCount;
    private int redPacketCount;
    MerchantEntity merchant = null;
    private LJTitleBar titleBar;
    /**
     * A coupon or red packet picked by the user or taken from the server list; it takes priority
     * over couponDetail when discounts are worked out.
     */
    AbleUseCouponEntity selectedCoupon;//使用的优惠券
    RedPacketEntity selectedRedPacket;//使用的红包
    String orderNo;
    /**
     * Codes of the coupon and red packet that refreshAmounts actually applied; each is reset to
     * empty when its discount is zero or cannot be used.
     */
    String couponCode = "";
    String redPacketCode = "";
    /**
     * The raw text from the amount field. It may be empty or fail to parse, so every reader parses
     * it itself and falls back to 0.
     */
    String orderMoney = "";
    /**
     * payAmount is the amount to pay from showPayAmount, and totalAmount is the combined discount
     * from refreshAmounts; both are strings.
     */
    String payAmount = "";
    String totalAmount = "";
    TextView payButton;
    private TextView payAmountText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Resize mode keeps the amount field and pay button visible above the soft keyboard.
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_coupon_pay);
        trackPage("couponPayPage", "进入收银台");
        Intent intent = getIntent();
        String scanText = null;
        // Three ways in: a merchant object (maybe with a coupon), scanned JSON text, or only a
        // merchant code that must be fetched.
        if (intent != null) {
            Serializable couponObj = intent.getSerializableExtra(EXTRA_COUPON_DETAIL);//收银台二维码反显卡券详情
            Serializable merchantObj = intent.getSerializableExtra(EXTRA_MERCHANT);//收银台二维码扫码带商户详情
            orderNo = intent.getStringExtra("orderNo");
            merchantCode = intent.getStringExtra("merchantCode");
            orderMoney = intent.getStringExtra("orderMoney");
            scanText = intent.getStringExtra("jsonObj");//收银台二维码扫码带商户账号
            if (couponObj != null) {
                couponDetail = (CouponDetailEnity) couponObj;
            }
            if (merchantObj != null) {
                merchant = (MerchantEntity) merchantObj;
                // A passed merchant overrides any merchantCode extra, so later requests use the
                // merchant's own code.
                merchantCode = merchant.getMerchantcode();
            }
        }
        initViews();
        if (merchant != null) {//收银台二维码扫码带商户详情进入收银台操作
            String merchantName = merchant.getName();
            titleBar.setTitle(merchantName);
            // A coupon that is used online, or no coupon at all, goes to the amount entry screen;
            // otherwise only the coupon's QR code and number are shown.
            if (couponDetail == null || couponDetail.getIsonlineuse().equals("1")) {//在线使用卡券
                switchState(STATE_DEFAULT);
                // The 300 ms delay lets the layout settle before the keyboard is shown for the
                // amount field.
                amountEditText.postDelayed(new ShowKeyboardRunnable(this), 300);
                loadCoupons();
            } else {//非在线使用卡券
                switchState(STATE_CODE);
                showCouponQrCode(couponDetail.getCouponcode());//显示券码
                ((TextView) findViewById(R.id.coupon_number_text)).setText("券号   "
                        + couponDetail.getCouponcode());
            }
        } else if (scanText != null) {//二维码扫码带商户账号进入收银台
            // Builds a merchant from the scanned JSON. optString returns "" for a missing key, so
            // a code without a name, merchant code or coupon code closes the screen.
            try {
                merchant = new MerchantEntity();
                JSONObject scanData = NBSJSONObjectInstrumentation.init(scanText);
                merchant.setFcode(scanData.optString("fcode"));
                merchant.setId(scanData.optString("id"));
                merchant.setMerchantcode(scanData.optString("merchantcode"));
                merchant.setName(scanData.optString("merchantname"));
                merchant.setAccountnumber(scanData.optString("merchantaccountnumber"));
                merchant.setPartyid(scanData.optString("topartyid"));
                String couponCode = scanData.optString("couponcode");
                if (StringUtils.isEmpty(merchant.getName()) || StringUtils.isEmpty(merchant.getMerchantcode()) || StringUtils.isEmpty(couponCode)) {
                    finish();
                    return;
                }
                titleBar.setTitle(scanData.optString("merchantname"));
                // Only the exact string "1" counts as online use; a missing or other value shows
                // the QR code.
                String inOnline = scanData.optString("inonline");//String inOnline:是否是在线使用卡券  1，在线 0，非在线
                if ("1".equals(inOnline)) {//在线
                    switchState(STATE_DEFAULT);
                    amountEditText.postDelayed(new ShowKeyboardDelayedRunnable(this), 300);
                    loadCoupons();
                } else {//非在线
                    switchState(STATE_CODE);
                    showCouponQrCode(couponCode);//显示券码
                    ((TextView) findViewById(R.id.coupon_number_text)).setText("券号   "
                            + couponCode);
                }
                // The coupon detail is fetched in both branches; its reply sets couponDetail and a
                // count of 1 and then refreshes the amounts.
                showProgressDialog("");
                loadCouponDetail(couponCode);
            } catch (JSONException e) {
                // Text that is not valid JSON closes the screen and does not show an empty
                // cashier.
                finish();
            }
        } else {
            // With no merchant details, the merchant is fetched by code; the REQUEST_MERCHANT
            // branch of onRequestResult then opens the amount entry screen.
            showProgressDialog("");
            loadMerchant(merchantCode);
        }
    }

    private void loadMerchant(String code) {
        // The reply is matched by REQUEST_MERCHANT in onRequestResult.
        MerchantApi.getInstance().getMerchantDetail(this, code, new MerchantResponse(), responseCallback, REQUEST_MERCHANT);
    }

    private void initViews() {
        titleBar = (LJTitleBar) findViewById(R.id.title_bar);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        paymentStateView = findViewById(R.id.payment_state_view);
        defaultStateView = findViewById(R.id.default_state_view);
        codeStateView = findViewById(R.id.code_state_view);
        couponFocusLayout = (LinearLayout) findViewById(R.id.coupon_focus_layout);
        couponLabel = (TextView) findViewById(R.id.coupon_label);
        couponPanel = findViewById(R.id.coupon_panel);
        codeLayout = (LinearLayout) findViewById(R.id.code_layout);
        codeLabel = (TextView) findViewById(R.id.code_label);
        codePanel = findViewById(R.id.code_panel);
        couponItem = (TableViewCouponItem) findViewById(R.id.coupon_item);
        redPacketItem = (TableViewCouponItem) findViewById(R.id.red_packet_item);

        // Both rows start out unavailable with a count of zero until the first coupon and red
        // packet lists arrive.
        couponItem.setAvailable(false);
        couponItem.setCount(0, true);
        redPacketItem.setAvailable(false);
        redPacketItem.setCount(0, true);
        payAmountText = (TextView) findViewById(R.id.pay_amount_text);
        payButton = (TextView) findViewById(R.id.pay_button);
        // The pay button stays disabled until onAmountChanged receives a non-empty amount.
        payButton.setEnabled(false);
        amountEditText = (EditText) findViewById(R.id.amount_edit_text);
        // Number keyboard with a decimal point; onAmountChanged still checks the text, because
        // pasted or edited text can break the format.
        amountEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // 22 dp is the size for an empty field; onAmountChanged switches to 36 dp once there is an
        // amount.
        amountEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
        amountEditText.addTextChangedListener(amountWatcher);
        couponFocusLayout.setOnClickListener(new CouponFocusClickListener(this));
        codeLayout.setOnClickListener(new HideKeyboardClickListener(this));
        couponItem.setClickListener(new ChooseCouponClickListener(this));
        redPacketItem.setClickListener(new ChooseRedPacketClickListener(this));
        payButton.setOnClickListener(new SubmitOrderClickListener(this));
        couponLayout = (LinearLayout) findViewById(R.id.coupon_layout);
        inviteCodeInput = (ClearEditTextWithSubText) findViewById(R.id.invite_code_input);
        EditText editText = inviteCodeInput.getEditText();
        editText.setTextSize(16);
        // The invite code is limited to 16 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        editText.setHint("请输入邀请码，没有可不填");
    }

    //切换支付页面状态为默认状态、卡券状态
    void switchState(int state) {
        // STATE_DEFAULT shows only the amount panel. STATE_COUPON shows the amount and payment
        // panels with the coupon tab selected. STATE_CODE hides the amount panel and shows the
        // code panel with the code tab selected.
        currentState = state;
        switch (state) {
            case STATE_DEFAULT:
                paymentStateView.setVisibility(View.GONE);
                codeStateView.setVisibility(View.GONE);
                defaultStateView.setVisibility(View.VISIBLE);
                break;
            case STATE_COUPON:
                codeStateView.setVisibility(View.GONE);
                defaultStateView.setVisibility(View.VISIBLE);
                paymentStateView.setVisibility(View.VISIBLE);
                couponLabel.setTextColor(getResources().getColor(R.color.tab_text_selected));
                couponPanel.setVisibility(View.VISIBLE);
                codeLabel.setTextColor(getResources().getColor(R.color.tab_text_normal));
                codePanel.setVisibility(View.GONE);
                couponLayout.setVisibility(View.VISIBLE);
                break;
            case STATE_CODE:
                paymentStateView.setVisibility(View.VISIBLE);
                codeStateView.setVisibility(View.VISIBLE);
                defaultStateView.setVisibility(View.GONE);
                codeLabel.setTextColor(getResources().getColor(R.color.tab_text_selected));
                codePanel.setVisibility(View.VISIBLE);
                couponLabel.setTextColor(getResources().getColor(R.color.tab_text_normal));
                couponPanel.setVisibility(View.GONE);
                couponLayout.setVisibility(View.GONE);
                break;
        }
    }

    //更换卡券、红包、金额
    private void refreshAmounts(boolean reloadRedPacket) {
        // Works out the coupon discount, then a red packet discount limited to what is left of the
        // order, and the amount to pay. Example: order 50, coupon 30, red packet 25 gives a red
        // packet discount of 20 and 0 to pay, which showPayAmount raises to 0.01.
        double couponDiscount = 0;//优惠卷抵扣的金额
        String coupontype = null;
        double money = 0;

        // The second argument passes whether the entered amount is missing or not above zero.
        couponItem.setCount(couponCount, isAmountInvalid());
        couponItem.setAvailable(couponCount > 0);

        // A chosen coupon takes priority over the coupon passed in or fetched by code; when there
        // is neither, no coupon code is sent.
        if (selectedCoupon != null) {
            couponDiscount = calculateCouponDiscount(selectedCoupon);
            couponCode = selectedCoupon.getCouponcode();
            coupontype = selectedCoupon.getCoupontype();
        } else if (couponDetail != null) {
            couponDiscount = calculateCouponDiscount(null);
            couponCode = couponDetail.getCouponcode();
            coupontype = couponDetail.getCoupontype();
        } else {
            couponCode = "";
        }
        // An empty or unreadable amount counts as 0, which turns off both discounts below.
        try {
            money = Double.parseDouble(orderMoney);
        } catch (Exception ignored) {

        }

        //礼券
        if ("giftcoupon".equals(coupontype)
                && new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() > 0) {
            couponItem.setValueText("-￥" + new BigDecimal("" + couponDiscount).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            couponItem.getValueView().setTextColor(getResources().getColor(R.color.discount_text));
            couponItem.setLabelText(getString(R.string.coupon_selected));
            //代金券
        } else if (couponDiscount > 0) {
            couponItem.setValueText("-￥" + new BigDecimal("" + couponDiscount).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            couponItem.getValueView().setTextColor(getResources().getColor(R.color.discount_text));
            couponItem.setLabelText(getString(R.string.coupon_selected));
        } else {
            // A coupon that gives no discount for this amount is not applied, so couponCode is
            // cleared even if a coupon is selected.
            couponCode = "";
            couponItem.setLabelText(getString(R.string.coupon_unselected));
            couponItem.getValueView().setTextColor(getResources().getColor(R.color.discount_text_empty));
            couponItem.setValueText("");
        }
        double redPacketDiscount = 0;//红包抵扣的金额
        redPacketItem.setCount(redPacketCount, isAmountInvalid());
        redPacketItem.setAvailable(redPacketCount > 0);
        // A red packet applies only when the coupon leaves something to pay; if the coupon covers
        // the whole order, the red packet is dropped and its code cleared.
        if (couponDiscount < money) {
            if (selectedRedPacket != null) {
                // The packet amount is rounded to 2 decimals, then lowered to the money left after
                // the coupon, so the two discounts never add up to more than the order.
                redPacketDiscount = new BigDecimal(selectedRedPacket.getAmount()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                if (money < couponDiscount + redPacketDiscount) {
                    redPacketDiscount = new BigDecimal(money + "").subtract(new BigDecimal(couponDiscount + "")).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                }
                redPacketItem.setValueText("-￥" + new BigDecimal(redPacketDiscount + "").setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                redPacketItem.setLabelText(getString(R.string.red_packet_selected));
                redPacketItem.getValueView().setTextColor(getResources().getColor(R.color.discount_text));
                redPacketCode = selectedRedPacket.getRedpacketcode();
            } else {
                redPacketCode = "";
                redPacketItem.setLabelText(getString(R.string.red_packet_unselected));
                redPacketItem.getValueView().setTextColor(getResources().getColor(R.color.discount_text_empty));
                redPacketItem.setValueText("");
            }
        } else {
            redPacketCode = "";
            redPacketItem.setLabelText(getString(R.string.red_packet_unselected));
            redPacketItem.getValueView().setTextColor(getResources().getColor(R.color.discount_text_empty));
            redPacketItem.setValueText("");
        }
        // Plain double addition, so the string may carry binary rounding digits, unlike the
        // BigDecimal results around it.
        totalAmount = String.valueOf(couponDiscount + redPacketDiscount);//总优惠券抵扣的金额
        // BigDecimal built from the decimal strings of the doubles keeps the subtraction exact at
        // 2 decimals, for example 10.1 - 3.3 gives 6.80.
        double payPrice = new BigDecimal(money + "").subtract(new BigDecimal(couponDiscount + "")).subtract(new BigDecimal(redPacketDiscount + "")).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//计算支付金额
        showPayAmount(payPrice);
        // Only a coupon change asks for red packets again. The red packet reply calls this method
        // with false, which keeps the two requests from calling each other without end.
        if (reloadRedPacket) {
            loadRedPackets();
        }
    }

    /**
     * True when orderMoney is missing, cannot be parsed, or is zero or negative.
     */
    private boolean isAmountInvalid() {
        double money = 0;
        try {
            money = Double.parseDouble(orderMoney);
        } catch (Exception ignored) {
        }
        return money <= 0;
    }

    // 计算优惠券可抵扣的金额
    private double calculateCouponDiscount(AbleUseCouponEntity couponEntity) {
        // Returns 0 when there is no coupon at all. A given entity comes before couponDetail, so
        // refreshAmounts passes null to use the detail.
        if (couponEntity == null && couponDetail == null) {
            return 0;
        }

        double money = 0;//订单金额
        double quota = 0;//优惠卷底线
        double quotanote = 0;//优惠卷面值
        double quotanotevalue = 0;//打折卷面值
        String coupontype = null;//优惠券类型
        double couponDiscount = 0;//优惠券可抵扣的金额

        if (couponEntity != null) {
            coupontype = couponEntity.getCoupontype();
            // The fields are parsed in order; if one fails to parse, it and all the ones after it
            // stay 0, which usually gives a zero discount.
            try {
                money = Double.parseDouble(orderMoney);
                quota = Double.parseDouble(couponEntity.getQuota());
                quotanote = Double.parseDouble(couponEntity.getQuotanote());
                quotanotevalue = Double.parseDouble(couponEntity.getQuotanotevalue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (couponDetail != null) {//优惠券详情
            try {
                money = Double.parseDouble(orderMoney);
                quota = Double.parseDouble(couponDetail.getQuota());
                quotanote = Double.parseDouble(couponDetail.getQuotanote());
                quotanotevalue = Double.parseDouble(couponDetail.getQuotanotevalue());
            } catch (Exception e) {
                e.printStackTrace();
            }
            coupontype = couponDetail.getCoupontype();
        }

        //礼券直接显示文字，金额统一按照0来计算。
        if ("giftcoupon".equals(coupontype)) {

            //满减券
        } else if ("fullcutcoupon".equals(coupontype)) {
            // Full-cut: the face value quotanote applies only once the order reaches the threshold
            // quota, and is capped at the order. Example: quota 100, quotanote 20: order 120 gives
            // 20, order 80 gives 0.
            if (quota <= money) {
                couponDiscount = quotanote;
            }
            if (couponDiscount > money) {//让抵扣券面值小于支付金额
                couponDiscount = money;
            }

            //打折券
        } else if ("discount".equals(coupontype)) {
            // Discount: quotanotevalue is the minimum spend, quota is the rate, and a non-zero
            // quotanote caps the saving. Example: quota 0.8, order 200 gives 0.2*200 = 40, which a
            // quotanote of 30 lowers to 30.
            if (quotanotevalue <= money) {
                couponDiscount = new BigDecimal("1").subtract(new BigDecimal("" + quota)).multiply(new BigDecimal("" + money)).doubleValue();
            }
            if (couponDiscount > quotanote && quotanote != 0) {//折扣金额不超过优惠券面值
                couponDiscount = quotanote;
            }

            //抵扣券
        } else if ("deduction".equals(coupontype)) {
            //抵扣券面值大于付款额时，抵扣金额取付款额
            couponDiscount = quota < money ? quota : money;
        }

        // Rounds half up to 2 decimals.
        return new BigDecimal(couponDiscount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picking a coupon drops any coupon passed in, so refreshAmounts no longer falls back to
        // it. Red packets are fetched again because their use depends on what the coupon leaves to
        // pay.
        if (requestCode == REQUEST_SELECT_COUPON) {
            if (resultCode == RESULT_OK) {
                couponDetail = null;
                couponCount = data.getIntExtra("couponCount", 0);
                if (data.hasExtra("couponEntity")) {//使用的优惠券
                    selectedCoupon = (AbleUseCouponEntity) data.getSerializableExtra("couponEntity");
                } else {
                    selectedCoupon = null;
                }
                refreshAmounts(true);
            }
        } else if (requestCode == REQUEST_SELECT_REDPACKET) {
            if (resultCode == RESULT_OK) {
                // Picking a red packet does not change the coupon, so amounts are refreshed
                // without a new red packet request.
                redPacketCount = data.getIntExtra("redpacketCount", 0);
                if (data.hasExtra("redpacketEntity")) {//使用的红包
                    selectedRedPacket = (RedPacketEntity) data.getSerializableExtra("redpacketEntity");
                } else {
                    selectedRedPacket = null;
                }
                refreshAmounts(false);
            }
        } else if (requestCode == REQUEST_PAY) {//支付结果
            if (resultCode == RESULT_OK && data != null) {
                /*
                 * 支付结果返回码
                 *  cancel 用户取消支付
                 *  couponInvalid 优惠券无效
                 *  redPacketInvalid 红包无效
                 */
                String payResult = data.getStringExtra("result");
                // If the coupon or red packet is invalid, the user stays here to choose again. A
                // cancel goes to the order detail, and any other result goes to the pay result
                // screen.
                if (!"couponInvalid".equals(payResult)
                        && !"redPacketInvalid".equals(payResult)) {
                    if ("cancel".equals(payResult)) {//用户主动取消支付
                        Intent intent = new Intent(this, OrderDetailActivity.class);
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra("merchantCode", merchantCode);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(this, PayResultActivity.class);
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra("orderType", "0");
                        intent.putExtra("merchantCode", merchantCode);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        } else if (requestCode == REQUEST_ORDER_DETAIL) {
            // Every result code, cancel included, leads to the order detail.
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("merchantCode", merchantCode);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onRequestResult(boolean success, int requestCode, String errMsg, BaseResponse response) {
        super.onRequestResult(success, requestCode, errMsg, response);
        // Any failed request only shows its error message and changes no state.
        if (!success) {
            showToast(errMsg);
        } else {
            if (requestCode == REQUEST_ADD_ORDER) {//创建订单
                AddOrderResponse addOrderResponse = (AddOrderResponse) response;
                AddOrderEntity data = addOrderResponse.getData();
                if (data != null) {
                    String payUrl = data.getPayUrl();
                    // orderNo is replaced by the new order's number before the pay screen or any
                    // later order screen uses it.
                    orderNo = data.getOrderNo();
                    if (!TextUtils.isEmpty(data.getMsg())) {
                        // When the server sends a message, it is shown first and the pay URL goes
                        // to the dialog's listener; otherwise the payment confirmation opens at
                        // once.
                        showDialog(null, data.getMsg(), "我知道了", new CouponItemClickListener(this, payUrl));
                    } else {
                        openPayConfirm(payUrl);
                    }
                } else {
                    showToast("创建订单失败");
                }
            } else if (requestCode == REQUEST_COUPON_LIST) {//获取兼容卡券列表
                AbleUseCouponResponse couponListResponse = (AbleUseCouponResponse) response;
                List<AbleUseCouponEntity> couponList = couponListResponse.getData();
                // Resets before the null check, so an empty or missing list leaves no coupon and a
                // count of 0. Otherwise the first coupon in the list is applied as it came from
                // the server.
                couponCount = 0;
                selectedCoupon = null;
                if (couponList != null && !couponList.isEmpty()) {
                    selectedCoupon = couponList.get(0);//不为空就取第一个优惠券
                    couponCount = couponList.size();
                }
                // true: the coupon affects what the red packet can cover, so red packets are
                // fetched again.
                refreshAmounts(true);
            } else if (requestCode == REQUEST_REDPACKET_LIST) {//获取兼容红包列表
                RedPacketResponse packetListResponse = (RedPacketResponse) response;
                List<RedPacketEntity> packetList = packetListResponse.getData();
                // Same rule as for coupons. false stops this reply from asking for red packets
                // again.
                redPacketCount = 0;
                selectedRedPacket = null;
                if (packetList != null && !packetList.isEmpty()) {
                    redPacketCount = packetList.size();
                    selectedRedPacket = packetList.get(0);///不为空就取第一个红包
                }
                refreshAmounts(false);
            } else if (requestCode == REQUEST_COUPON_DETAIL) {//获取优惠券详情
                CouponDetailResponse couponDetailResponse = (CouponDetailResponse) response;
                couponDetail = couponDetailResponse.getData();
                // A single fetched coupon counts as one available coupon.
                couponCount = 1;
                refreshAmounts(true);
            } else if (requestCode == REQUEST_MERCHANT) {//获取商家详情
                MerchantResponse merchantResponse = (MerchantResponse) response;
                merchant = merchantResponse.getData();
                // A null merchant leaves the screen as it is, with no state chosen and no coupon
                // request.
                if (merchant != null) {
                    String merchantName = merchant.getName();
                    titleBar.setTitle(merchantName);
                    switchState(STATE_DEFAULT);
                    amountEditText.postDelayed(new ShowKeyboardOnStartRunnable(this), 300);
                    loadCoupons();
                }
            }
        }
    }

    final void openPayConfirm(String payUrl) {
        // Passes the order number and merchant code so the confirmation screen can open
        // OrderDetailActivity, named in destClassName; this screen then closes.
        Intent intent = new Intent(this, PayConfirmActivity.class);
        intent.putExtra("url", payUrl);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("merchantCode", merchantCode);
        intent.putExtra("destClassName", OrderDetailActivity.class.getName());
        startActivity(intent);
        finish();
    }

    //根据券号生成二维码的图片并保存到本地磁盘
    private void showCouponQrCode(String couponCode) {
        // 240 dp converted to pixels for this display, used both to build the QR code and to
        // decode it from the file.
        int width = (int) (240 * getResources().getDisplayMetrics().density);
        ImageView qrcodeImageView = (ImageView) findViewById(R.id.qr_code_image);
        String imageCacheDir = null;
        //noinspection deprecation
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            imageCacheDir = getExternalCacheDir().getPath();
        } else {
            imageCacheDir = getCacheDir().getPath();
        }
        // The file name is the MD5 of the coupon code, so each code gets one cached image, and an
        // image already written is not written again.
        String filePath = imageCacheDir + File.separator + Md5Utils.md5(couponCode);
        try {
            // The code is always encoded, even when the file exists; if encoding or saving fails,
            // the image is still decoded from any file already there.
            Bitmap bmp = QrCodeEncoder.createQrCode(couponCode, width);
            if (bmp != null && !FileUtil.isFileExist(filePath)) {
                BitmapUtil.saveBitmap(filePath, bmp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The old bitmap is recycled before the new one replaces it, so showing another code
            // frees the previous one.
            if (qrBitmap != null) {
                qrBitmap.recycle();
            }
            qrBitmap = BitmapUtil.decodeBitmap(filePath, width);
            qrcodeImageView.setImageBitmap(qrBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void authenticate() {
        // Does nothing without a merchant. Otherwise it shows progress and asks the auth client
        // for right authCode04; AddOrderCallback handles the result.
        if (merchant != null) {
            showProgressDialog("");
            AuthClient.getInstance().selectRightAsync(-1, AuthConfig.authCode04, new AddOrderCallback(this));
        }
    }

    private String toJson(OrderParkEntity orderPark) {
        // Collects business number, car plate (from getCarname), money and memo. A JSONException
        // is only printed, so the fields put before it are still returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("businessnumber", orderPark.getBusinessnumber());
            jsonObject.put("carplatenumber", orderPark.getCarname());//carplatenumber
            jsonObject.put("money", orderPark.getMoney());
            jsonObject.put("memo", orderPark.getMemo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing false closes the soft keyboard for the amount field when the screen loses focus.
        KeyboardUtils.toggleSoftInput(this, amountEditText, false);
    }

    /**
     * Needs a merchant. A negative parsed amount is sent as "0"; any other value, even empty or
     * unparsable text, is sent as typed.
     */
    final void loadCoupons() {
        if (merchant != null) {
            double money = 0;
            try {
                money = Double.parseDouble(orderMoney);
            } catch (Exception ignored) {
            }
            MerchantApi.getInstance().getRecommendCouponByMoney(this,
                    merchant.getMerchantcode(), money < 0 ? "0" : orderMoney,
                    new AbleUseCouponResponse(), responseCallback, REQUEST_COUPON_LIST);
        }
    }

    /**
     * Same amount rule as loadCoupons; red packets also need the merchant's fcode.
     */
    private void loadRedPackets() {
        if (merchant != null) {
            double money = 0;
            try {
                money = Double.parseDouble(orderMoney);
            } catch (Exception ignored) {
            }
            MerchantApi.getInstance().getRetpacketList(this, merchant.getFcode(),
                    merchant.getMerchantcode(), money < 0 ? "0" : orderMoney,
                    new RedPacketResponse(), responseCallback, REQUEST_REDPACKET_LIST);
        }
    }

    private void loadOrderPark(String amount, int requestCode) {
        // Shows progress, then asks for a token with an OrderParkResponse; the reply comes back
        // under the request code the caller passes in.
        showProgressDialog("");
        MerchantApi.getInstance().getMemCachedToken(this, new OrderParkResponse(), responseCallback, requestCode,
                amount);
    }

    private void loadCouponDetail(String couponCode) {
        LbcApi.getInstance().getCouponDetail(this, couponCode, new CouponDetailResponse(), responseCallback, REQUEST_COUPON_DETAIL);
    }

    //处理订单金额变化
    final void onAmountChanged(String amount) {
        if (!StringUtils.isEmpty(amount)) {
            final int length = amount.length();
            // split drops trailing empty parts: "." gives 0 parts, "12." gives 1, "12.5" and ".5"
            // give 2, "1.2.3" gives 3.
            String[] split = amount.split("\\.");
            String totalAmount = null;
            String lastAmount = null;
            if (split.length == 0) {//无效金额为"."
                totalAmount = amount;
                lastAmount = null;
            } else if (split.length == 1) {//有效金额
                totalAmount = split[0];
                lastAmount = null;
            } else if (split.length == 2) {//有效金额
                totalAmount = split[0];
                lastAmount = split[1];
            } else {
                // A second decimal point removes the last two characters, for example "1.2.3"
                // becomes "1.2".
                amountEditText.setText(amount.substring(0, length - 2));
                amountEditText.setSelection(length - 1);
                return;
            }
            // A leading point, including a bare ".", becomes "0" so the integer part is never
            // empty.
            if (amount.startsWith(".")) {
                amountEditText.setText("0");
                amountEditText.setSelection(1);
                return;
            }
            if (amount.startsWith("00")) {
                amountEditText.setText("0");
                amountEditText.setSelection(1);
                return;
            }
            try {
                // Strips redundant leading zeros, for example "05" becomes "5"; any decimal part
                // is dropped with them.
                int totalNumber = Integer.valueOf(totalAmount);
                if (!totalAmount.equals(totalNumber + "")) {
                    amountEditText.setText(totalNumber + "");
                    return;
                }
                BigInteger max = new BigInteger(totalAmount);
                // More than 7 integer digits removes the last character typed, for example
                // "12345678" becomes "1234567".
                if (max.compareTo(new BigInteger("9999999")) == 1) {
                    amountEditText.setText(amount.subSequence(0, length - 1));
                    amountEditText.setSelection(length - 1);
                    return;
                } else if (max.compareTo(new BigInteger("9999999")) == 0) {
                    // At the 9999999 limit, any fraction above zero is set to exactly
                    // "9999999.00"; "9999999.0" is kept.
                    if (!StringUtils.isEmpty(lastAmount) && new BigInteger(lastAmount).compareTo(new BigInteger("0")) == 1) {
                        amountEditText.setText(9999999 + "" + ".00");
                        amountEditText.setSelection((9999999 + "" + ".00").length());
                        return;
                    }
                }
            } catch (NumberFormatException e) {
                // Parts that are not numbers, for example from pasted text, clear the field.
                amountEditText.setText("");
                return;
            }
            if (lastAmount != null) {
                // Cuts the decimals to two places, for example "3.141" becomes "3.14".
                if (lastAmount.length() > 2) {
                    amountEditText.setText(totalAmount + "." + lastAmount.substring(0, 2));
                    amountEditText.setSelection((totalAmount + "." + lastAmount.substring(0, 2)).length());
                    return;
                }
            }
        }
        // A new amount can change which coupon and red packet apply, so the selections and counts
        // are cleared and fetched again by loadCoupons.
        selectedCoupon = null;
        selectedRedPacket = null;
        couponCount = 0;
        redPacketCount = 0;
        orderMoney = amount;
        // The pay button and the larger 36 dp text need a non-empty amount.
        if (orderMoney != null && orderMoney.length() > 0) {
            payButton.setEnabled(true);
            amountEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36f);
        } else {
            payButton.setEnabled(false);
            amountEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
        }
        //输入金额后不再使用传入的卡券详情
        if (!StringUtils.isEmpty(amount) && couponDetail != null) {
            couponDetail = null;
        }
        // false: the coupon reply from loadCoupons will refresh again and fetch red packets
        // itself.
        refreshAmounts(false);
        loadCoupons();
    }

    //显示实付金额
    private void showPayAmount(double price) {
        // A discount that covers the whole order still leaves 0.01 to pay. But when the order
        // amount is zero, negative or unreadable, the amount is 0 and the pay button is disabled.
        if (price <= 0) {
            price = 0.01;
        }
        try {
            if (Double.parseDouble(orderMoney) <= 0) {
                payButton.setEnabled(false);
                price = 0;
            }
        } catch (Exception e) {
            payButton.setEnabled(false);
            price = 0;
        }
        // The US locale forces a '.' decimal separator so parseDouble can read it. The double
        // drops trailing zeros, so payAmount holds "12.5" while the label shows 12.50.
        payAmount = "" + Double.parseDouble(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(price));//更换货币形式
        BigDecimal b = new BigDecimal(payAmount + "");
        b = b.setScale(2, BigDecimal.ROUND_HALF_UP);
        SpannableString spanStr = new SpannableString("￥" + b.toString());
        // Only the ￥ sign is drawn at 12 dp (converted to pixels); the digits keep the TextView's
        // own size.
        float textSize = getResources().getDisplayMetrics().density * 12;
        spanStr.setSpan(new AbsoluteSizeSpan((int) textSize), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        payAmountText.setText(spanStr);
    }
}
