/*
 * Drives one recharge order through a staged waiting screen. It loads the order, passes an order
 * in status "3" to EtcUtils.startEtcOrderPay, reports the returned card order number as status
 * "8", then queries the final result. Each stage shows a percentage built by buildProgressText and
 * advanced by its own CountDownTimer, so the figure climbs roughly 0–20, 20–49, 50–69 and 70–99
 * across the stages. Network replies arrive in onResponse keyed by request code, while the payment
 * result arrives in onActivityResult. The order and orderNo fields are shared by every stage.
 */
package com.bradeno.lbc.app.etc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.lbc.R;
import com.bradeno.lbc.api.LbcApiClient;
import com.bradeno.lbc.api.OrderPayApi;
import com.bradeno.lbc.app.etc.common.EtcBaseActivity;
import com.bradeno.lbc.app.etc.common.EtcUtils;
import com.bradeno.lbc.app.order.util.OrderTextUtils;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.LbcOrderEntity;
import com.bradeno.lbc.http.response.LbcOrderResponse;
import com.bradeno.view.LJTitleBar;

/**
 * 充值等待界面
 */
public class RechargingActivity extends EtcBaseActivity {
	private LJTitleBar titleBar;
	private LinearLayout contentLayout;
	private ImageView statusImage, infoImage;
	private TextView statusText, tipText;
	private TextView secondaryButton, retryButton;
	TextView actionButton;

	/**
	 * Request codes 16, 17 and 33 tag network replies handled in onResponse. 32 tags the activity
	 * result from startEtcOrderPay, and 34 is passed to openEtcInterfaceDefault.
	 */
	private static final int ORDER_QUERY_CODE = 16;
	private static final int REQUEST_CODE_CARD_PAY = 32;
	private static final int REQUEST_CODE_PREPAY = 33;
	private static final int REQUEST_CODE_STATUS_REFRESH = 17;
	private static final int REQUEST_CODE_RECHARGE_DONE = 34;

	/**
	 * One timer per stage, each ticking every 100 ms; they only repaint the percentage, so
	 * cancelling one never changes which step runs next.
	 */
	CountDownTimer initialTimer;
	private CountDownTimer processingTimer;
	private CountDownTimer payingTimer;
	CountDownTimer confirmTimer;

	private final Handler handler = new Handler();

	/**
	 * Order status codes compared with order.getStatus(): "3" starts card payment, "8" is the
	 * status prepay writes, and "4" leads to the success screen or finishes the activity.
	 */
	private final String statusNeedsCard = "3";
	private final String statusPrepaid = "8";
	private final String statusRecharged = "4";
	private final String statusRetryable = "2";

	/**
	 * Set by the ORDER_QUERY_CODE reply and read again in onActivityResult and confirmExit, so it
	 * stays null until that reply arrives with data.
	 */
	LbcOrderEntity order;
	String orderNo;

