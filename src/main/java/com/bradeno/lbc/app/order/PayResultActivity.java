/*
 * Waits for the outcome of a payment and then moves to the matching result screen. onCreate reads
 * the order number, type and merchant from the intent, records a start time and queries the order
 * with tag 17. onRequestResult then either queries once more with tag 18 or calls
 * navigateAfterPay. The back key is consumed while this runs, so the user cannot leave with it;
 * navigateAfterPay finishes the activity.
 */
package com.bradeno.lbc.app.order;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradeno.lbc.R;
import com.bradeno.lbc.api.MerchantApi;
import com.bradeno.lbc.app.order.util.OrderTextUtils;
import com.bradeno.lbc.common.base.BaseActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.entity.LbcOrderEntity;
import com.bradeno.lbc.http.response.LbcOrderResponse;
import com.bradeno.lbc.util.DateUtils;
import com.bradeno.view.LJTitleBar;

@Deprecated
public class PayResultActivity extends BaseActivity {

	private static final int PAY_QUERY_CODE = 17;
	/**
	 * The constant is package-visible so that PayResultRetryTask can pass it to requestOrder.
	 */
	static final int PAY_RETRY_QUERY_CODE = 18;

	private LJTitleBar titleBar;
	private LinearLayout loadingLayout;
	private ImageView loadingImage;

	private String orderNo;
	private String orderType;
	private String merchantCode;
	/**
	 * Time of the first query, used to keep the second query at least 3 seconds after it.
	 */
	private long startTime;

	// Entry point for the delayed retry task
	static void requestOrder(PayResultActivity activity, int tag) {
		activity.queryOrder(tag);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_result);

		initViews();
		Intent intent = getIntent();
		if (intent != null) {
			orderNo = intent.getStringExtra("orderNo");
			orderType = intent.getStringExtra("orderType");
			merchantCode = intent.getStringExtra("merchantCode");
			startTime = DateUtils.currentMillis();
			queryOrder(PAY_QUERY_CODE);
		} else {
			finish();
		}
	}

	private void initViews() {
		titleBar = (LJTitleBar) findViewById(R.id.title_bar);
		titleBar.setBackVisible(false);
		loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
		loadingImage = (ImageView) findViewById(R.id.iv_loading);
		// The loading image's background must be an AnimationDrawable in the layout, or this cast
		// fails.
		AnimationDrawable animation = (AnimationDrawable) loadingImage.getBackground();
		animation.start();
	}

	private void queryOrder(int tag) {
		LbcOrderResponse response = new LbcOrderResponse();
		MerchantApi.getInstance().getOrderByOrderNo(PayResultActivity.this, orderNo, response, callback, tag);
	}

	@Override
	public void onRequestResult(boolean success, int tag, String errorMessage, BaseResponse baseResponse) {
		super.onRequestResult(success, tag, errorMessage, baseResponse);
		// Replies with any other tag are handled only by the base class.
		if (tag == PAY_QUERY_CODE || tag == PAY_RETRY_QUERY_CODE) {
			// A failed query still leaves the screen, after showing the error.
			if (!success) {
				showMessage(errorMessage);
				navigateAfterPay();
				return;
			}
			LbcOrderEntity order = ((LbcOrderResponse) baseResponse).getData();
			if (order == null) {
				navigateAfterPay();
				return;
			} else {
				// The status is broadcast on every successful reply, including the reply to the
				// retry.
				OrderTextUtils.sendOrderStatusBroadcast(this, orderNo, order.getStatus(), order.getStatusname());
				// Status "2" on the first query: query once more, at least 3 seconds after start
				if (tag != PAY_RETRY_QUERY_CODE && "2".equals(order.getStatus())) {
					// For example, if the first reply arrives 1200 ms after start, the retry is
					// posted 1800 ms later; if it arrives after 3500 ms, the retry runs at once.
					long delta = DateUtils.currentMillis() - startTime;
					if (delta > 3000) {
						queryOrder(PAY_RETRY_QUERY_CODE);
					} else {
						new Handler().postDelayed(new PayResultRetryTask(this), 3000 - delta);
					}
				} else {
					// Any other status, or any reply to the retry, ends the wait, so at most two
					// queries are made.
					navigateAfterPay();
				}
				return;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showMessage("正在查询支付结果，请稍后...");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void navigateAfterPay() {
		AnimationDrawable animation = (AnimationDrawable) loadingImage.getBackground();
		animation.stop();

		// Types "0" and "4" go to OrderDetailActivity and "2" goes to GoodsOrderResultActivity.
		// Any other type, including null, opens nothing, and the activity finishes in every case.
		if (!"0".equals(orderType) && !"4".equals(orderType)) {
			if ("2".equals(orderType)) {
				Intent intent = new Intent(PayResultActivity.this, GoodsOrderResultActivity.class);
				intent.putExtra("orderNo", orderNo);
				intent.putExtra("showBackClose", true);
				intent.putExtra("merchantCode", merchantCode);
				startActivity(intent);
			} else if (!"1".equals(orderType) && "3".equals(orderType)) {

			}
		} else {
			Intent intent = new Intent(PayResultActivity.this, OrderDetailActivity.class);
			intent.putExtra("orderNo", orderNo);
			intent.putExtra("showCloseIcon", true);
			intent.putExtra("merchantCode", merchantCode);
			startActivity(intent);
		}
		finish();
	}

}
