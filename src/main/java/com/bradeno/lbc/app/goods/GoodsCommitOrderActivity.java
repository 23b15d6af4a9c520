/*
 * Turns a goods detail, the chosen model, a purchase count and an optional pickup merchant from
 * the launching intent into a priced order form, then submits it. onCreate runs parseGoodsIntent
 * first and only on success runs initViews and bindListeners. initViews ends in loadMerchantInfo,
 * which either uses the passed merchant or requests a list and takes its first entry in
 * onRequestFinished. Once a merchant is known, and on every pay-type change from onActivityResult,
 * updatePayStage redraws prices and sets orderAmount. The order JSON builders read payType,
 * orderAmount, depositMoney and tailMoney, and the create-order response leads to openPayOrResult,
 * which closes this screen.
 */
package com.bradeno.lbc.app.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.authlib.AuthClient;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.api.MerchantApi;
import com.bradeno.lbc.app.goods.util.GoodsImages;
import com.bradeno.lbc.app.order.GoodsOrderResultActivity;
import com.bradeno.lbc.app.order.PayConfirmActivity;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsDetailEntity;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsModelEntity;
import com.bradeno.lbc.biz.lbcApi.lbcordercs.entity.AddOrderEntity;
import com.bradeno.lbc.biz.lbcApi.lbcordercs.response.AddOrderResponse;
import com.bradeno.lbc.common.base.BaseActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.component.view.ClearEditTextWithSubText;
import com.bradeno.lbc.component.widget.CouponAndRedPacketWidget;
import com.bradeno.lbc.component.widget.GoodsWidget;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.entity.AbleUseCouponEntity;
import com.bradeno.lbc.http.entity.MerchantEntity;
import com.bradeno.lbc.http.entity.RedPacketEntity;
import com.bradeno.lbc.http.response.MerchantsResponse;
import com.bradeno.view.LJClearEditText;
import com.bradeno.view.LJTitleBar;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the parsed purchase in fields as strings and a double; depositMoney stays null for goods
 * without a positive deposit, and that null decides whether deposit rows and stage prices are
 * shown.
 */
@NBSInstrumented
public class GoodsCommitOrderActivity extends BaseActivity {

	//请求标示
	private static final int REQUEST_CODE_MERCHANT_LIST = 24;
	/**
	 * onRequestFinished uses this code to tell the create-order response apart from the
	 * merchant-list response.
	 */
	private static final int REQUEST_CODE_CREATE_ORDER = 17;
	private static final int REQUEST_CODE_CHOOSE_MERCHANT = 36;
	static final int REQUEST_CODE_SELECT_MERCHANT = 37;
	/**
	 * A result under this code carries the new payType in its "isAllMoney" extra.
	 */
	public static final int REQUEST_CODE_PAY_MODE = 38;
	
	//传参标示
	public static final String EXTRA_MERCHANT_CODE = "merchantCode";
	public static final String EXTRA_MERCHANT_ENTITY = "merchantEntity";
	public static final String EXTRA_GOODS_ENTITY = "goodsEntity";
	public static final String EXTRA_GOODS_MODEL = "goodsModel";
	/**
	 * The count arrives as text and goes to Integer.parseInt and new BigDecimal, so it must be
	 * plain integer digits.
	 */
	public static final String EXTRA_GOODS_COUNTS = "goodsCounts";
	
	//标题栏
	private LJTitleBar titleBar;
	
	// 提货门店
	private LinearLayout merchantContainer;
	private TextView addressText;
	private TextView shipperText;
	private TextView contactText;
	private TextView phoneText;
	private LJClearEditText remarkInput;

	// 商品
	private GoodsWidget goodsWidget;
	private TextView totalPriceText;
	private TextView stageText;
	private LinearLayout depositLayout;

	// 优惠券+红包
	private RelativeLayout payModeContainer;
	private TextView payModeText;
    private CouponAndRedPacketWidget couponWidget;
	
	// 支付
	private TextView payableText;
	private TextView tailPayText;
	private TextView submitOrderText;
	private LinearLayout payFooterLayout;
	
	//邀请码
	ClearEditTextWithSubText inviteCodeInput;
	
