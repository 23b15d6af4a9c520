/*
 * Runs the order-confirmation screen. The user checks the amount, optionally picks a voucher and a
 * guarantee package, and submits; the screen shows the amount due as the pay amount plus the
 * guarantee fee. onCreate reads the intent extras into fields, then initPayMoneyInput fills the
 * amount box, loads the guarantee packages and feeds the starting amount to the input listener.
 * The voucher and guarantee pickers, and the payment-confirmation screen, report back through
 * onActivityResult, which updates the amount fields and redraws the total through
 * updateRealAmount. Network callbacks are built with this activity and reach back into its
 * package-private fields and methods, so those fields act as shared state between the screen and
 * its callbacks.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.authlib.AuthClient;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.TextChangeWatcher;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.common.view.TableViewCouponItem;
import com.bradeno.tradedriver.trade.model.entity.GuaranteeEntity;
import com.bradeno.tradedriver.trade.model.entity.VoucherEntity;
import com.bradeno.tradedriver.trade.service2.TradeService;
import com.bradeno.tradedriver.trade.utils.IntentKeys;
import com.bradeno.tradedriver.trade.utils.TextFormatUtil;
import com.bradeno.view.LJTitleBar;

import java.text.DecimalFormat;

import tf56.tradedriver.test.R;

/**
 * 确认订单：选择消费券、担保费套餐后下单支付
 */
@NBSInstrumented
public class TradePayActivity extends BaseActivity implements View.OnClickListener {

	// region define of components
	EditText payMoneyEdit;

	/**
	 * Voucher row; its click listener is removed when no voucher can apply, in clearRedPacket and
	 * in refreshRedPacket for a zero-value follow-up order.
	 */
	TableViewCouponItem redPacketItem;

	/**
	 * Guarantee-package row; setGuaranteeVisible shows or hides it together with bottomLine.
	 */
	TableViewCouponItem assureItem;

	Button submitButton;
	// end of definations

	LinearLayout donateLayout;
	TextView donateIcon;
	TextView donateMsg;
	// region attr
	private LJTitleBar titleBar;
	private TextView realAmountText;

	private View bottomLine; // 分割线

	/**
	 * Set from the intent, and again from a result-code-2 reply from the payment screen; it picks
	 * the submit path and the voucher rules in checkVouchers.
	 */
	boolean isInitialOrder = true;
	private boolean isEditable = true;

	String tradeId;
	String tradeNumber;
	private String onlyCode;
	/**
	 * payAmount starts equal to totalAmount and is replaced by the chosen voucher's pay amount; it
	 * is reset to totalAmount whenever no voucher applies.
	 */
	String totalAmount = "", payAmount = "";    // 货值,支付金额
	/**
	 * updateRealAmount computes this value and writes it to realAmountText, and getRealAmountText
	 * reads that label back as the amount sent to the server.
	 */
	private String displayAmount = "";          // 实付金额 = payAmount + guaranteeAmount
	String discountAmount = "", voucherId = ""; // 消费券
	/**
	 * -1 means the count is not yet known; refreshRedPacket shows the count badge only when the
	 * value is above zero, and clearRedPacket sets it to 0.
	 */
	int couponCount = -1;                       // 消费券数量
	VoucherEntity voucher;                      // 消费券
	private GuaranteeEntity guarantee;          // 担保费套餐
	String guaranteeAmount = "";                // 担保费
	String guaranteeId = "";                    // 担保费套餐id
	private String toPartyId;                   // 货主id
	String compensateAmount = "";               // 赔付额度

	private String fromType;        // 来源类型
	private String goodsSourceId = "";   // 货源ID

	/**
	 * onActivityResult routes picker results by these codes; the payment screen uses the literal
	 * code 1006 instead.
	 */
	private static int voucherRequestCode = 100;
	private static int guaranteeRequestCode = 101;

	/**
	 * -1 means no voucher is chosen; the value is passed to the voucher list, and a negative
	 * position returned from it resets the amounts to the full total.
	 */
	int voucherPosition = -1;
	String hasPrepare = "";
	String remark = "";
	boolean isPwdLimited = false;

