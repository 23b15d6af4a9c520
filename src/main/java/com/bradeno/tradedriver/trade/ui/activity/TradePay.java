/*
 * Runs the order confirmation screen where a driver settles an information-fee trade, with an
 * optional consumption voucher and guarantee-fee package. onCreate reads the launch extras, builds
 * the views and wires the listeners, then initPaymentInput picks one of two modes from
 * initialOrder. In the initial-order mode the amount is locked and the trade state is queried;
 * otherwise the driver types the amount. Voucher and guarantee picker results come back through
 * onActivityResult and update orderMoney, discountAmount, voucherId and the guarantee fields.
 * refreshRealAmount then sums those into the displayed total, which both submit paths read back
 * through getRealAmountText.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.TextChangeWatcher;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradedriver.base.ActivityHelper;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.view.TableViewCouponItem;
import com.bradeno.tradedriver.trade.service2.TradeService;
import com.bradeno.tradedriver.trade.model.entity.GuaranteeEntity;
import com.bradeno.tradedriver.trade.model.entity.VoucherEntity;
import com.bradeno.tradedriver.trade.utils.TradeStringUtils;
import com.bradeno.view.LJTitleBar;

import java.text.DecimalFormat;

import org.json.JSONObject;

import tf56.tradedriver.test.R;

/**
 * A local broadcast receiver is registered in onStart and unregistered in onStop, so it only
 * listens while the screen is visible.
 */
public class TradePay extends BaseActivity implements View.OnClickListener {
	private LJTitleBar titleBar;
	private LocalBroadcastManager broadcastManager;
	TableViewCouponItem redPacketItem, assureItem;
	EditText paymentMoneyEdit;
	private TextView realAmountText;
	private View bottomLine;
	private GuaranteeEntity guarantee;
	Button submitButton;
	private String goodsSourceId = "", topPartyId, onlyCode, fromType;
	/**
	 * Starts at -1 before any voucher list is loaded; refreshVoucherView treats any value of zero
	 * or less as "no usable vouchers".
	 */
	int couponCount = -1;
	String tradeNumber;
	private int pendingIndex = 0;
	/**
	 * Empty voucherId and guaranteeId mean nothing is selected; they are sent as-is to both submit
	 * calls and to the pickers.
	 */
	String voucherId = "", guaranteeId = "", tradeId;
	private String payAmount = "";
	String totalAmount = "", orderMoney = "", discountAmount = "";
	private static final String TRADE_PAY_ACTION = "com.bradeno.tradedriver.trade.ui.activity.TradePay";
	String guaranteeAmount = "";
	String compensateAmount = "";
	double parsedAmount;

