/*
 * Read-only view of one insurance policy, passed in as a serialized InsuranceInfo extra. onCreate
 * reads the policy and then runs initTitle, initView and initData in that order, because initData
 * writes into the views that initView looks up. The title bar's right action and the pay button go
 * to listeners defined elsewhere, and the arrow item toggles an extra-details section. Payment
 * starts PayActivity for a result, and a RESULT_OK from it is passed on to this screen's own
 * caller before this screen closes.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lujinginsurance.R;
import com.bradeno.lujinginsurance.base.BaseActivity;
import com.bradeno.lujinginsurance.business.entity.InsuranceInfo;
import com.bradeno.lujinginsurance.ui.view.WalletItemLayout;
import com.bradeno.lujinginsurance.utils.InputUtils;
import com.bradeno.view.LJTitleBar;

import java.math.BigDecimal;

public class SeeInsuranceBillActivity extends BaseActivity {
	/**
	 * onActivityResult reacts only to results with this request code.
	 */
	private static final int REQUEST_CODE_PAY = 4097;
	ScrollView scrollView;
	private LJTitleBar titleBar;
	private TextView contractNoView, inputDateView, goodsClassView, goodsValueView, receivableRateView, deductiblesView,
			receivableFeeView, insurerNameView, insurerCertNoView, insurerTelView;
	Button payButton;
	private WalletItemLayout expandArrowItem, certItem;
	private LinearLayout extraInfoLayout, expandContainer;
	/**
	 * Whether the extra-details section is open; it starts closed and flips on each toggleExpand.
	 */
	private boolean expanded = false;
	private TextView goodsTypeView, goodsNameView, amountView, cargoWeightView, waybillNumberView, expectStartTimeView, departureView,
			destinationView, carPlateView, trailerPlateView, driverNameView, driverPhoneView, insureTypeView;
	InsuranceInfo insuranceInfo;

	/**
	 * Static entry point that lets other classes in this package start payment on a given
	 * instance.
	 */
	static void startPay(SeeInsuranceBillActivity activity, InsuranceInfo info) {
		activity.startPayActivity(info);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_see_insurance_bill);
		// Null if the extra is missing; initData then fills nothing.
		insuranceInfo = (InsuranceInfo) getIntent().getSerializableExtra("insuranceinfo");
		initTitle();
		initView();
		initData();
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		titleBar = (LJTitleBar) findView(R.id.titlebar);
		titleBar.setTitle("查看保单");
		titleBar.setRightText("保险报案");
		titleBar.setRightVisible(true);
		titleBar.setRightClickListener(new BillActionClickListener(this));
	}

	@Override
	public void initView() {
		scrollView = (ScrollView) findView(R.id.scrollview);
		contractNoView = (TextView) findView(R.id.tv_contractno);
		inputDateView = (TextView) findView(R.id.tv_inputdate);
		goodsClassView = (TextView) findView(R.id.tv_goodsclass);
		goodsValueView = (TextView) findView(R.id.tv_goodsvalue);
		receivableRateView = (TextView) findView(R.id.tv_receivable_rate);
		deductiblesView = (TextView) findView(R.id.tv_deductibles);
		receivableFeeView = (TextView) findView(R.id.tv_receivable_fee);
		insurerNameView = (TextView) findView(R.id.tv_insurername);
		insurerCertNoView = (TextView) findView(R.id.tv_insurercertno);
		insurerTelView = (TextView) findView(R.id.tv_insurertel);
		expandArrowItem = (WalletItemLayout) findView(R.id.expand_arrow);
		expandArrowItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleExpand();
			}
		});
		goodsTypeView = (TextView) findView(R.id.tv_goodstype);
		goodsNameView = (TextView) findView(R.id.tv_goodsname);
		amountView = (TextView) findView(R.id.tv_packagecount);
		cargoWeightView = (TextView) findView(R.id.tv_cargoweight);
		waybillNumberView = (TextView) findView(R.id.tv_waybillnumber);
		expectStartTimeView = (TextView) findView(R.id.tv_expectstarttime);
		departureView = (TextView) findView(R.id.tv_departure);
		destinationView = (TextView) findView(R.id.tv_destination);
		carPlateView = (TextView) findView(R.id.tv_carplatenumber);
		trailerPlateView = (TextView) findView(R.id.tv_trailerplatenumber);
		driverNameView = (TextView) findView(R.id.tv_drivername);
		driverPhoneView = (TextView) findView(R.id.tv_drivermobilenumber);
		insureTypeView = (TextView) findView(R.id.tv_insuretype);
		certItem = (WalletItemLayout) findView(R.id.tv_certno);
		extraInfoLayout = (LinearLayout) findView(R.id.layout_extra);
		expandContainer = (LinearLayout) findView(R.id.expandcontainer);
		payButton = (Button) findView(R.id.btn_pay);
		// Set clickable here; initData can later disable the button for a paid policy.
		payButton.setClickable(true);
		payButton.setOnClickListener(new BillRefreshClickListener(this));
	}

	@Override
	public void initData() {
		// All view filling is skipped when no policy came with the intent.
		if (insuranceInfo != null) {
			contractNoView.setText(insuranceInfo.getXyh());
			inputDateView.setText(insuranceInfo.getInputDate());
			goodsClassView.setText(insuranceInfo.getGoodsClass());
			try {
				double goodsValue = AppUtil.parseDouble(insuranceInfo.getGoodsValue());
				// A parsed value of -1 or 0 is treated as zero, which leaves the goods value field
				// empty below.
				if (goodsValue == -1 || goodsValue == 0) {
					goodsValue = 0;
				}
				// Dividing by 10000 gives the value in units of ten thousand. The quotient of an
				// exact double by 10000 always terminates, so divide needs no scale here.
				BigDecimal goodsValueBD = new BigDecimal(goodsValue);
				BigDecimal everValueBD = new BigDecimal(10000);
				goodsValueBD = goodsValueBD.divide(everValueBD);
				// A result below one gives intValue 0 and an empty field. For example, 8000
				// becomes 0.8 and is hidden, while 250000 becomes 25 and is shown formatted with
				// 万元.
				String valueStr = goodsValueBD.intValue() == 0 ? "" : InputUtils
						.formatAmount(goodsValueBD) + "万元";
				goodsValueView.setText(valueStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
			String receivableRate = insuranceInfo.getReceivableRate();
			if (!TextUtils.isEmpty(receivableRate)) {
				// A rate that already ends in a percent sign is shown as it is. Otherwise it is
				// taken as a fraction: "0.003" times 100 shows as 0.3%. BigDecimal.valueOf keeps
				// the multiplication free of binary rounding noise.
				if (receivableRate.endsWith("%")) {
					receivableRateView.setText(receivableRate);
				} else {
					double rateDouble = AppUtil.parseDouble(receivableRate);
					receivableRateView.setText(BigDecimal.valueOf(rateDouble).multiply(new BigDecimal(100)).doubleValue() + "%");
				}
			}
			deductiblesView.setText(insuranceInfo.getDeductibles());
			// A null fee shows an empty field instead of "null元".
			receivableFeeView.setText((insuranceInfo.getReceivableInsureFee() == null ? ""
					: insuranceInfo.getReceivableInsureFee() + "元"));
			insurerNameView.setText(insuranceInfo.getInsureName());
			insurerCertNoView.setText(insuranceInfo.getInsureCertNo());
			insurerTelView.setText(insuranceInfo.getInsureTel());
			// The goods class appears twice: once in the summary and again as the goods type in
			// the details section.
			goodsTypeView.setText(insuranceInfo.getGoodsClass());
			goodsNameView.setText(insuranceInfo.getGoodsName());
			expectStartTimeView.setText(insuranceInfo.getExpectStartTime());

			departureView.setText(insuranceInfo.getDeparturePlace());
			destinationView.setText(insuranceInfo.getDestinationPlace());
			carPlateView.setText(insuranceInfo.getCarPlateNumber());
			trailerPlateView.setText(insuranceInfo.getTrailerPlateNumber());
			driverNameView.setText(insuranceInfo.getDriverName());
			driverPhoneView.setText(insuranceInfo.getDriverMobileNumber());
			String goodsVolume = insuranceInfo.getGoodsVolume();
			String goodsWeight = insuranceInfo.getGoodsWeight();
			// Weight takes priority over volume. When both are present only the weight is shown,
			// with 吨. When neither is present the field keeps its layout text.
			if (!TextUtils.isEmpty(goodsWeight)) {
				double weightValue = AppUtil.parseDouble((goodsWeight));
				goodsWeight = InputUtils.formatAmount(weightValue);
				cargoWeightView.setText(goodsWeight + "吨");
			} else if (!TextUtils.isEmpty(goodsVolume)) {
				double volumeValue = AppUtil.parseDouble(goodsVolume);
				goodsVolume = InputUtils.formatAmount(volumeValue);
				cargoWeightView.setText(goodsVolume + "方");
			}

			waybillNumberView.setText(insuranceInfo.getWaybillNumber());

			String type = insuranceInfo.getInsureType();
			// Code "100" is shown as personal and "201" as enterprise, and the certificate row is
			// retitled to ID card or business licence. Any other code leaves both untouched.
			if ("100".equals(type)) {
				insureTypeView.setText("个人");
				certItem.setTitle("身份证号");
			} else if ("201".equals(type)) {
				insureTypeView.setText("企业");
				certItem.setTitle("营业执照");
			}

			// These replace the departure and destination set above, so the from and to address
			// values are what the user finally sees.
			departureView.setText(insuranceInfo.getFromAddr());
			destinationView.setText(insuranceInfo.getToAddr());
			// A policy whose status text reads insurance success gets a disabled pay button
			// labelled as already paid.
			if ("投保成功".equals(insuranceInfo.getStatus())) {
				payButton.setBackgroundResource(R.drawable.btn_pay_disabled);
				payButton.setEnabled(false);
				payButton.setText("已付款");
			}
		}
	}

	/**
	 * Opening shows both the extra layout and the expand container, turns the arrow up and posts a
	 * scroll runnable, which runs later on the UI thread after the visibility change. Closing
	 * hides both and turns the arrow down.
	 */
	private void toggleExpand() {
		if (!expanded) {
			expanded = true;
			expandArrowItem.setIconRes(R.drawable.icon_arrow_up);
			extraInfoLayout.setVisibility(View.VISIBLE);
			expandContainer.setVisibility(View.VISIBLE);
			expandContainer.post(new SeeInsuranceBillScrollRunnable(this));
		} else {
			expanded = false;
			expandArrowItem.setIconRes(R.drawable.icon_arrow_down);
			extraInfoLayout.setVisibility(View.GONE);
			expandContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Puts the given text in the message line of the shared centred, non-cancellable dialog. The
	 * cancel listener gets the dialog; the ok listener gets the dialog, the context and the same
	 * text.
	 */
	public void showInfoDialog(Context context, String info) {

		final Dialog dialog = new Dialog(context, R.style.common_dialog);
		// 此处不可设置点击空白区域时，取消显示
		dialog.setCanceledOnTouchOutside(false);
		// 此处不可设置点击Back键/Menu键时，取消显示
		dialog.setCancelable(false);

		View view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
		dialog.setContentView(view);

		TextView titleTextView = (TextView) view.findViewById(R.id.tv_title);

		TextView msgTextView = (TextView) view.findViewById(R.id.tv_msg);
		msgTextView.setText(info);

		TextView cancelTextViewTextView = (TextView) view
				.findViewById(R.id.tv_cancel);
		TextView okTextView = (TextView) view.findViewById(R.id.tv_ok);

		cancelTextViewTextView.setOnClickListener(new SeeInsuranceBillDismissListener(
				this, dialog));

		okTextView.setOnClickListener(new SeeInsuranceBillCopyListener(this, dialog, context, info));

		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display d = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = (int) (d.getWidth() * 0.9);
		window.setAttributes(lp);
		dialog.show();
	}

	/**
	 * Does nothing for a null policy. It passes the policy id as "billid" and the receivable fee
	 * as "insurefee", the extras PayActivity reads in onCreate; no "type" extra is set.
	 */
	final void startPayActivity(InsuranceInfo insuranceInfo) {
		if (insuranceInfo != null) {
			Intent intent = new Intent(this, PayActivity.class);
			intent.putExtra("billid", insuranceInfo.getInsuranceInfoId());
			intent.putExtra("insurefee", insuranceInfo.getReceivableInsureFee());

			startActivityForResult(intent, REQUEST_CODE_PAY);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == REQUEST_CODE_PAY) {
			// Only a successful payment closes this screen, after passing RESULT_OK upward; any
			// other result leaves the bill on screen.
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
		}
	}

}
