/*
 * Asks for the owner's name and certificate number for an ETC card passed as "etcCardRecordEntity"
 * and sends them with the card to verifyEtcCard. Both fields report through onTextChanged, which
 * keeps the latest values and enables submit only when both are non-empty. The reply returns to
 * onRequestResult under request code 1001, and success closes the page with RESULT_OK. Without the
 * card extra the page finishes right away.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bradeno.baselib.utils.TextChangeWatcher;
import com.bradeno.lbc.R;
import com.bradeno.lbc.api.LbcApiClient;
import com.bradeno.lbc.app.etc.common.EtcBaseActivity;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.entity.EtcCardRecordEntity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.view.LJTitleBar;

/**
 * ETC卡验证
 */
public class EtcCardValidateActivity extends EtcBaseActivity
        implements TextChangeWatcher.TextChangeListener {

    private LJTitleBar         titleBar;
    private EditText           ownerNameEdit;
    private EditText           certificationEdit;
    private TextView           cardInfoText;
    private Button             submitButton;

    private EtcCardRecordEntity cardRecord;
    /**
     * These keys are given to the two TextChangeWatchers so onTextChanged can tell the fields
     * apart, so they must differ.
     */
    private String              certificationKey = "KEY_CARD_CERTIFICATION";
    private String              ownerNameKey     = "KEY_CARD_OWNER_NAME";
    /**
     * Both values start empty and hold the latest text of each field.
     */
    private String              ownerName        = "";
    private String              certification    = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_card_validate);
        initViews();
        Intent intent = getIntent();
        if (intent == null || intent.getSerializableExtra("etcCardRecordEntity") == null) {
            finish();
        } else {
            cardRecord = (EtcCardRecordEntity) intent.getSerializableExtra("etcCardRecordEntity");
            showCardInfo();
        }
    }

    private void showCardInfo() {
        String etcNo = cardRecord.getEtcCardNo();
        String plateNo = cardRecord.getCarPlateNo();
        // The card number and the plate are shown on separate lines.
        cardInfoText.setText(etcNo + "\n" + plateNo);
    }

    private void initViews() {
        titleBar = (LJTitleBar) findViewById(R.id.title_bar);
        ownerNameEdit = (EditText) findViewById(R.id.owner_name_edit);
        certificationEdit = (EditText) findViewById(R.id.certification_edit);
        cardInfoText = (TextView) findViewById(R.id.card_info_text);
        titleBar.setTitle("验证信息");
        submitButton = (Button) findViewById(R.id.submit_button);
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new EtcCardValidateSubmitClick(this));
        certificationEdit.addTextChangedListener(new TextChangeWatcher(certificationKey, this));
        ownerNameEdit.addTextChangedListener(new TextChangeWatcher(ownerNameKey, this));
    }

    @Override
    public void onTextChanged(String key, String value) {
        // An unknown key changes neither value but still re-evaluates the button.
        if (TextUtils.equals(certificationKey, key)) {
            this.certification = value;
        } else if (TextUtils.equals(ownerNameKey, key)) {
            this.ownerName = value;
        }
        // For example, name "A" with an empty certificate keeps submit disabled, and clearing
        // either field later disables it again.
        if (!TextUtils.isEmpty(this.certification) && !TextUtils.isEmpty(this.ownerName)) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }

    }

    /**
     * 提交验证
     */
    final void submitValidation() {
        showLoading("");
        // The literal 1001 must match the code checked in onRequestResult.
        LbcApiClient.getInstance()
                    .verifyEtcCard(this, cardRecord, ownerName, certification, responseCallback,
                                   1001);
    }

    @Override
    protected void onRequestResult(boolean success, int requestCode, String message,
                                   BaseResponse data) {
        super.onRequestResult(success, requestCode, message, data);
        if (requestCode == 1001) {
            // This reads data's own success flag, not the success argument. On failure the page
            // stays open for another try and toasts the server message or a fallback.
            if (data.isSuccess()) {
                showToast("验证成功");
                setResult(RESULT_OK);
                finish();
            } else {
                showToast(TextUtils.isEmpty(data.getMsg()) ? "验证失败" : data.getMsg());
            }
        }
    }
}
