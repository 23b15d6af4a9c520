package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lujinginsurance.R;
import com.bradeno.lujinginsurance.base.BaseActivity;
import com.bradeno.lujinginsurance.business.common.DialogManager;
import com.bradeno.lujinginsurance.business.network.InsuranceService2;
import com.bradeno.lujinginsurance.utils.InputUtils;
import com.bradeno.lujinginsurance.utils.NetworkUtil;

/**
 * Pays a follow-car insurance order from the wallet. Reads the extras "billid" (the order number),
 * "insurefee" and "from" ("confirm" or "detail"). The wallet answers with the trade password; the
 * order is paid with it and its status is then polled until it reads "已投保" or three answers came.
 */
public class FollowCarPayActivity extends BaseActivity {

	private static final int REQUEST_CODE_PAY = 1001;

	Button payButton;
	String billId;
	String fromPage;
	int payAttempts = 0;
	private String insureFee;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		billId = getIntent().getStringExtra("billid");
		insureFee = getIntent().getStringExtra("insurefee");
		fromPage = getIntent().getStringExtra("from");

		ImageView backImage = (ImageView) findView(R.id.back_img);
		TextView amountView = (TextView) findView(R.id.amount);
		payButton = (Button) findView(R.id.btn_pay);
		backImage.setOnClickListener(new FollowCarPayClickListener(this));
		payButton.setOnClickListener(new FollowCarPayWalletClickListener(this));
		if (TextUtils.isEmpty(insureFee)) {
			insureFee = "0";
		}
		amountView.setText(InputUtils.formatAmount(AppUtil.parseDouble(insureFee)) + "元");
	}

	@Override
	public void onBackPressed() {
		confirmAbandonPay();
	}

	/** Asks whether to give up paying; giving up reports RESULT_OK and closes. */
	final void confirmAbandonPay() {
		new DialogManager(this).showAlertDialog(null, "确定放弃支付?", "放弃支付",
				new FollowCarPayFinishClickListener(this), "继续支付", null, false);
	}

	/** The balance is too low: offers the wallet's deposit page. */
	final void showInsufficientBalance() {
		new DialogManager(this).showAlertDialog(null, "账户余额不足", "去充值",
				new FollowCarWalletDepositClickListener(this), "放弃支付", new FollowCarPayBackClickListener(this), false);
	}

	/** Queries the status of the order; the answer polls again until the order is insured. */
	final void startPay(String orderNo) {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast(getString(R.string.network_unavailable));
			return;
		}
		loadingDialog.show(this, "正在处理中...");
		InsuranceService2.getInstance().fetchFollowCarOrderStatus(orderNo, new FollowCarPayStatusCallback(this, this, orderNo));
	}

	/** Pays the order with the trade password the wallet returned. */
	private void payOrder(String password) {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast(getString(R.string.network_unavailable));
			return;
		}
		payButton.setClickable(false);
		loadingDialog.show(this, "正在支付...");
		InsuranceService2.getInstance().payFollowCarOrder(billId, password, new FollowCarPayCallback(this, this));
	}

	/** Shows the order after paying from the confirm page. */
	final void goToDetail() {
		Intent intent = new Intent(this, FollowCarDetailActivity.class);
		intent.putExtra("ordersn", billId);
		startActivity(intent);
		finish();
	}

	final void finishWithResult() {
		loadingDialog.close();
		setResult(RESULT_OK);
		if ("confirm".equals(fromPage)) {
			goToDetail();
		} else {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_PAY) {
			if (resultCode == 36865) {
				// 密码输入完成
				if (data != null) {
					payOrder(data.getStringExtra("value"));
				}
			} else if (resultCode == 36867) {
				showToast("输入密码错误超过5次");
			} else {
				showToast("支付失败");
			}
		}
	}
}
