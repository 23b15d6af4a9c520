/*
 * Collects remittance details for an order (card number, payer name, amount and phone) and sends
 * them with the order number through GoodsApi.saveRemitInfo. The submit button's enabled state
 * follows isFormFilled. It is re-checked on every change to any of the four fields, through the
 * card listener and a shared TextWatcher. Tapping submit first checks the card length, then
 * submitRemittance sends the request. In onResponse, success under REQUEST_CODE shows a toast,
 * sets RESULT_OK and finishes; failures only show a toast.
 */
package com.bradeno.lbc.app.goods;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.api.GoodsApi;
import com.bradeno.lbc.app.goods.widget.CardClearEditText;
import com.bradeno.lbc.common.base.BaseActivity;
import com.bradeno.lbc.common.base.BaseCommonResponse;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.view.LJTitleBar;

/**
 * 汇款信息录入
 */

public class RemittanceInformationActivity extends BaseActivity {
    public static final String ORDER_NO_EXTRA = "orderNo";
    public static final String RETURN_MSG_EXTRA = "returnMsg";
    /**
     * 0x10 is 16; responses tagged with it are the save-remittance results.
     */
    public static final int REQUEST_CODE = 0x10;
    private LJTitleBar titleBar;
    private TextView returnReasonText;
    CardClearEditText cardNumberInput;
    private EditText payerNameInput;
    private EditText amountInput;
    private EditText phoneInput;
    TextView submitButton;
    private String orderNo;
    private String returnMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources2.Layout.activity_remittance_information);

        // Without an intent the screen finishes at once, and views and listeners are never set up.
        if (getIntent() != null) {
            orderNo = getIntent().getStringExtra(ORDER_NO_EXTRA);
            returnMsg = getIntent().getStringExtra(RETURN_MSG_EXTRA);
            initViews();
            bindListeners();
        } else {
            finish();
        }
    }

    private void initViews() {
        titleBar = (LJTitleBar) findViewById(Resources2.Id.title_bar);
        returnReasonText = (TextView) findViewById(Resources2.Id.tv_return_reason);
        cardNumberInput = (CardClearEditText) findViewById(Resources2.Id.et_card_number);
        payerNameInput = (EditText) findViewById(Resources2.Id.et_payer_name);
        amountInput = (EditText) findViewById(Resources2.Id.et_amount);
        phoneInput = (EditText) findViewById(Resources2.Id.et_phone);

        // The clear icon is turned off for the card field only; the other fields are plain
        // EditTexts.
        cardNumberInput.setShowClearIcon(false);

        titleBar.getLeftImageView().setImageDrawable(getResources().getDrawable(Resources2.Drawable2.ic_title_back));

        submitButton = (TextView) findViewById(Resources2.Id.tv_submit);

        // The return reason label is filled only when a return message was passed in.
        if (!TextUtils.isEmpty(returnMsg)) {
            returnReasonText.setText("退回原因: " + returnMsg);
        }
    }

    private void bindListeners() {
        titleBar.getLeftImageView().setOnClickListener(new RemittanceBackClickListener(this));

        submitButton.setOnClickListener(new CardNumberSubmitClickListener(this));

        CardInputChangeListener inputChangeListener = new CardInputChangeListener(this);

        // The card field reports changes through its own listener, while the other three use the
        // shared TextWatcher; both paths call isFormFilled.
        cardNumberInput.setOnTextChangeListener(inputChangeListener);

        payerNameInput.addTextChangedListener(textWatcher);
        amountInput.addTextChangedListener(textWatcher);
        phoneInput.addTextChangedListener(textWatcher);
    }

    /**
     * Field initialisers run at construction, before onCreate, so this watcher already exists when
     * bindListeners attaches it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            submitButton.setEnabled(isFormFilled());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(Resources2.Anim.activity_close_enter, Resources2.Anim.activity_close_exit);
    }

    /**
     * Each field is trimmed, and the card number also loses its inner spaces, so " 6222 0211 "
     * becomes "62220211". The result returns to onResponse through authCallback under
     * REQUEST_CODE.
     */
    final void submitRemittance() {
        GoodsApi.getInstance().saveRemitInfo(RemittanceInformationActivity.this, amountInput.getText().toString().trim(),
                phoneInput.getText().toString().trim(), cardNumberInput.getText().toString().trim().replaceAll(" ", ""),
                payerNameInput.getText().toString().trim(), orderNo, authCallback, REQUEST_CODE, new BaseCommonResponse());
    }

    /**
     * True only when all four trimmed fields are non-empty, so whitespace-only input counts as
     * empty. Card length is not checked here; the submit click does that.
     */
    final boolean isFormFilled() {
        return !TextUtils.isEmpty(cardNumberInput.getText().toString().trim()) &&
                !TextUtils.isEmpty(payerNameInput.getText().toString().trim()) &&
                !TextUtils.isEmpty(amountInput.getText().toString().trim()) &&
                !TextUtils.isEmpty(phoneInput.getText().toString().trim());
    }

    @Override
    protected void onResponse(boolean successful, int reqCode, String resultDesc, BaseResponse rp) {
        super.onResponse(successful, reqCode, resultDesc, rp);
        // The progress dialog is closed for every response, whether it succeeded or failed.
        dismissProgressDialog();
        if (!successful) {
            showToast(resultDesc);
        } else {
            // Only the remittance request closes the screen; a successful response under any other
            // code does nothing here.
            if (reqCode == REQUEST_CODE) {
                showToast("提交成功");

                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
