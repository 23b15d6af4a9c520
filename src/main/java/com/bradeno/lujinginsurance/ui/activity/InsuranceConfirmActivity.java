/*
 * Collects the goods value for an insurance order, shows the premium, and submits the order before
 * handing off to payment. onCreate reads the InsuranceInfo and the pay type from the intent.
 * initData then sets up the agreement link and, when an InsuranceInfo is present, fetches the risk
 * rate for its goods type code. Each requestFee call disables submit while the premium is fetched.
 * validateInput writes the scaled goods value, rate and fee into insuranceInfo, loadInsurance
 * submits it, and startPay opens PayActivity for REQUEST_PAY, whose RESULT_OK closes this screen
 * with RESULT_OK.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lujinginsurance.R2;
import com.bradeno.lujinginsurance.base.BaseActivity;
import com.bradeno.lujinginsurance.business.common.insurance.InsuranceConstants;
import com.bradeno.lujinginsurance.business.entity.InsuranceInfo;
import com.bradeno.lujinginsurance.business.network.InsuranceService2;
import com.bradeno.lujinginsurance.utils.InputUtils;
import com.bradeno.lujinginsurance.utils.NetworkUtil;
import com.bradeno.view.LJTitleBar;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 投保确认界面
 */
public class InsuranceConfirmActivity extends BaseActivity {

    /**
     * onActivityResult closes this screen only for this request code together with RESULT_OK.
     */
    private static final int REQUEST_PAY = 4097; // 支付请求
    private LJTitleBar titleBar; // 标题栏
    EditText valueInput; // 货物价值
    private String goodsTypeCode;
    TextView feeText; // 保险费用
    private TextView infoText;
    TextView receivableFeeText; // 应收费用
    Button submitButton; // 提交按钮
    CheckBox agreementCheckBox;
    TextView agreementText;

    /**
     * validateInput reads rate and sends 0 while it is still null.
     */
    String rate;
    String feeValue;
    BigDecimal fee;