	private int rechargeType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharging);
		initTimers();
		initViews();
		initListeners();

		Intent data = getIntent();
		if (data != null) {
			orderNo = data.getStringExtra("orderNo");
			rechargeType = data.getIntExtra("rechargeType", 0);
			// The first stage shows 0% at once; initialTimer then counts it up over the same 2000
			// ms after which RechargingLoadRunnable runs.
			String message = "0%";
			showLoading(buildProgressText(message));
			initialTimer.start();
			handler.postDelayed(new RechargingLoadRunnable(this), 2000);
			EtcUtils.openEtcInterface(this);
		} else {
			// Without an intent there is no order number to query, so the screen closes.
			finish();
		}
	}

	/**
	 * 初始化数据
	 */
	private void initTimers() {
		// Each duration must match the constant in that timer's onTick arithmetic (2100/2000 or
		// 3000), or the percentages would skip or overshoot their range.
		initialTimer = new InitialProgressTimer(2000, 100);
		processingTimer = new ProcessingProgressTimer(3000, 100);
		payingTimer = new PayingProgressTimer(2000, 100);
		confirmTimer = new ConfirmProgressTimer(3000, 100);
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		titleBar = (LJTitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle("充值");
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		statusImage = (ImageView) findViewById(R.id.status_image);
		infoImage = (ImageView) findViewById(R.id.info_image);
		statusText = (TextView) findViewById(R.id.status_text);
		tipText = (TextView) findViewById(R.id.tip_text);
		actionButton = (TextView) findViewById(R.id.action_button);
		secondaryButton = (TextView) findViewById(R.id.secondary_button);
		retryButton = (TextView) findViewById(R.id.retry_button);
	}

	/**
	 * 初始化事件
	 */
	private void initListeners() {
		actionButton.setOnClickListener(new RechargingStatusClickListener(this));
		secondaryButton.setOnClickListener(new RechargingRetryClickListener(this));
		infoImage.setOnClickListener(new AwardLinkClickListener(this));
		retryButton.setOnClickListener(new EtcHomeClickListener(this));
	}

	/**
	 * 查询充值订单
	 */
	final void queryOrder(String orderNumber) {
		// The reply returns to onResponse with ORDER_QUERY_CODE.
		OrderPayApi.getInstance().getOrderSign(this, orderNumber, new LbcOrderResponse(), authResponseCallback,
				ORDER_QUERY_CODE);
	}

	@Override
	public void onResponse(boolean isNetworkResponse, int requestCode, String errorMsg, BaseResponse response) {
		// Any failed request stops the waiting stages, removes the loading view and hands control
		// back to the user through the action button.
		if (!isNetworkResponse) {
			showToast(errorMsg);
			contentLayout.setVisibility(View.VISIBLE);
			actionButton.setEnabled(true);
			initialTimer.cancel();
			confirmTimer.cancel();
			payingTimer.cancel();
			dismissLoading();
		} else {
			if (requestCode == ORDER_QUERY_CODE) {
				LbcOrderResponse orderResponse = (LbcOrderResponse) response;
				order = orderResponse.getData();
				// The initial stage ends as soon as a reply arrives, whatever the status.
				initialTimer.cancel();
				if (order != null) {
					sign = order.getSign();
					OrderTextUtils.sendOrderStatusBroadcast(this, orderNo, order.getStatus(),
							order.getStatusname());
					// Status "3" keeps the loading view up and moves on to the 20% card-payment
					// stage.
					if (statusNeedsCard.equals(order.getStatus())) {
						startEtcPay();
					} else {
						dismissLoading();
						String status = order.getStatus();
						if ("4".equals(status)) {
							// rechargeType 1 skips the result page: it reopens the ETC interface
							// with REQUEST_CODE_RECHARGE_DONE and closes this screen.
							if (rechargeType == 1) {
								EtcUtils.openEtcInterfaceDefault(this, REQUEST_CODE_RECHARGE_DONE);
								finish();
							} else {
								contentLayout.setVisibility(View.VISIBLE);
								// The reply arrives as REQUEST_CODE_STATUS_REFRESH and makes
								// infoImage visible only if it reports success.
								queryInfoImageStatus();
								titleBar.setTitle("充值结果");
								titleBar.setBackVisible(false);
								statusText.setText("充值成功");
								tipText.setText("本次充值金额圈存后才可正常使用");
								actionButton.setText("去圈存");
								statusImage.setImageResource(R.drawable.recharge_success);
								actionButton.setBackgroundResource(R.drawable.action_button_bg);
								actionButton.setEnabled(true);
							}
						} else if (statusPrepaid.equals(status) || "2".equals(status)) {
							actionButton.setEnabled(true);
							contentLayout.setVisibility(View.VISIBLE);
						} else {
							actionButton.setVisibility(View.GONE);
							contentLayout.setVisibility(View.VISIBLE);
						}
					}
				} else {
					// A reply without order data restores the idle screen.
					contentLayout.setVisibility(View.VISIBLE);
					actionButton.setEnabled(true);
					dismissLoading();
				}
			} else if (requestCode == REQUEST_CODE_PREPAY) {
				// The status update to "8" succeeded, so the 50–69% stage stops and the final
				// query starts.
				payingTimer.cancel();
				queryRechargeResult();
			} else if (requestCode == REQUEST_CODE_STATUS_REFRESH) {
				if (response.isSuccess()) {
					infoImage.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * 调用e站的充值界面
	 */
	final void startEtcPay() {
		String message = "20%";
		showLoading(buildProgressText(message));
		// processingTimer covers 20–49% while payment is open and is cancelled when
		// onActivityResult receives REQUEST_CODE_CARD_PAY.
		processingTimer.start();
		EtcUtils.startEtcOrderPay(this, REQUEST_CODE_CARD_PAY, order);
	}

	private String sign;

	/**
	 * e站预充值接口
	 * 
	 * @param etcOrderNo
	 *            e站订单号
	 */
	private void prepay(String etcOrderNo) {
		String message = "50%";
		showLoading(buildProgressText(message));
		payingTimer.start();
		// Reports etcOrderNo with status "8" for orderNo; the reply is handled under
		// REQUEST_CODE_PREPAY.
		OrderPayApi.getInstance().updateOrderStatus(this, orderNo, etcOrderNo, statusPrepaid, new BaseResponse(),
				authResponseCallback, REQUEST_CODE_PREPAY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_CARD_PAY) {
			processingTimer.cancel();
			if (resultCode == Activity.RESULT_OK && data != null) {
				String result = data.getStringExtra("result");
				String etcOrderNo = data.getStringExtra("etcOrderNo");
				// The next step follows the status loaded by queryOrder, not the result string.
				// "8" goes straight to the final query, while "3" first records the prepayment.
				if (statusPrepaid.equals(order.getStatus())) {
					queryRechargeResult();
				} else if (statusNeedsCard.equals(order.getStatus())) {
					prepay(etcOrderNo);
				}
				// The result is mapped to a display label only for the log line below; values not
				// listed are logged unchanged.
				if ("fail".equals(result)) {
					result = "充值失败";
				} else if ("pending".equals(result)) {// 待付款
					result = "待付款";
				} else if ("payed".equals(result)) {
					result = "预充值中";
				} else if ("canceled".equals(result)) {
					// 取消
					result = "已取消";
				} else if ("paying".equals(result)) {// 支付中
					result = "支付中";
				} else if ("success".equals(result)) {
					// 成功
					result = "已完成";
				} else if ("drawback".equals(result)) {// 退款
					result = "退款";
				} else if ("failed".equals(result)) {
					result = "充值失败";
				} else if ("undo".equals(result)) {// 未完成订单
					result = "未完成订单";
				} else if ("closed".equals(result)) {
					result = "已关闭";
				} else if ("Invalid identity".equals(result)) {
					result = "无效身份";
				}
				Log.i("RechargingActivity",
						"onActivityResult->result:" + result);
			} else {
				// A cancelled or empty result restores the idle screen so the user can act again.
				contentLayout.setVisibility(View.VISIBLE);
				actionButton.setEnabled(true);
				dismissLoading();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops every timer and drops all posted runnables, so no tick or delayed step runs after
		// the activity is gone.
		initialTimer.cancel();
		processingTimer.cancel();
		payingTimer.cancel();
		confirmTimer.cancel();
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here, so leaving by the back key always goes through confirmExit.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 返回时确认是否退出充值
	 */
	private void confirmExit() {
		// After status "4" there is nothing left to interrupt, so back leads straight to
		// EtcHomeActivity.
		if (order != null && "4".equalsIgnoreCase(order.getStatus())) {// 充值成功时直接回到ETC首页
			startActivity(new Intent(this, EtcHomeActivity.class));
			finish();
		} else {
			// The stay button has a null listener and only closes the dialog; only the exit button
			// runs RechargingCheckClickListener.
			showDialog("", "退出可能会中断充值，是否继续退出？",
					"暂不退出", null,
					"退出", new RechargingCheckClickListener(this));
		}
	}

	/**
	 * 查看充值详情
	 */
	final void openRechargeDetail() {
		dismissLoading();
		Intent intent = new Intent(this, RechargeDetailActivity.class);
		intent.putExtra("canShowStoreBtn", true);
		intent.putExtra("orderNo", orderNo);
		startActivity(intent);
		finish();
	}

	/**
	 * 查询充值状态
	 */
	private void queryRechargeResult() {
		String message = "70%";
		showLoading(buildProgressText(message));
		confirmTimer.start();
		// RechargingCancelRunnable is posted after 3000 ms, the same length as confirmTimer's
		// 70–99% run.
		LbcApiClient.getInstance().queryOrderStatus(this, orderNo, null, 0,
				new BaseResponse());
		handler.postDelayed(new RechargingCancelRunnable(this), 3000);
	}

	/**
	 * 请求是否显示infoImage
	 */
	private void queryInfoImageStatus() {
		LbcApiClient.getInstance().queryEtcActivityStatus(this,
				authResponseCallback, REQUEST_CODE_STATUS_REFRESH,
				new BaseResponse());
	}

	final SpannableStringBuilder buildProgressText(String percent) {
		String text = "充值过程预计2分钟，请耐心等待";
		SpannableStringBuilder ssb;
		// An empty percent gives the plain notice. Otherwise the percent becomes a styled first
		// line: for "20%", both spans cover characters 0 to 3, followed by a newline and the
		// notice.
		if (TextUtils.isEmpty(percent)) {
			ssb = new SpannableStringBuilder(text);
		} else {
			ssb = new SpannableStringBuilder(percent + "\n" + text);
			ssb.setSpan(new TextAppearanceSpan(this, R.style.recharging_percent_text), 0,
					percent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(
					new ForegroundColorSpan(getResources().getColor(
							R.color.recharging_percent)), 0,
					percent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ssb;
	}

	private class InitialProgressTimer extends CountDownTimer {
		InitialProgressTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Maps the time left to 1–20%: 2000 ms left gives (2100-2000)/100 = 1%, and 100 ms
			// left gives 20%.
			String percent = String.valueOf((2100 - millisUntilFinished) / 100) + "%";
			showLoading(buildProgressText(percent));
		}
	}

	private class ProcessingProgressTimer extends CountDownTimer {
		ProcessingProgressTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Holds at 49% if payment lasts longer than the 3000 ms run.
			showLoading(buildProgressText("49%"));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Continues from startEtcPay's 20%: 3000 ms left gives 20%, 1500 gives 35%, and 100
			// gives 49%.
			String percent = String.valueOf(((3000 - millisUntilFinished) / 100) + 20) + "%";
			showLoading(buildProgressText(percent));
		}
	}

	private class PayingProgressTimer extends CountDownTimer {
		PayingProgressTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Holds at 69% until the status update replies.
			showLoading(buildProgressText("69%"));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Continues from prepay's 50%: 2000 ms left gives 50%, and 100 gives 69%.
			String percent = String.valueOf((2000 - millisUntilFinished) / 100 + 50) + "%";
			showLoading(buildProgressText(percent));
		}
	}

	private class ConfirmProgressTimer extends CountDownTimer {
		ConfirmProgressTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Holds at 99% once the 3000 ms run ends.
			showLoading(buildProgressText("99%"));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Continues from queryRechargeResult's 70%: 3000 ms left gives 70%, and 100 gives 99%.
			String percent = String.valueOf((3000 - millisUntilFinished) / 100 + 70) + "%";
			showLoading(buildProgressText(percent));
		}
	}
}