	GoodsDetailEntity goodsDetail;
	MerchantEntity merchant;
	private String merchantCode;
	
	GoodsModelEntity goodsModel;
	// 支付方式：0 线上全款，1 定金预付，2 银行汇款
	int payType = 0; 
	
	/**
	 * Parsed from the model's price string as a double, so it can carry binary rounding error
	 * until totalPrice rounds it.
	 */
	private double unitPrice;			// 商品单价
	private String goodsCount;			// 购买数量
	private String goodsId;				// 商品id
	
	String goodsTitle;
	String goodsSku;
	String totalPrice;
	/**
	 * Per-unit deposit times count, e.g. "100" and "2" give "200"; null when the goods deposit is
	 * empty or not above zero.
	 */
	String depositMoney;				// 定金
	/**
	 * totalPrice minus depositMoney, e.g. "599.00" minus "200" gives "399.00", since subtraction
	 * keeps the larger scale of two.
	 */
	private String tailMoney;			// 尾款
	/**
	 * Set by updateFooterPrice; the calls in this class pass totalPrice in both pay modes.
	 */
	String orderAmount;
	String payHint;
	/**
	 * Taken from the create-order response and passed to the pay or result screen.
	 */
	String orderNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Pan mode moves the window so the focused remark or invite-code field stays above the
		// keyboard instead of resizing the layout.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		
		setContentView(Resources2.Layout.goods_commit_order);