    InsuranceInfo insuranceInfo; // 投保数据
    private String payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout.activity_insurance_confirm); // 设置layout
        initTitle(); // 初始化标题栏
        // Null if the extra is missing; initData then skips the rate request, and validateInput
        // stops with a toast.
        insuranceInfo = (InsuranceInfo) getIntent().getSerializableExtra("insuranceinfo");
        payType = getIntent().getStringExtra("type");
        initView(); // 页面view
        initData(); // 数据
        // Delayed 500 ms, so the runnable runs after the window has been laid out.
        valueInput.postDelayed(new ShowKeyboardRunnable(this), 500);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        titleBar = (LJTitleBar) findView(R2.Id.title_bar);

        titleBar.setTitle("支付信息");
    }

    @Override
    public void initView() {
        valueInput = (EditText) findView(R2.Id.et_goods_value);
        feeText = (TextView) findView(R2.Id.tv_insure_fee);
        infoText = (TextView) findView(R2.Id.tv_info);
        receivableFeeText = (TextView) findView(R2.Id.tv_receivable_fee);
        agreementCheckBox = (CheckBox) findView(R2.Id.cb_agreement);
        agreementText = (TextView) findView(R2.Id.tv_agreement);
        submitButton = (Button) findView(R2.Id.btn_submit);
        // Submit starts disabled and shows the disabled background; the code sets the two together
        // so the look matches the state.
        submitButton.setBackgroundResource((R2.Drawable2.bg_button_disabled));
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new ConfirmClickListener(this));
        valueInput.addTextChangedListener(new PriceTextWatcher(this));
    }

    @Override
    public void initData() {
        String str = "同意保险协议";
        SpannableStringBuilder sb1 = new SpannableStringBuilder(str);
        // The span starts at index 2 (the length of the first two characters) and runs to the end,
        // so 保险协议 is clickable and 同意 is not.
        sb1.setSpan(new AgreementClickableSpan(this, sb1), str.substring(0, 2).length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(sb1);
        // LinkMovementMethod is what lets taps reach the ClickableSpan.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        // 风险费率
        if (insuranceInfo != null) {
            // Kept in a field because requestFee sends it with every premium request.
            goodsTypeCode = insuranceInfo.getGoodstypecode();
            // 加载费率
            loadRate(goodsTypeCode);
        }
    }

    /**
     * 风险费率
     *
     * @param goodsTypeCode 货物类型编码
     */
    private void loadRate(String goodsTypeCode) {
        // When offline only a toast is shown and no rate request is made.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(getString(R2.StringRes.network_unavailable));
        } else {
            InsuranceService2.getInstance().fetchRiskInfo(goodsTypeCode, new RiskRateCallback(this, this));
        }
    }

    /**
     * 获取费用
     *
     * @param goodsValue 货物价值
     */
    final void requestFee(String goodsValue) {
        // This local string shadows the BigDecimal fee field; it ends up empty for blank input,
        // zero or -1, or any exception.
        String fee = "";
        try {
            if (!TextUtils.isEmpty(goodsValue)) {
                double value = AppUtil.toDouble(goodsValue);
                BigDecimal amount = new BigDecimal(value);
                // -1 and 0 are both set to zero, which formats to 0.00 and is turned into an empty
                // string below.
                if (amount.doubleValue() == -1 || amount.doubleValue() == 0) {
                    amount = new BigDecimal(0);
                }
                // Scaled by 10000 before formatting, e.g. 12.5 becomes 125000, the same scale
                // validateInput uses for the goods value.
                amount = amount.multiply(new BigDecimal(10000));
                fee = "" + InputUtils.formatAmount(amount);
                if ("0.00".equals(fee)) {
                    fee = "";
                }
            }
        } catch (Exception e) {
            // Any exception from parsing or formatting falls back to an empty amount, and the
            // request below still goes out.
            fee = "";
            e.printStackTrace();
        }
        // 计算手续费期间置灰
        submitButton.setEnabled(false);
        submitButton.setBackgroundResource((R2.Drawable2.bg_button_disabled));
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(getString(R2.StringRes.network_unavailable));
        } else {
            // Sent even when fee is empty, so clearing the field still triggers a premium request.
            InsuranceService2.getInstance().fetchInsurancePremium(fee, goodsTypeCode, new RiskFeeCallback(this, this));
        }
    }

    /**
     * 加载保险信息
     *
     * @param insuranceInfo 投保信息
     */
    final void loadInsurance(InsuranceInfo insuranceInfo) {

        // The loading indicator is shown only when the request is actually sent.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(getString(R2.StringRes.network_unavailable));
        } else {
            showLoading("正在加载中...");
            InsuranceService2.getInstance().submitInsurance(insuranceInfo, new InsuranceSubmitCallback(this, this));
        }
    }

    /**
     * 保存投保人信息
     */
    final void saveInsuranceInfo() {
        // Preferences are keyed by the current party id plus a suffix, so each account keeps its
        // own insured-person details.
        if (insuranceInfo != null) {
            // A certificate type that matches neither constant leaves the stored type unchanged,
            // while the id, name and phone are still overwritten.
            if (InsuranceConstants.ownerTypeCode. equals(insuranceInfo.getInsureCertType())) {
                SharedPrefs.putString(AppSessionUtils.getPartyId() + "_insurancetype", "企业");
            } else if (InsuranceConstants.insuranceTypeCode. equals(insuranceInfo.getInsureCertType())) {
                SharedPrefs.putString(AppSessionUtils.getPartyId() + "_insurancetype", "个人");
            }
            SharedPrefs.putString(AppSessionUtils.getPartyId() + "_insuranceid", insuranceInfo.getInsureCertNo());
            SharedPrefs.putString(AppSessionUtils.getPartyId() + "_insurancename", insuranceInfo.getInsureName());
            SharedPrefs.putString(AppSessionUtils.getPartyId() + "_insurancephone", insuranceInfo.getInsureTel());
        }
    }

    /**
     * 跳转至支付界面
     *
     * @param insuranceInfo 支付信息
     */
    final void startPay(InsuranceInfo insuranceInfo) {
        // insuranceInfo must be non-null here; billid and insurefee come from it, and type is the
        // pay type read in onCreate.
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("billid", insuranceInfo.getInsuranceInfoId());
        intent.putExtra("insurefee", insuranceInfo.getInsureFee());
        intent.putExtra("type", payType);
        startActivityForResult(intent, REQUEST_PAY);
    }

    /**
     * 投保前校验货物价值
     */
    final boolean validateInput() {
        boolean validated = false;
        String value = valueInput.getText().toString().trim(); // 货物价值
        String fee = receivableFeeText.getText().toString().trim(); // 费用
        if (!TextUtils.isEmpty(value)) {
            double valueD = AppUtil.toDouble(value);
            if (insuranceInfo != null) {
                // Scaled by 10000 and truncated to a whole number; for example, 1.23456 gives 12345.
                insuranceInfo.setGoodsValue(BigDecimal.valueOf(valueD).multiply(new BigDecimal(10000))
                        .setScale(0, RoundingMode.DOWN).toPlainString());
                // A rate that never arrived is sent as 0, and a null product number as an empty
                // string.
                insuranceInfo.setRate(rate == null ? "0" : rate);
                // The receivable fee is the text currently shown on screen, not a recalculated
                // value.
                insuranceInfo.setReceivableInsureFee(fee);
                insuranceInfo.setProductNo(insuranceInfo.getProductNo() == null ? ""
                        : insuranceInfo.getProductNo());
                validated = true;
            } else {
                showToast("投保数据为空,请重新进入本页");
            }
        } else {
            showToast("货物价值不能为空");
        }
        return validated;
    }

    final void loadRateInfo() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(getString(R2.StringRes.network_unavailable));
        } else {
            // Requests a waybill number; SubmitWaybillCallback handles the reply.
            InsuranceService2.getInstance().fetchWaybillNumber(new SubmitWaybillCallback(this, this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The payment success is passed up as RESULT_OK without any data intent.
        if (requestCode == REQUEST_PAY && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

}