	boolean fromBase = false, initialOrder = false;
	VoucherEntity voucher;
	private static int REQUEST_VOUCHER = 100;
	private static int REQUEST_GUARANTEE = 101;
	/**
	 * Index of the chosen voucher in the voucher list; -1 means none, and it is passed back to
	 * ConsumeBillList to preselect the row.
	 */
	int voucherPosition = -1;
	String hasPrepare="",remark="";
	boolean inOpwdLimit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trade_pay);
		// Order matters: initPaymentInput reads initialOrder and totalAmount set by initData and
		// uses the views found by initView.
		initTitle();
		initView();
		initData();
		initListener();
		initPaymentInput();
	}

	@Override
	protected void initTitle() {
		titleBar = (LJTitleBar) findViewById(R.id.trade_pay_title);
		titleBar.setTitleText("确认订单");
		titleBar.setBackClickListener(new PayBackClickListener(this));
	}

	/**
	 * In initial-order mode the amount field is disabled and focus moves to the submit button; an
	 * empty or zero total is normalised to "0.00" before display.
	 */
	private void initPaymentInput() {
		if (initialOrder) {
			paymentMoneyEdit.setEnabled(false);
			submitButton.setFocusable(true);
			submitButton.setFocusableInTouchMode(true);
			submitButton.requestFocus();
			if (TextUtils.isEmpty(totalAmount)) {
				totalAmount = "0.00";
				payAmount = "0.00";
			} else if (AppUtil.strToDouble(totalAmount) == 0) {
				totalAmount = "0.00";
				payAmount = "0.00";
			}
			paymentMoneyEdit.setText(totalAmount);
			this.showProgressDialog("加载中...");
			queryTradeState();
		} else {
			paymentMoneyEdit.setEnabled(true);
			realAmountText.setText("");
		}
		// Both modes load the guarantee packages without a progress dialog (tag false).
		fetchOrderDetail(false);


		paymentMoneyEdit.addTextChangedListener(new TextChangeWatcher(KEY_PAY_MONEY_TAG,textWatcherCallback));
		// Calls the watcher once by hand with the starting amount, because setText above ran
		// before the watcher was attached and so did not trigger it.
		textWatcherCallback.onTextChanged(KEY_PAY_MONEY_TAG, totalAmount);
	}

	/**
	 * Returns -1 for a null or unparsable string instead of throwing, e.g. "12a" gives -1 and
	 * "80.00" gives 80.0.
	 */
	final double parseAmount(String amount){
		double moneyvalue=-1;
		try
		{
			if(amount!=null){
				moneyvalue=Double.parseDouble(amount);
			}
		}catch (Exception e){}

		return moneyvalue;
	}

	@Override
	protected void onStart() {
		super.onStart();
		broadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(TRADE_PAY_ACTION);
		broadcastManager.registerReceiver(payReceiver, intentFilter);
	}

	/**
	 * Field initialisers run at construction, so this receiver exists before onStart registers it.
	 */
	private BroadcastReceiver payReceiver = new PayReceiver(this);

	@Override
	protected void onStop() {
		super.onStop();
		if (payReceiver != null && broadcastManager != null) {
			broadcastManager.unregisterReceiver(payReceiver);
		}
	}

	@Override
	protected void initView() {
		submitButton = (Button) findView(R.id.submit);
		realAmountText = (TextView) findView(R.id.tv_realamount);
		paymentMoneyEdit = (EditText) findView(R.id.ev_paymoney);
		bottomLine = (View) findView(R.id.bottom_line);
		assureItem = (TableViewCouponItem) findView(R.id.table_view_assure);
		assureItem.setSelectLabelText("请选择担保费套餐");
		assureItem.getSelectLabel().setTextColor(Color.parseColor("#c3c9d5"));
		assureItem.getSelectLabel().setTextSize(16);
		assureItem.setCouponSelText("");
		redPacketItem = (TableViewCouponItem) findView(R.id.table_view_redpacket);
		redPacketItem.setSelectLabelText("请选择星途消费券");
		redPacketItem.getSelectLabel().setTextColor(Color.parseColor("#c3c9d5"));
		redPacketItem.getSelectLabel().setTextSize(16);
		redPacketItem.setCouponSelText("");
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		goodsSourceId = intent.getStringExtra("goodssourceid");
		initialOrder = intent.getBooleanExtra("isinitailor", false);
		tradeId = intent.getStringExtra("tradeid");
		fromType = intent.getStringExtra("fromtype");
		onlyCode = intent.getStringExtra("onlycode");
		tradeNumber = intent.getStringExtra("tradenumber");
		// Only a numeric amount is kept, reformatted to two decimals ("120" becomes "120.00");
		// otherwise totalAmount stays "".
		String amount = intent.getStringExtra("totalamount");
		if (TradeStringUtils.isNumeric(amount)) {
			DecimalFormat df = new DecimalFormat("#0.00");
			totalAmount = df.format(Double.parseDouble(amount));
		}
		// Until a voucher is chosen, the amount still to pay equals the full order amount.
		orderMoney = totalAmount;
		fromBase = intent.getBooleanExtra("frombase", false);
		topPartyId = intent.getStringExtra("topartyid");
	}

	/**
	 * The guarantee row and its divider line are always shown or hidden together.
	 */
	void toggleGuaranteeViews(boolean show) {
		if (show) {
			assureItem.setVisibility(View.VISIBLE);
			bottomLine.setVisibility(View.VISIBLE);
		} else {
			assureItem.setVisibility(View.GONE);
			bottomLine.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initListener() {
		submitButton.setOnClickListener(this);
		redPacketItem.setOnClickListener(this);
		assureItem.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.table_view_assure:
				// AppUtil.clickFilter guards each of the three clicks so a quick double tap does
				// not open a screen or submit twice.
				if (!AppUtil.clickFilter()) {
					Intent layoutIntent = new Intent(this,
							GuaranteeFeeList.class);
					layoutIntent.putExtra("mToPartyid", topPartyId);
					layoutIntent.putExtra("graranteeid", guaranteeId);
					startActivityForResult(layoutIntent, REQUEST_GUARANTEE);
				}
				break;
			case R.id.table_view_redpacket:
				if (!AppUtil.clickFilter()) {
					Intent redIntent = new Intent(this, ConsumeBillList.class);
					onEvent("consumerCoupon", "配货消费券");
					redIntent.putExtra("orderMoney", totalAmount);
					redIntent.putExtra("position", voucherPosition);
					startActivityForResult(redIntent, REQUEST_VOUCHER);
				}

				break;
			case R.id.submit:
				if (!AppUtil.clickFilter()) {
					onEvent("commitWaybill", "确认下单");
					submitOrderFlow();

					JSONObject jsonObject= new JSONObject();
					StatisticsApi.uploadStatistic(this,
							594,
							jsonObject, true);
				}
				break;
			default:
				break;
		}
	}
	/**
	 * In initial-order mode the deal is confirmed directly with the displayed payable amount.
	 * Otherwise the typed amount must be a whole number of at least 50 before the rights check
	 * runs. For example, "49" shows the minimum-fee toast, "60.5" shows the integer toast and "60"
	 * proceeds.
	 */
	private void submitOrderFlow(){
		if (initialOrder) {
			showProgressDialog("下单中...");
			TradeService.getInstance().sureDeal(tradeId, tradeNumber,getRealAmountText(), totalAmount,discountAmount, voucherId, guaranteeAmount, compensateAmount,guaranteeId,hasPrepare, new OrderSubmitCallback(this,this));
		} else {
			if (totalAmount != null && totalAmount.contains(".")) {
				showToast("请输入整数");
			} else if (AppUtil.strToDouble(totalAmount) < 50) {
				showToast("信息费不能低于50元");
			} else {
				checkRightThenSubmit();
			}
		}
	}
	public void checkRightThenSubmit() {
		// Queries the user's right for the shipper side of this trade; AuthRightCallback2 receives
		// the answer.
		AuthRight.getInstance().query(0, RightCode.GOODS_FABUCHENGJIAO, "002", this.topPartyId, "货主",new AuthRightCallback2(this));
	}
	/**
	 * Opens the payment confirmation with request code 1006, passing every amount and selection
	 * currently held. The goods-source extras are only added when the screen was launched with a
	 * fromtype.
	 */
	final void openPayConfirm(){
		Intent payintent = new Intent(this, PayConfirmActivity.class);
		payintent.putExtra("tradeid", tradeId);
		payintent.putExtra("tradenumber", tradeNumber);
		payintent.putExtra("payamount",getRealAmountText());
		payintent.putExtra("totalamount", totalAmount);
		payintent.putExtra("discountamount", discountAmount);
		payintent.putExtra("voucherid", voucherId);
		payintent.putExtra("hasprepare", hasPrepare);
		payintent.putExtra("inopwdlimit", inOpwdLimit);
		payintent.putExtra("topartyid", topPartyId);
		payintent.putExtra("guaranteeAmount", guaranteeAmount);
		payintent.putExtra("guaranteeid", guaranteeId);
		payintent.putExtra("isgrandteeshow", isGuaranteeShow);
		payintent.putExtra("paymode", 0);
		if (fromType != null) {
			payintent.putExtra("goodssourceid", goodsSourceId);
			payintent.putExtra("onlycode", onlyCode);
			payintent.putExtra("fromtype", fromType);
		}
		startActivityForResult(payintent, 1006);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both picker branches need result data; a cancelled picker that returns no data leaves
		// the current selection unchanged.
		if (data != null) {
			if (requestCode == REQUEST_VOUCHER) {
				// 选择消费券信息
				voucher = (VoucherEntity) data.getSerializableExtra("voucherentity");
				voucherPosition = data.getIntExtra("position",-1);
				// A voucher with a non-negative position replaces the payable amount with its
				// post-discount amount. A missing voucher or a -1 position clears the discount and
				// restores the full total.
				if (voucher != null) {
					if (voucherPosition >= 0) {
						orderMoney = voucher.getPayAmount();//减掉消费券，剩余需要支付的金额
						discountAmount = voucher.getDiscountAmount();
						voucherId = voucher.getVoucherId();
					} else {
						orderMoney = totalAmount;
						discountAmount="";
						voucherId="";
					}
				} else {
					orderMoney = totalAmount;
					discountAmount="";
					voucherId="";
				}
				refreshVoucherView();
			} else if (requestCode == REQUEST_GUARANTEE) {

				// 选择担保费信息
				guarantee = (GuaranteeEntity) data
						.getSerializableExtra("guaranteeEntity");
				if (guarantee != null) {
					guaranteeId = guarantee.getGuaranteeId();
					// 当担保费套餐为未知的时候
					if ("undefined".equals(guaranteeId)) {
						guaranteeAmount = "";
						assureItem.setSelectLabelText("不使用担保费套餐");
						assureItem.getSelectLabel().setTextColor(
								Color.parseColor("#67758e"));
						assureItem.getCouponSelView().setVisibility(View.VISIBLE);

						guaranteeId = "";
						guaranteeAmount = "";
						compensateAmount = "";
					} else {
						guaranteeAmount = guarantee.getGuaranteemoney();
						guaranteeId = guarantee.getGuaranteeId();
						compensateAmount = guarantee.getCompensateamount();
						String guaranteedesc = guarantee.getGuaranteeDesc();
						if (!TextUtils.isEmpty(guaranteedesc)) {
							// Half-width commas are converted to full-width so one split yields
							// the first clause. For example, a fee of "5" with description "A,B"
							// shows "+￥5，A".
							if (guaranteedesc.contains(",")) {
								guaranteedesc = guaranteedesc.replace(",", "，");
							}

							String[] arr = guaranteedesc.split("，");
							if (arr != null) {
								assureItem
										.setSelectLabelText("已选担保费：+￥"
												+ guaranteeAmount + "，"
												+ arr[0]);
								assureItem.getSelectLabel().setTextColor(
										Color.parseColor("#20304b"));
								assureItem.getCouponSelView().setVisibility(
										View.GONE);
							}
						}
					}
				}

				// Recomputes the total with the new guarantee fee on top of the current
				// orderMoney, which may already include a voucher discount.
				refreshRealAmount(orderMoney);
			}

		}
		// 提交订单界面返回
		if (requestCode == 1006) {
			// RESULT_OK from the confirmation screen is passed on to this screen's caller and the
			// screen closes.
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
			// Result code 2 returns to this screen. The mode is re-read from the result, and
			// vouchers and guarantee packages are reloaded for the full totalAmount with a
			// progress dialog.
			if (resultCode == 2) {
				if (data != null) {
					initialOrder = data.getBooleanExtra("isinitailor", false);
					fetchVouchers(parseAmount(totalAmount));//返回上一个页面，提交的价格即为totalAmount
					fetchOrderDetail(true);
				}
			}
		}
	}

	/**
	 * Redraws the voucher row from couponCount, voucher and discountAmount, then refreshes the
	 * payable total. A chosen voucher with a numeric discount shows "-￥" and the discount to two
	 * decimals; a non-numeric discount shows "not used".
	 */
	final void refreshVoucherView() {
		redPacketItem.getCouponCountView().setVisibility(View.INVISIBLE);
		redPacketItem.setItemEnabled(couponCount > 0 ? true : false);
		if (couponCount > 0) {
			redPacketItem.setCouponSelText(couponCount + "张可用");
			redPacketItem.getCouponSelView().setTextColor(
					Color.parseColor("#0093ff"));
			redPacketItem.getCouponSelView().setTextSize(12);
			redPacketItem.getCouponSelView().setBackgroundResource(R.drawable.bg_coupon_count);
		} else {
			redPacketItem.setCouponSelText("");
			redPacketItem.getCouponSelView().setBackgroundColor(
					Color.parseColor("#ffffff"));
		}
		if (voucher != null) {
			if (TradeStringUtils.isNumeric(discountAmount)) {
				DecimalFormat df = new DecimalFormat("#0.00");
				redPacketItem
						.setSelectLabelText("星途消费券：-￥"
								+ df.format(Double
								.parseDouble(discountAmount)));
				redPacketItem.getSelectLabel().setTextColor(
						Color.parseColor("#20304b"));
			} else {
				redPacketItem.setSelectLabelText("星途消费券：未使用");
				redPacketItem.getSelectLabel().setTextColor(
						Color.parseColor("#68758e"));
			}
		} else {
			redPacketItem.setSelectLabelText("无可用星途消费券");
			redPacketItem.getSelectLabel().setTextColor(
					Color.parseColor("#68758e"));
		}
		// A zero-amount initial order cannot take a voucher, so the row's click listener is
		// removed.
		if (initialOrder&&AppUtil.strToDouble(totalAmount) == 0) {
			redPacketItem.setOnClickListener(null);
			redPacketItem.setSelectLabelText("无可用星途消费券");
			redPacketItem.getSelectLabel().setTextColor(
					Color.parseColor("#68758e"));
			realAmountText.setText("0.00");
		}
		refreshRealAmount(orderMoney);
	}

	/**
	 * Payable amount is money plus the guarantee fee, treating any non-numeric part as absent. For
	 * example, money "80.00" with guarantee "5" gives "85.00", and money "" with no guarantee
	 * gives "0.00".
	 */
	public void refreshRealAmount(String money) {
		DecimalFormat df = new DecimalFormat("#0.00");
		if (TradeStringUtils.isNumeric(guaranteeAmount)) {
			if (TradeStringUtils.isNumeric(money)) {
				payAmount = df
						.format(Double.parseDouble(money)
								+ Double.parseDouble(guaranteeAmount));
			} else {
				payAmount = df.format(Double.parseDouble(guaranteeAmount));
			}

		} else {
			if (TradeStringUtils.isNumeric(money)) {
				payAmount = df.format(Double.parseDouble(money));
			} else {
				payAmount = df.format(Double.parseDouble("0.00"));
			}
		}
		realAmountText.setText(payAmount);
	}

	/**
	 * Only totalAmount decides whether vouchers are fetched. In normal mode a total under 50
	 * disables submit; in initial-order mode a zero total keeps submit enabled. Either way the
	 * voucher state is reset and no request is sent.
	 */
	void fetchVouchers(double money) {
		 parsedAmount = 0;
		try {
			parsedAmount = Double.parseDouble(totalAmount);
		} catch (Exception E) {

		}
		if (parsedAmount < 50 && !initialOrder || initialOrder
				&& parsedAmount == 0) {
			if (initialOrder) {
				this.submitButton.setEnabled(true);
				this.submitButton
						.setBackgroundResource(enabledButtonBg);

			} else {
				this.submitButton.setEnabled(false);
				this.submitButton
						.setBackgroundResource(disabledButtonBg);

			}
			orderMoney = totalAmount;
			resetVoucher();
			return;
		}
		TradeService
				.getInstance().listVouchers(
					"Vouchers",
						money <= 0 ? "0" : String.valueOf(money), "",
						"", "" ,new VoucherListCallback(this,this,money));
	}

	/**
	 * Clears the selected voucher and disables its row, then redraws so the label reads "no usable
	 * vouchers".
	 */
	final void resetVoucher() {
		couponCount = 0;
		voucher = null;
		redPacketItem.setOnClickListener(null);
		refreshVoucherView();
	}

	/**
	 * tag true shows a loading dialog before requesting the guarantee packages for topPartyId.
	 */
	private void fetchOrderDetail(boolean tag) {
		if(tag)
			this.showProgressDialog("加载中...");
		TradeService.getInstance().loadGuaranteeList(topPartyId,new TradeDetailCallback(this,this, tag));
	}

	/**
	 * 在数字后面加上“个套餐”
	 */
	SpannableStringBuilder buildCouponCountText(int couponCount) {
		String content = couponCount + "个套餐";
		SpannableStringBuilder ssb = new SpannableStringBuilder(content);

		ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources()
				.getColor(R.color.coupon_count_highlight));
		// The suffix "个套餐" is three characters, so the colour span covers only the number; for 12
		// the text is "12个套餐" and characters 0–2 are highlighted.
		ssb.setSpan(colorSpan, 0, content.length() - 3,
				Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		return ssb;
	}

	private TextChangeWatcher.TextChangeListener textWatcherCallback = new PayTextWatcherCallback(this);

	final void showNoticeDialog(String noticeContent){
		new ActivityHelper(this).showDialog(null,
				noticeContent,
				"我知道了",
				new PayResultFinishListener(this),
				null,
				null, false);
	}
	final void openWayBillDetail(){
		Intent detailIntent = new Intent(this,
				WayBillDetailActivity.class);
		detailIntent.putExtra("tradeid",
				tradeId);
		detailIntent.putExtra(
				"tradenumber", tradeNumber);
		// CLEAR_TOP drops activities above an existing detail screen in the task, and this screen
		// also finishes.
		detailIntent
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(detailIntent);
		this.finish();
	}

   private void queryTradeState(){
	   TradeService.getInstance().checkPrepareConsume(tradeId, new TradeStatusCallback2(this, this));
   }

	private String getRealAmountText(){
		// Submissions send the amount as currently displayed, so refreshRealAmount must have run
		// for it to be current.
		return realAmountText!=null?realAmountText.getText().toString().trim():"";
	}
	public void submitOrder() {
		this.showProgressDialog("下单中...");
		TradeService.getInstance().driverPreDeal(getRealAmountText(), totalAmount,discountAmount, voucherId, goodsSourceId, guaranteeAmount, compensateAmount,guaranteeId,new OrderPayCallback(this,this));

	}
	
	private final String KEY_PAY_MONEY_TAG="TAG_KeyPayMoney";
	boolean isGuaranteeShow=false;
	int enabledButtonBg= R.drawable.btn_submit_enabled;
	int disabledButtonBg=R.drawable.btn_submit_disabled;
	public void showWarningDialog(String msg){
		 new ActivityHelper(this).showDialog(null,
				msg, "我知道了", new PayDoneClickListener(this),
				null, null, true);
	}
	public void showTipDialog(String msg){
		 new ActivityHelper(this).showDialog(null,
				msg, "我知道了", new TipConfirmListener(this),
				null, null, true);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always closes the screen and the key is reported as not consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