	private final String payMoneyTag = "TAG_KeyPayMoney";
	boolean guaranteeShown = false;

	/**
	 * Initial orders below this value have their voucher row cleared and the submit button
	 * disabled; for example, a total of 30.00 disables submit.
	 */
	final static double least_order_value = 50d;            /* 初始订单小于50则无可用消费券 */

	int enabledBackground = R.Drawable2.btn_submit_enabled;
	int disabledBackground = R.Drawable2.btn_submit_disabled;

	/**
	 * The same listener is attached to payMoneyEdit under payMoneyTag and is also called directly
	 * once in initPayMoneyInput.
	 */
	private TextChangeWatcher.TextChangeListener payMoneyListener = new AmountInputWatcher(TradePayActivity.this);

	// endregion

	// region 开窗初始化
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.ResourceIdsGroupB.trade_pay_activity);
		// initPayMoneyInput runs last because it needs both the views found in initView and the
		// amounts read in initData.
		initTitle();
		initView();
		initData();
		initListener();
		initPayMoneyInput();
	}

	@Override
	protected void initTitle() {
		titleBar = (LJTitleBar) findViewById(R.id.trade_pay_title);
		titleBar.setTitleText("确认订单");
		titleBar.setLeftClickListener(new PayBackClickListener(this));
	}

	@Override
	protected void initView() {

		submitButton = (Button) findView(R.id.submit);
		realAmountText = (TextView) findView(R.id.tv_realamount);
		payMoneyEdit = (EditText) findView(R.id.ev_paymoney);
		bottomLine = (View) findView(R.id.bottom_line);
		donateLayout = (LinearLayout) findView(R.id.lay_donate);
		donateIcon = (TextView) findView(R.id.txt_donate_icon);
		donateMsg = (TextView) findView(R.id.txt_donate_msg);

		assureItem = (TableViewCouponItem) findView(R.id.table_view_assure);
		assureItem.setLeftText("请选择担保费套餐");
		assureItem.getLeftTextView().setTextColor(Color.parseColor("#c3c9d5"));
		assureItem.getLeftTextView().setTextSize(16);
		assureItem.setRightText("");

		redPacketItem = (TableViewCouponItem) findView(R.id.table_view_redpacket);
		redPacketItem.setLeftText("请选择云途消费券");
		redPacketItem.getLeftTextView().setTextColor(Color.parseColor("#c3c9d5"));
		redPacketItem.getLeftTextView().setTextSize(16);
		redPacketItem.setRightText("");
	}

	@Override
	protected void initData() {
		//	region 获取传参设置相关变量
		final Intent intent = getIntent();

		//	region 货源id
		goodsSourceId = intent.getStringExtra("goodssourceid");
		//	endregion
		//  region 是否为初始进入订单
		isInitialOrder = intent.getBooleanExtra("isinitailor", true);
		//	endregion
		//  region 运单id
		tradeId = intent.getStringExtra("tradeid");
		//	endregion
		//  region 来源类型
		fromType = intent.getStringExtra("fromtype");
		//	endregion
		//  region onlyCode
		onlyCode = intent.getStringExtra("onlycode");
		//	endregion
		//  region 运单编号
		tradeNumber = intent.getStringExtra("tradenumber");
		//	endregion
		//  region 金额是否可编辑
		isEditable = intent.getBooleanExtra("iseditable", true);
		//	endregion
		//  region 设置订单总金额格式xx.00
		final String value = intent.getStringExtra("totalamount");
		// Normalises the amount to two decimals, so "120" becomes "120.00"; an empty extra leaves
		// totalAmount as "".
		if (!TextUtils.isEmpty(value)) {
			final DecimalFormat df = new DecimalFormat("#0.00");
			totalAmount = df.format(AppUtil.toDouble(value));
		}
		//	endregion
		//	region 实际支付金额
		payAmount = totalAmount;
		//	endregion
		//  region 货主id
		toPartyId = intent.getStringExtra("topartyid");
		//	endregion
		//	endregion
	}
	//	endregion

	private void initPayMoneyInput() {
		// With a locked amount, focus moves to the submit button so the disabled field does not
		// hold it; an empty or zero total is shown as "0.00".
		if (!isEditable) {
			payMoneyEdit.setEnabled(false);
			submitButton.setFocusable(true);//按钮设置焦点
			submitButton.setFocusableInTouchMode(true);
			submitButton.requestFocus();
			if (TextUtils.isEmpty(totalAmount)) {
				totalAmount = "0.00";
				displayAmount = "0.00";
			} else if (AppUtil.toDouble(totalAmount) == 0d) {
				totalAmount = "0.00";
				displayAmount = "0.00";
			}
			payMoneyEdit.setText(totalAmount);
			// Follow-up orders first query the trade state behind a loading dialog.
			if (!isInitialOrder) {
				showProgressDialog("加载中...");
				loadTradeState(); // 查询运单状态
			}
		} else {
			payMoneyEdit.setEnabled(true);
			realAmountText.setText("");
		}
		// The first guarantee load runs without its own progress dialog.
		loadGuarantees(false);
		payMoneyEdit.addTextChangedListener(new TextChangeWatcher(payMoneyTag, payMoneyListener));
		// setText above ran before the watcher was attached, so the listener is fed the current
		// total by hand to start the amount logic.
		payMoneyListener.onTextChanged(payMoneyTag, totalAmount);
	}

	/**
	 * Returns -1 for null or unparsable text, so "abc" gives -1; checkVouchers then sends "0" as
	 * the amount to query.
	 */
	final double parseAmount(String value) {
		double dResult = -1;
		if (value != null) {
			try {
				dResult = Double.parseDouble(value);
			} catch (Exception e) {
			}
		}
		return dResult;
	}

	void setGuaranteeVisible(boolean visible) {
		if (visible) {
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
		// Every early return below calls onClickEventExit so each enter call is matched by an
		// exit.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		//防止多次点击
		switch (v.getId()) {
			// region 提交事件
			case R.id.submit:
				if (AppUtil.isDoubleClick()) {
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
				onEvent("commitWaybill", "确认下单");
				submitOrder();


				StatUtils.logEventCounts("trade_pay_after_confirm", IntentKeys.VALUES_1_TO_3);

				break;
			// endregion
			// region 消费券
			case R.id.table_view_redpacket:
				if (AppUtil.isDoubleClick()) {
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
				// The voucher list gets the goods value, not the discounted payAmount, so the
				// discount is always measured against the full total.
				Intent mIntent = new Intent(this, ConsumeBillList.class);
				onEvent("consumerCoupon", "配货消费券");
				mIntent.putExtra("orderMoney", totalAmount);
				mIntent.putExtra("position", voucherPosition);
				startActivityForResult(mIntent, voucherRequestCode);
				break;
			// endregion
			// region 担保费套餐
			case R.id.table_view_assure:
				//防止多次点击
				if (AppUtil.isDoubleClick()) {
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
				onEvent("payGuranteeListBtn", "payGuranteeListBtn");
				Intent intent = new Intent(this, GuaranteeFeeList.class);
				intent.putExtra("mToPartyid", toPartyId);
				intent.putExtra("graranteeid", guaranteeId);
				startActivityForResult(intent, guaranteeRequestCode);
				break;
			// endregion
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 提交订单
	 */
	private void submitOrder() {
		if (!isInitialOrder) {
			//	非初始订单则保存订单运费
			showProgressDialog("下单中...");
			// The amount sent is the on-screen label, which already includes the guarantee fee.
			TradeService.getInstance().sureDeal(tradeId, tradeNumber, getRealAmountText(), totalAmount, discountAmount,
					voucherId, guaranteeAmount, compensateAmount, guaranteeId, hasPrepare, new PayFeeCallback(this, this));
		} else {
			// Initial orders are not saved here; they go through the consignor auth check first.
			startConsignorAuth();
		}
	}

	/**
	 * 进入订单详情
	 */
	final void openWayBillDetail() {
		Intent intent = new Intent(TradePayActivity.this, WayBillDetailActivity.class);
		intent.putExtra("tradeid", tradeId);
		intent.putExtra("tradenumber", tradeNumber);
		// CLEAR_TOP removes any screens above an existing detail screen; this activity then
		// finishes.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * 确认货主认证
	 */
	public void startConsignorAuth() {
		// PayConfirmAuthCallback receives the result of the two-sided auth check for the consignor
		// named by toPartyId.
		AuthClient.getInstance().checkBothSidesAsync(0,
				AuthConfig.authCode17, "002", toPartyId, "货主", new PayConfirmAuthCallback(this));
	}

	/**
	 * 进入支付确认
	 */
	final void openPayConfirm() {
		Intent intent = new Intent(TradePayActivity.this, PayConfirmActivity.class);
		intent.putExtra("tradeid", tradeId);
		intent.putExtra("tradenumber", tradeNumber);
		intent.putExtra("payamount", getRealAmountText());
		intent.putExtra("totalamount", totalAmount);
		intent.putExtra("discountamount", discountAmount);
		intent.putExtra("voucherid", voucherId);
		intent.putExtra("hasprepare", hasPrepare);
		intent.putExtra("inopwdlimit", isPwdLimited);
		intent.putExtra("topartyid", toPartyId);
		intent.putExtra("guaranteeAmount", guaranteeAmount);
		intent.putExtra("guaranteeid", guaranteeId);
		intent.putExtra("isgrandteeshow", guaranteeShown);
		intent.putExtra("paymode", 0);
		// Goods-source extras are passed only when a source type came in with the intent.
		if (null != fromType) {
			intent.putExtra("goodssourceid", goodsSourceId);
			intent.putExtra("onlycode", onlyCode);
			intent.putExtra("fromtype", fromType);
		}
		startActivityForResult(intent, 1006);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intentArg) {
		super.onActivityResult(requestCode, resultCode, intentArg);

		// A picker that returns no data intent leaves the current selection unchanged.
		if (intentArg != null) {
			if (requestCode == voucherRequestCode) {
				// region 消费券返回值
				voucher = (VoucherEntity) intentArg.getSerializableExtra("voucherentity");
				voucherPosition = intentArg.getIntExtra("position", -1);
				if (voucher != null) {
					// A voucher returned with a negative position is treated as no voucher: the
					// full total is paid and the discount fields are cleared.
					if (voucherPosition >= 0) {
						payAmount = voucher.getPayAmount();
						discountAmount = voucher.getDiscountAmount();
						voucherId = voucher.getVoucherId();
					} else {
						payAmount = totalAmount;
						discountAmount = "";
						voucherId = "";
					}
				} else {
					payAmount = totalAmount;
					discountAmount = "";
					voucherId = "";
				}
				refreshRedPacket();
				// endregion
			} else if (requestCode == guaranteeRequestCode) {
				// region 担保费套餐返回值
				guarantee = (GuaranteeEntity) intentArg.getSerializableExtra("guaranteeEntity");
				if (guarantee != null) {
					guaranteeId = guarantee.getGuaranteeId();
					// "undefined" marks the "no package" choice; the id, fee and compensation are
					// cleared, so updateRealAmount shows only the pay amount.
					if ("undefined".equals(guaranteeId)) {
						guaranteeAmount = "";
						assureItem.setLeftText("不使用担保费套餐");
						assureItem.getLeftTextView().setTextColor(Color.parseColor("#67758e"));
						assureItem.getRightTextView().setVisibility(View.VISIBLE);
						donateLayout.setVisibility(View.GONE);
						guaranteeId = "";
						guaranteeAmount = "";
						compensateAmount = "";
					} else {
						guaranteeAmount = guarantee.getGuaranteemoney();
						guaranteeId = guarantee.getGuaranteeId();
						compensateAmount = guarantee.getCompensateamount();
						donateLayout.setVisibility(View.VISIBLE);
						String rawMsg = guarantee.getMsg();
						String msg = "";
						if (!TextUtils.isEmpty(rawMsg)) {
							msg = rawMsg.replace("购买", "");
						}
						donateMsg.setText("【" + msg + "】");
						// Packages flagged "1" are labelled as gifts; any other chosen package is
						// labelled as selected.
						if ("1".equals(guarantee.getIsselected())) {
							donateIcon.setText("赠送");
						} else {
							donateIcon.setText("已选");
						}
						assureItem.setLeftText("购买其他额度套餐");
						assureItem.getLeftTextView().setTextColor(getResources().getColor(R.Layout2.guarantee_selected_text));
						assureItem.getRightTextView().setVisibility(View.GONE);
					}
				}
				// Recalculates the total even when no package came back, so the label always
				// matches the current fields.
				updateRealAmount(payAmount);

				// endregion
			}
		}

		// RESULT_OK is acted on even without a data intent, while code 2 needs one to read the new
		// isInitialOrder flag.
		if (requestCode == 1006) {
			// region 支付确认返回
			if(resultCode == RESULT_OK){
				setResult(RESULT_OK);
				finish();
			}

			if (resultCode == 2 && intentArg != null) {
				isInitialOrder = intentArg.getBooleanExtra("isinitailor",
						false);
				// After a code-2 reply, vouchers are re-queried for the total and guarantees are
				// reloaded with a progress dialog.
				checkVouchers(parseAmount(totalAmount));
				loadGuarantees(true);
			}
			// endregion
		}
	}

	final void refreshRedPacket() {
		// 消费券
		redPacketItem.getLeftIconView().setVisibility(View.INVISIBLE);
		// The badge is hidden for both -1 (unknown) and 0.
		redPacketItem.setRightTextVisible(couponCount > 0);
		if (couponCount > 0) {
			redPacketItem.setRightText(couponCount + "张可用");
			redPacketItem.getRightTextView().setTextColor(Color.parseColor("#0093ff"));
			redPacketItem.getRightTextView().setTextSize(12);
			redPacketItem.getRightTextView().setBackgroundResource(R.Drawable2.coupon_count_bg);
		} else {
			redPacketItem.setRightText("");
			redPacketItem.getRightTextView().setBackgroundColor(Color.parseColor("#ffffff"));
		}

		// A voucher with a non-empty discount shows it, for example "-￥5.00"; a voucher without
		// one shows as not used.
		if (voucher != null) {
			if (TextFormatUtil.isNotEmpty(discountAmount)) {
				DecimalFormat df = new DecimalFormat("#0.00");
				redPacketItem.setLeftText("云途消费券：-￥" + df.format(Double.parseDouble(discountAmount)));
				redPacketItem.getLeftTextView().setTextColor(Color.parseColor("#20304b"));
			} else {
				redPacketItem.setLeftText("云途消费券：未使用");
				redPacketItem.getLeftTextView().setTextColor(Color.parseColor("#68758e"));
			}
		} else {
			redPacketItem.setLeftText("无可用云途消费券");
			redPacketItem.getLeftTextView().setTextColor(Color.parseColor("#68758e"));
		}

		// A follow-up order worth zero cannot use vouchers, so the row is disabled and the label
		// is forced to 0.00 before the final recompute.
		if (!isInitialOrder && AppUtil.toDouble(totalAmount) == 0) {
			redPacketItem.setOnClickListener(null);
			redPacketItem.setLeftText("无可用云途消费券");
			redPacketItem.getLeftTextView().setTextColor(Color.parseColor("#68758e"));
			realAmountText.setText("0.00");
		}
		updateRealAmount(payAmount);
	}

	/**
	 * 更新实际支付金额 = 支付金额 + 担保费
	 */
	public void updateRealAmount(String amount) {
		// Example: amount "95.5" plus guarantee "10" gives "105.50"; with no guarantee and an
		// empty amount the result is "0.00".
		DecimalFormat df = new DecimalFormat("#0.00");
		if (!TextUtils.isEmpty(guaranteeAmount)) {
			if (TextFormatUtil.isNotEmpty(amount)) {
				displayAmount = df.format(AppUtil.toDouble(amount) + AppUtil.toDouble(guaranteeAmount));
			} else {
				displayAmount = df.format(AppUtil.toDouble(guaranteeAmount));
			}
		} else {
			if (!TextUtils.isEmpty(amount)) {
				displayAmount = df.format(AppUtil.toDouble(amount));
			} else {
				displayAmount = df.format(Double.parseDouble("0.00"));
			}
		}
		realAmountText.setText(displayAmount);
	}

	/**
	 * Example: an initial order of 30.00 disables submit and clears vouchers; a follow-up order of
	 * 0 enables submit; anything else, such as a follow-up order of 30.00, queries vouchers for
	 * the scale, and a scale of 0 or less is sent as "0".
	 */
	void checkVouchers(double scale) {
		double total = AppUtil.toDouble(totalAmount);
		if (total < least_order_value && isInitialOrder) {
			// 初始订单小于least_order_value无可用消费券
			submitButton.setEnabled(false);
			submitButton.setBackgroundResource(disabledBackground);
			payAmount = totalAmount;
			clearRedPacket();
		} else if (total == 0 && !isInitialOrder) {
			// 非初始金额为0
			submitButton.setEnabled(true);
			submitButton.setBackgroundResource(enabledBackground);
			payAmount = totalAmount;
			clearRedPacket();
		} else {
			// 根据金额查询可用消费券
			TradeService.getInstance().listVouchers("Vouchers",
					scale <= 0 ? "0" : String.valueOf(scale), "", "", "", new VoucherQueryCallback(this, this, total, scale));
		}
	}

	final void clearRedPacket() {
		// The count and voucher are reset before refreshRedPacket, so the row shows "no vouchers
		// available" and the badge is hidden.
		couponCount = 0;
		voucher = null;
		redPacketItem.setOnClickListener(null);
		refreshRedPacket();
	}

	/**
	 * The progress dialog is shown only when requested; GuaranteeQueryCallback receives the same
	 * flag.
	 */
	void loadGuarantees(boolean showLoading) {
		if (showLoading) {
			showProgressDialog("加载中...");
		}
		//担保费套餐列表
		TradeService.getInstance().loadGuaranteeList(toPartyId, new GuaranteeQueryCallback(this, this, showLoading));
	}

	/**
	 * Colours only the number: for 12 the text is "12个套餐", of length 5, and the span covers 0 to
	 * 2; subtracting 3 excludes the three-character suffix.
	 */
	SpannableStringBuilder buildPackageCountText(int packageCount) {
		String txt = packageCount + "个套餐";
		SpannableStringBuilder builder = new SpannableStringBuilder(txt);
		int num = txt.length();
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.Layout2.package_count_text));
		builder.setSpan(colorSpan, 0, num - 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return builder;
	}

	final void showNoticeDialog(String message) {
		// Differs from showErrorDialog and showHintDialog only in its click listener and its final
		// argument, which is false here.
		showAlertDialog(null, message, "我知道了", new PayResultFinishListener(this), null, null, false);
	}

	final void reopenWayBillDetail() {
		Intent intent = new Intent(TradePayActivity.this, WayBillDetailActivity.class);
		intent.putExtra("tradeid", tradeId);
		intent.putExtra("tradenumber", tradeNumber);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	private void loadTradeState() {
		// The result of this check reaches PayRequestCallback.
		TradeService.getInstance().checkPrepareConsume(tradeId, new PayRequestCallback(this, this));
	}

	private String getRealAmountText() {
		// Returns "" when the label view is missing; otherwise returns the trimmed label text used
		// as the amount to pay.
		return (realAmountText != null) ? realAmountText.getText().toString().trim() : "";
	}

	public void submitPay() {
		showProgressDialog("下单中...");
		// The pre-deal request is keyed by goodsSourceId and the chosen amounts rather than by the
		// trade id.
		TradeService.getInstance().driverPreDeal(getRealAmountText(), totalAmount, discountAmount, voucherId, goodsSourceId, guaranteeAmount, compensateAmount, guaranteeId, new TradeConfirmCallback(this, this));
	}

	public void showErrorDialog(String message) {
		showAlertDialog(null, message, "我知道了", new PayDoneClickListener(this), null, null, true);
	}

	public void showHintDialog(String message) {
		showAlertDialog(null, message, "我知道了", new PayFeeClickListener(this), null, null, true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen directly and returns false instead of passing the key on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
