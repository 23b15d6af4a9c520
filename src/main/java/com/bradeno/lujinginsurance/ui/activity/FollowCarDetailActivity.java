/*
 * Shows one follow-car insurance order on a screen built in code: a title bar, a scrolling text of
 * labelled lines and a row of action buttons. onCreate reads the order number and calls
 * loadDetail, which shows the loading dialog and asks InsuranceService2 for the detail; fillInfo
 * then writes the text and rebuilds the buttons from the order status. Cancelling and surrendering
 * first open a confirm dialog, and the confirm methods send the request. Paying opens
 * FollowCarPayActivity for a result; its RESULT_OK is passed on and the detail is reloaded.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradeno.lujinginsurance.base.BaseActivity;
import com.bradeno.lujinginsurance.business.common.DialogManager;
import com.bradeno.lujinginsurance.business.entity.FollowCarInsureInfo;
import com.bradeno.lujinginsurance.business.entity.FollowCarPerson;
import com.bradeno.lujinginsurance.business.network.InsuranceService2;
import com.bradeno.view.LJTitleBar;

/**
 * The detail of one follow-car insurance order (extra "ordersn"). An unpaid order ("待支付") can be
 * paid or cancelled, an insured one ("已投保") can be surrendered; each change reloads the detail and
 * reports RESULT_OK.
 */
public class FollowCarDetailActivity extends BaseActivity {

	/**
	 * Request code of the pay screen, checked in onActivityResult so only that screen's answer
	 * triggers a reload.
	 */
	private static final int REQUEST_PAY = 1;

	/**
	 * Read once from the "ordersn" extra and used by every later request of this screen.
	 */
	String orderSn;
	/**
	 * The last detail shown; it stays null until the first fillInfo, and goToPay does nothing
	 * before that.
	 */
	private FollowCarInsureInfo info;
	private TextView infoText;
	private LinearLayout actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		LJTitleBar titleBar = new LJTitleBar(this);
		titleBar.setTitleText("保单详情");
		root.addView(titleBar);
		ScrollView scroll = new ScrollView(this);
		infoText = new TextView(this);
		// Converts 15 dp to pixels; at density 2.0 this gives 30 px.
		int padding = (int) (15 * getResources().getDisplayMetrics().density);
		infoText.setPadding(padding, padding, padding, padding);
		infoText.setLineSpacing(0, 1.4f);
		scroll.addView(infoText);
		// A height of 0 with weight 1 lets the scroll view take all space left below the title
		// bar, which keeps the action row at the bottom.
		root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		actionBar = new LinearLayout(this);
		root.addView(actionBar);
		setContentView(root);

		// A missing extra leaves orderSn null, and it is still sent to the service.
		orderSn = getIntent().getStringExtra("ordersn");
		loadDetail(orderSn);
	}

	final void loadDetail(String orderSn) {
		showLoading("加载中...");
		InsuranceService2.getInstance().fetchFollowCarOrderDetail(orderSn, new FollowCarInsureInfoCallback(this, this));
	}

	/**
	 * Rebuilds the whole screen from info, so it can run again after each reload.
	 */
	final void fillInfo(FollowCarInsureInfo info) {
		this.info = info;
		StringBuilder text = new StringBuilder();
		line(text, "订单号", info.getOrdersn());
		line(text, "订单状态", info.getStatus());
		line(text, "保单号", info.getInsurancenumber());
		line(text, "险种", info.getInsuranceattribute());
		line(text, "保额", info.getInsuranceamount());
		line(text, "保费", info.getInsurancecharge());
		line(text, "车牌号", info.getCarplatenumber());
		line(text, "投保人", info.getApplicantname());
		line(text, "生效日期", info.getValiddate());
		line(text, "到期日期", info.getInvaliddate());
		// The insured list may be absent; then no insured lines are written.
		if (info.getInsurants() != null) {
			for (FollowCarPerson person : info.getInsurants()) {
				// Each insured person gets a line of its own, with the name and the certificate
				// number separated by a space.
				line(text, "被保险人", person.getName() + " " + person.getCertificateno());
			}
		}
		infoText.setText(text.toString());

		// Old buttons are removed first, so a reload does not add a second set.
		actionBar.removeAllViews();
		// The status is matched against literal texts; any other status leaves the action row
		// empty.
		if ("待支付".equals(info.getStatus())) {
			addAction("取消订单", new FollowCarDetailCancelOrderClickListener(this));
			addAction("去支付", new FollowCarDetailPayClickListener(this));
		} else if ("已投保".equals(info.getStatus())) {
			addAction("退保", new FollowCarDetailCancelInsuranceClickListener(this));
		}
	}

	/**
	 * Skips null or empty values; label "保单号" with value "A1" appends "保单号：A1" and a newline.
	 */
	private static void line(StringBuilder text, String label, String value) {
		if (value != null && value.length() > 0) {
			text.append(label).append("：").append(value).append('\n');
		}
	}

	private void addAction(String title, View.OnClickListener listener) {
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		TextView button = new TextView(this);
		button.setText(title);
		button.setGravity(Gravity.CENTER);
		button.setTextColor(Color.WHITE);
		button.setBackgroundColor(Color.rgb(0xff, 0x7e, 0x00));
		button.setPadding(padding, padding, padding, padding);
		button.setOnClickListener(listener);
		// Width 0 and weight 1 make the buttons share the row equally, so two buttons take half
		// each.
		actionBar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
	}

	/**
	 * Only asks; nothing is sent until the dialog's confirm button is pressed, and "取消" has no
	 * listener.
	 */
	final void cancelOrder() {
		new DialogManager(this).showAlertDialog(null, "确定取消该订单？", "确定",
				new FollowCarDetailConfirmCancelOrderClickListener(this), "取消", null, true);
	}

	final void confirmCancelOrder() {
		showLoading("正在取消...");
		InsuranceService2.getInstance().cancelFollowCarOrder(orderSn, new FollowCarDetailResultCallback(this, this));
	}

	final void cancelInsurance() {
		new DialogManager(this).showAlertDialog(null, "确定退保？", "确定",
				new FollowCarDetailConfirmCancelInsuranceClickListener(this), "取消", null, true);
	}

	final void confirmCancelInsurance() {
		showLoading("正在退保...");
		InsuranceService2.getInstance().withdrawFollowCarOrder(orderSn, new FollowCarDetailSubmitCallback(this, this));
	}

	/**
	 * Passes "detail" as from, so the pay screen just finishes with RESULT_OK instead of opening a
	 * new detail screen.
	 */
	final void goToPay() {
		if (info == null) {
			return;
		}
		Intent intent = new Intent(this, FollowCarPayActivity.class);
		intent.putExtra("billid", orderSn);
		intent.putExtra("insurefee", info.getInsurancecharge());
		intent.putExtra("from", "detail");
		startActivityForResult(intent, REQUEST_PAY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result other than RESULT_OK, such as the user backing out, leaves the detail
		// unchanged.
		if (requestCode == REQUEST_PAY && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			loadDetail(orderSn);
		}
	}
}