		// A true result means the input was bad and finish() has already run, so no views are
		// looked up or wired.
		if(!parseGoodsIntent()){
			
			initViews();
			bindListeners();
		}
	}

	/**
	 * Returns true on error, not on success; every error path shows a toast and finishes the
	 * activity before returning.
	 */
	private boolean parseGoodsIntent() {
		boolean isError = false;
		Intent intent = this.getIntent();
		if(intent != null){
			goodsDetail = (GoodsDetailEntity) intent.getSerializableExtra(EXTRA_GOODS_ENTITY);
			merchantCode = intent.getStringExtra(EXTRA_MERCHANT_CODE);
			merchant = (MerchantEntity) intent
					.getSerializableExtra(EXTRA_MERCHANT_ENTITY);
			
			goodsModel = (GoodsModelEntity) intent.getSerializableExtra(EXTRA_GOODS_MODEL);
			goodsCount = intent.getStringExtra(EXTRA_GOODS_COUNTS);
			if(goodsDetail != null){
				try{
				
					goodsId = goodsDetail.getGoodsId();
					unitPrice = Double.parseDouble(goodsModel.getGoodsPrice());
					
					// Example: price 19.9 times count 3 gives the double 59.699999999999996, and
					// setScale(2, HALF_UP) turns it into "59.70".
					double singlePrice = unitPrice * Integer.parseInt(goodsCount);
					
					BigDecimal bigDecimal = new BigDecimal(singlePrice);
					totalPrice = bigDecimal.setScale(2, RoundingMode.HALF_UP).toString();
					
					// Deposit figures are only computed when the goods carry a positive deposit,
					// so depositMoney and tailMoney both stay null otherwise.
					if(!TextUtils.isEmpty(goodsDetail.getDepositMoney()) && Double.parseDouble(goodsDetail.getDepositMoney()) > 0){
						BigDecimal deposit = new BigDecimal(goodsDetail.getDepositMoney());
						BigDecimal count = new BigDecimal(goodsCount);
						BigDecimal depositTemp = deposit.multiply(count);
						depositMoney = depositTemp.toString();// 计算定金/尾款
						
						// The rounded totalPrice string is used here, so the tail is measured from
						// the same two-decimal total the user sees.
						BigDecimal totalPriceBigDecimal = new BigDecimal(totalPrice);
						BigDecimal depositMoneyBigDecimal = new BigDecimal(depositMoney);
						tailMoney = totalPriceBigDecimal.subtract(depositMoneyBigDecimal).toString();
					}

				}catch(NumberFormatException | NullPointerException e){
					// A missing goods model, or a missing or non-numeric count or price lands
					// here, since the parsing throws NumberFormatException or NullPointerException.
					showToast("商品价格异常");
					e.printStackTrace();
					finish();
					isError = true;
				}
			}else{
				showToast("数据异常，商品为空");
				finish();
				isError = true;
			}
		}else{
			showToast("数据异常，intent为空");
			finish();
			isError = true;
		}
		return isError;
	}
	
	private void initViews() {
		titleBar = (LJTitleBar) findViewById(Resources2.Id.title_bar);
		titleBar.setTitle(getString(Resources2.StringRes.goods_commit_order_title));
		
		merchantContainer = (LinearLayout) findViewById(Resources2.Id.merchant_container);
		addressText = (TextView) findViewById(Resources2.Id.address_text);
		shipperText = (TextView) findViewById(Resources2.Id.shipper_text);
		contactText = (TextView) findViewById(Resources2.Id.contact_text);
		phoneText = (TextView) findViewById(Resources2.Id.phone_text);
		goodsWidget = (GoodsWidget) findViewById(Resources2.Id.goods_widget);
		remarkInput = (LJClearEditText) findViewById(Resources2.Id.remark_input);
		remarkInput.setClearEnabled(false);

		if (goodsModel == null) {
			goodsWidget.bindGoodsDetail(goodsDetail);
		} else {
			// A model without its own image URL takes the first image from the goods detail before
			// the widget binds it.
			if (TextUtils.isEmpty(goodsModel.getViewGoodsImageUrl()) && goodsDetail != null) {
				goodsModel.setViewGoodsImageUrl(GoodsImages.getFirstImageUrl(goodsDetail.getGoodsImgList()));
			}
			goodsWidget.bindGoodsModel(goodsModel, goodsDetail.getGoodsName());
		}

		goodsWidget.setQuantity(goodsCount);

		totalPriceText = (TextView) findViewById(Resources2.Id.total_price_text);
		stageText = (TextView) findViewById(Resources2.Id.stage_text);
		depositLayout = (LinearLayout) findViewById(Resources2.Id.deposit_layout);
		payModeContainer = (RelativeLayout) findViewById(Resources2.Id.pay_mode_container);
		payModeText = (TextView) findViewById(Resources2.Id.pay_mode_text);
		couponWidget = (CouponAndRedPacketWidget) findViewById(Resources2.Id.coupon_widget);
		// Coupon and red-packet rows start hidden; the widget is told about the merchant and
		// amounts later through setMerchant and requestCoupons.
		couponWidget.setCouponVisibility(View.GONE);
		couponWidget.setRedPacketVisibility(View.GONE);

		payableText = (TextView) findViewById(Resources2.Id.payable_text);
		tailPayText = (TextView) findViewById(Resources2.Id.tail_pay_text);
		submitOrderText = (TextView) findViewById(Resources2.Id.submit_order_text);
		payFooterLayout = (LinearLayout) findViewById(Resources2.Id.pay_footer_layout);
		
		inviteCodeInput = (ClearEditTextWithSubText) findViewById(Resources2.Id.invite_code_input);
		inviteCodeInput.setBackgroundColor(getResources().getColor(Resources2.ColorRes.invite_code_background));
		inviteCodeInput.setClearEnabled(false);
		EditText it = inviteCodeInput.getEditText();
		it.setTextSize(16);
		// The length filter stops input at 16 characters, so longer pasted codes are cut.
		it.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
		it.setHint("请输入邀请码，没有可不填");
		
		// The deposit row is shown only when the goods have a deposit; updateDepositVisibility can
		// still show it later for an offline-pay merchant.
		depositLayout.setVisibility((depositMoney == null) ? View.GONE : View.VISIBLE);
		
		// Called after every view lookup, because this path can reach updatePayStage, which writes
		// to the price and footer views.
		loadMerchantInfo();
	}

	private void bindListeners() {
		merchantContainer.setOnClickListener(new PickAddressClickListener(this));
		payModeContainer.setOnClickListener(new PayTypeClickListener(this));
		couponWidget.setAmountListener(new CouponSelectedListener(this));
		submitOrderText.setOnClickListener(new CreateOrderClickListener(this));
	}
	
	/**
	 * 按支付方式更新价格显示，并刷新优惠券和红包
	 */
	private void updatePayStage(int  payType){

		// Types 0 and 2 are both shown as one full payment and type 1 as deposit plus tail; any
		// other value leaves the text unchanged but still requests coupons.
		if(payType == 0 || payType == 2){
			
			stageText.setVisibility(View.GONE);
			totalPriceText.setText("合计:￥ " + totalPrice);
			updateFooterPrice(totalPrice, true);
			
		}else if(payType == 1){
			
			stageText.setVisibility(View.VISIBLE);
			totalPriceText.setText("阶段1：定金￥ " + depositMoney);
			stageText.setText("阶段2：  尾款￥ " + tailMoney);
			updateFooterPrice(totalPrice, false);
			
		}
		payHint = "";
		// The coupon request gets both amounts plus two flags: whether this is a full payment and
		// whether it is bank transfer.
		couponWidget.requestCoupons(totalPrice, tailMoney, payType != 1, payType == 2);
	}
	
	void updateFooterPrice(String price, boolean isFullPay) {
		// The footer's params are edited in place and reapplied at the end, so the layout picks up
		// the changed rules.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) payFooterLayout.getLayoutParams();
		if (isFullPay) {
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// Nine density-independent pixels turned into pixels, e.g. density 3 gives a 27-pixel
			// margin.
			params.bottomMargin = (int) (9 * getResources().getDisplayMetrics().density);
			
			tailPayText.setVisibility(View.GONE);
			orderAmount = price; 
			// 设置字号
	        SpannableString spannableString = new SpannableString("￥ " + price);
	        // The span covers only index 0, the currency sign, so the sign gets its own text style
	        // and the amount keeps the view's style.
	        spannableString.setSpan(new TextAppearanceSpan(this, Resources2.Style.price_symbol_text), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	        
	        payableText.setText(spannableString);
		} else {
			// Zeroing this entry removes ALIGN_PARENT_BOTTOM, so the CENTER_VERTICAL rule added
			// below decides the position.
			params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] = 0;
			params.bottomMargin = 0;
			params.addRule(RelativeLayout.CENTER_VERTICAL);

			tailPayText.setVisibility(View.VISIBLE);
			orderAmount = price; 
			// 设置字号
	        SpannableString spannableString;
	        spannableString = new SpannableString("￥ " + depositMoney + "(定金)");
	        
	        spannableString.setSpan(new TextAppearanceSpan(this, Resources2.Style.price_symbol_text), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	        
	        payableText.setText(spannableString);
		
			try{
				// This local shadows the tailMoney field and leaves it unchanged; e.g. price
				// "599.00" minus deposit "200" shows "399.00".
				BigDecimal tailMoney = new BigDecimal(price).subtract(new BigDecimal(depositMoney));
				tailPayText.setText("￥  " + tailMoney + "(尾款)");
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
		}
		payFooterLayout.setLayoutParams(params);
	}
    
	/**
	 * Both branches end in the same four steps that onRequestFinished runs after a merchant list
	 * arrives.
	 */
	private void loadMerchantInfo() {
		if (merchant == null) {
			requestMerchant(goodsDetail.getGoodsId());
		} else {
			merchantCode = merchant.getMerchantcode();
			updateDepositVisibility(isOfflinePay(merchant));
			showMerchantInfo(merchant);
			couponWidget.setMerchant(merchant);
			updatePayStage(payType);
		}
	}

	/**
	 * Acts only for goods without a deposit, whose deposit row then follows the merchant's
	 * offline-pay flag.
	 */
	private void updateDepositVisibility(boolean isProductVisible) {
		if (depositMoney == null) {
			depositLayout.setVisibility(isProductVisible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Whether the merchant supports offline pay ("offLinePay" is "1").
	 */
	boolean isOfflinePay(MerchantEntity merchant) {
		// equalsIgnoreCase returns false for a null argument, so a merchant with no flag counts as
		// not supporting offline pay.
		return "1".equalsIgnoreCase(merchant.getOffLinePay());
	}

	private void showMerchantInfo(MerchantEntity merchant) {
		shipperText.setText("提货门店:" + merchant.getName());
		contactText.setText("联系人:" + merchant.getLinkMan());
		// The mobile number is preferred, with the telephone number as fallback when it is empty.
		phoneText.setText(!TextUtils.isEmpty(merchant.getMobilenumber()) ? merchant.getMobilenumber() : this.merchant.getTelephone());
		addressText.setText("提货地址:" + merchant.getAddress());
	}

	/**
	 * 按商品请求提货门店列表
	 */
	private void requestMerchant(String goodsId) {
		// Sends the current GPS latitude and longitude with the goods id; the answer comes back in
		// onRequestFinished under REQUEST_CODE_MERCHANT_LIST.
		MerchantApi.getInstance().getMerchantListByGoods(this,
				new MerchantsResponse(), requestCallback, REQUEST_CODE_MERCHANT_LIST,
				ApiConfig.getGpsLatitude(), ApiConfig.getGpsLongitude(),
				goodsId, "1", "0");
	}

	final void submitOrder() {
		// Does nothing until a merchant is set, for example while the merchant-list request is
		// still pending or returned empty.
		if (merchant == null) {
			return;
		}
		// The loading view is dismissed in onRequestFinished, whichever request finishes.
		showLoading((CharSequence) "");
		
		String goodsJson = buildGoodsJson();
		String remark = remarkInput.getText().toString().trim();
		
		// Order creation goes on in AddOrderAuthCallback after the async auth check, which gets
		// the trimmed remark and the goods JSON.
		AuthClient.getInstance().selectRightAsync(-1, AuthConfig.authCode04, new AddOrderAuthCallback(this, remark, goodsJson));
	}
	
	
	/**
	 * @return 定金和尾款两个阶段的支付 JSON 数组
	 */
	final String buildSplitPayJson() {
		
		JSONArray jsonArray = new JSONArray();
		JSONObject depositJson = new JSONObject();
		JSONObject tailJson = new JSONObject();

		try {
			// Type "1" marks the deposit stage and type "2" the tail stage.
			depositJson.put("type", "1");
			depositJson.put("subOrderMoney", depositMoney);
			depositJson.put("subPayMoney", depositMoney);
			
			tailJson.put("type", "2");
			// The tail's pay money is orderAmount minus the deposit, while its order money is the
			// tailMoney field; e.g. "599.00" and "200" give "399.00" for both.
			BigDecimal  orderAmountDecimal =new BigDecimal(orderAmount);
			BigDecimal  depositDecimal =new BigDecimal(depositMoney);
			BigDecimal tailMoneyDecimal = orderAmountDecimal.subtract(depositDecimal);
			tailJson.put("subOrderMoney", tailMoney);
			tailJson.put("subPayMoney", tailMoneyDecimal.toString());
			
			jsonArray.put(depositJson);
			jsonArray.put(tailJson);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Both objects are added only after all puts succeed, so a JSONException returns an empty
		// array.
		return jsonArray.toString();
	}

	@Override
	protected void onRequestFinished(boolean isSuccess, int requestCode, String info,
			BaseResponse baseResponse) {
		dismissLoading();
		if (!isSuccess) {
			showToast(info);
		} else {
			if (requestCode == REQUEST_CODE_CREATE_ORDER) {// create order
				// The cast assumes this request code always comes with an AddOrderResponse.
				AddOrderEntity data = ((AddOrderResponse) baseResponse).getData();
				if (data != null) {
					String payUrl = data.getPayUrl();
					orderNo = data.getOrderNo();
					
					// When the server sends a message, it is shown first and the dialog's listener
					// carries payUrl, so navigation waits for the user to close the dialog.
					if(!TextUtils.isEmpty(data.getMsg())){
						
						showConfirmDialog(null, data.getMsg(), "我知道了", new PayMethodClickListener(this, payUrl));
						
					} else {
						openPayOrResult(payUrl);
					}
				}else{
					showToast("创建订单失败");
				}
			} else if (requestCode == REQUEST_CODE_MERCHANT_LIST) { // merchant list
				MerchantsResponse response = (MerchantsResponse) baseResponse;
				if (response.getData() != null && !response.getData().isEmpty()) {
					// Takes the first merchant in the list; an empty list leaves merchant null, so
					// submitOrder does nothing.
					merchant = (MerchantEntity) response.getData().get(0);
					merchantCode = merchant.getMerchantcode();
					updateDepositVisibility(isOfflinePay(merchant));
					showMerchantInfo(merchant);
					couponWidget.setMerchant(merchant);
					updatePayStage(payType);
				}
			}
			
			
		}
	}

	/**
	 * @param payUrl 在线支付跳支付页面，其他跳订单结果页
	 */
	final void openPayOrResult(String payUrl) {
		// Bank transfer skips payment and opens the result screen; other pay types open the pay
		// page, which is told to go on to the result screen.
		if(payType == 2){
			
			Intent intent = new Intent(this, GoodsOrderResultActivity.class);
			intent.putExtra("orderNo", orderNo);
			intent.putExtra( "merchantCode", merchantCode);
			startActivity(intent);
		}else{
			
			Intent intent = new Intent(this, PayConfirmActivity.class);
			intent.putExtra("url", payUrl);
			intent.putExtra("orderNo", orderNo);
			intent.putExtra("merchantCode", merchantCode);
			intent.putExtra("destClassName",GoodsOrderResultActivity.class.getName());
			startActivity(intent);
		}
		// Finishing here means going back from the next screen does not return to this
		// already-submitted form.
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Results under code 512 carry "couponCount" and may carry "couponEntity"; a null entity
		// is passed on when the extra is absent.
		if(requestCode == 512){// coupon select
			
			if (resultCode == RESULT_OK && data != null) {
				int selectedCount = data.getIntExtra("couponCount", 0);
				AbleUseCouponEntity selectedEntity = data.hasExtra("couponEntity") ? (AbleUseCouponEntity) data.getSerializableExtra("couponEntity") : null;
				couponWidget.selectCoupon(selectedCount, selectedEntity);
			}
			
		}else if(requestCode == 513){// redpacket select
			
			// Results under code 513 are handled like coupon results, using the red-packet extra
			// names.
			if (resultCode == RESULT_OK && data != null) {
				int selectedCount = data.getIntExtra("redpacketCount", 0);
				RedPacketEntity selectedEntity = data.hasExtra("redpacketEntity") ? (RedPacketEntity) data.getSerializableExtra("redpacketEntity") : null;
				couponWidget.selectRedPacket(selectedCount, selectedEntity);
			}
			
		}else if (requestCode == REQUEST_CODE_SELECT_MERCHANT) {
			if (resultCode == RESULT_OK && data != null) {
				merchant = (MerchantEntity) data.getSerializableExtra(EXTRA_MERCHANT_ENTITY);
				// The picked merchant goes through the same path as the initial load, refreshing
				// the info, deposit row, coupons and prices.
				loadMerchantInfo();
			}
		} else if (requestCode == REQUEST_CODE_PAY_MODE) {
			if (resultCode == RESULT_OK && data != null) {
				// Choosing the current pay type again returns early, so no redraw or coupon
				// request happens.
				if (payType == data.getIntExtra("isAllMoney", 0)) {
					return;
				}
				payType = data.getIntExtra("isAllMoney", 0);
				if (payType == 0) {
					payModeText.setText("支付方式：线上支付-全款支付");
				} else if (payType == 1) {
					payModeText.setText("支付方式：线上支付-定金预付");
				} else if (payType == 2) {
					payModeText.setText("支付方式：银行汇款-全款支付");
				}
            	updatePayStage(payType);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The cancel event is tracked on key press only, and the back key still falls through to
		// the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0){
				// The cancel event is only tracked when goods data was parsed.
				if(goodsDetail != null){
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("lbcGoodsSortId", goodsDetail.getLbcGoodsSortId());
					trackEvent("goodsAddOrderCancel", "取消购买商品");
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Builds a one-element array of goods id, SKU id and count; it reads goodsModel, which
	 * parseGoodsIntent requires before any view is wired.
	 */
	public String buildGoodsJson() {
		JSONArray jsonArray = new JSONArray();
		JSONObject item = new JSONObject();
		try {
			item.put("lbcGoodsId", goodsId);
			item.put("lbcGoodsSkuId", goodsModel.getLbcGoodsSkuId());
			item.put("buyAmount", goodsCount);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		jsonArray.put(item);
		return jsonArray.toString();
	}
	
}
