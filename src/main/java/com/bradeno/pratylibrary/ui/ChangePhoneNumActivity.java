/*
 * Lets the user replace the bound phone number. The current number sits in the SMS verify view,
 * and a new number is typed into an edit field. The first code request for a number goes through
 * sendSmsPresenter.queryPartyCert; showText then marks the code as sent and asks the verify view
 * for an SMS, while later requests for the same number go straight to SMS or voice. Confirming
 * validates both fields and calls changePresenter.bindMobile, and onVerifySuccess opens
 * BindPhoneNumSureActivity and closes this screen. The fields codeSent, lastRequestedPhone and
 * isRebinding carry state between these callbacks.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.iview.SmsCodeView;
import com.bradeno.pratylibrary.iview.TextErrorView;
import com.bradeno.pratylibrary.presenter.MobileVerifier;
import com.bradeno.pratylibrary.presenter.PartyAuthPresenter;
import com.bradeno.pratylibrary.utils.PlateValidator;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.pratylibrary.view.SmsVerifyView;
import com.bradeno.view.AlertDialogBuilder;
import com.bradeno.view.LJTitleBar;

public class ChangePhoneNumActivity extends BaseActivity implements TextErrorView, SmsCodeView {
    ClearEditorText newPhoneEdit;
    /**
     * When true, sendNewPhoneCode requires the full form check to pass, and showText continues
     * into goNext instead of sending an SMS; requestSmsCode clears it before each lookup.
     */
    boolean isRebinding;
    private SmsVerifyView smsVerifyView;
    private Button confirmButton;
    private String showPhoneNum;
    private String oldPhoneNum;
    /**
     * Set by showText and cleared by showErrorCode or by a change of number; while true, repeat
     * requests for lastRequestedPhone skip the lookup.
     */
    boolean codeSent = false;
    /**
     * Starts empty so the first valid number always differs and takes the lookup path.
     */
    private String lastRequestedPhone = "";
    /**
     * Passed as the business type to every code request and to bindMobile.
     */
    private final String bizType = AppConfig.apiBaseUrl;
    private PartyAuthPresenter sendSmsPresenter;
    private MobileVerifier changePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.activity_change_phone_num);
        // Both extras are read unchecked; getExtras returns null when the intent carries none, so
        // callers must supply them.
        showPhoneNum = getIntent().getExtras().getString("mPhoneShowNum");
        oldPhoneNum = getIntent().getExtras().getString("phoneNum");

        // initView must run before initData, which uses smsVerifyView.
        initTitle();
        initView();
        initData();
        initListener();
        // The presenters are created after listeners are attached; the listeners only run on later
        // user input, by which time these exist.
        sendSmsPresenter = new PartyAuthPresenter(this, this);
        changePresenter = new MobileVerifier(this, this);
        confirmButton.setBackgroundResource(AppResources.DrawableRes.button_disabled_bg);
    }

    @Override
    protected void initTitle() {
        LJTitleBar titleBar = (LJTitleBar) findViewById(AppResources.IdRes.title_bar);
        titleBar.setTitleText(getResources().getString(
                AppResources.StringRes.change_phone_title));
        findViewById(AppResources.IdRes.change_phone_optional_layout).setVisibility(
                View.GONE);
    }

    @Override
    protected void initView() {
        newPhoneEdit = (ClearEditorText) findViewById(AppResources.IdRes.new_phone_edit);
        smsVerifyView = (SmsVerifyView) findViewById(AppResources.IdRes.sms_verify_view);
        confirmButton = (Button) findViewById(AppResources.IdRes.confirm_button);

    }

    @Override
    protected void initData() {
        smsVerifyView.setPhone(oldPhoneNum, showPhoneNum, false);
        bindSmsViewListeners();
    }

    @Override
    protected void initListener() {
        smsVerifyView.getCodeInput().addTextChangedListener(new SmsCodeTextWatcher(this));
        newPhoneEdit.addTextChangedListener(new NewPhoneTextWatcher(this));
        confirmButton.setOnClickListener(new ChangePhoneNumToggleListener(this));
    }

    /**
     * Only the background changes and the button stays clickable, so any click path must validate
     * again, as goNext does.
     */
    public void updateConfirmButton() {
        if (!checkInput(false)) {
            confirmButton.setBackgroundResource(AppResources.DrawableRes.button_disabled_bg);
        } else {
            confirmButton.setBackgroundResource(AppResources.DrawableRes.button_enabled_bg);
        }
    }

    /**
     * Checks the new phone first, then the code, and stops at the first failure; with highlight it
     * toasts and focuses that field. The code must be exactly four digits: "1234" passes, while
     * "123" and "12a4" fail.
     */
    private boolean checkInput(boolean highlight) {
        String codeText = smsVerifyView.getCodeText();
        String phoneText = newPhoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneText) || !AppUtil.isMobileNumber(phoneText)) {
            if (highlight) {
                showToast(getString(AppResources.StringRes.invalid_phone_number));
                newPhoneEdit.requestFocus();
            }
            return false;
        }
        if (TextUtils.isEmpty(codeText) || codeText.length() != 4 || !AppUtil.isNumber(codeText)) {
            if (highlight) {
                showToast(getString(AppResources.StringRes.invalid_verify_code));
                smsVerifyView.getCodeInput().requestFocus();
            }
            return false;
        }
        return true;
    }

    /**
     * Chooses between a fresh lookup and a direct resend. Example: a first tap with 13800000000
     * finds lastRequestedPhone empty, stores the number and calls sendNewPhoneCode; after showText
     * sets codeSent, a second tap with the same number sends an SMS when bySms is true or a voice
     * code otherwise.
     */
    void requestSmsCode(boolean bySms) {
        String phoneText = newPhoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneText) || !AppUtil.isMobileNumber(phoneText)) {
            showToast(getString(AppResources.StringRes.invalid_phone_number));
            // Recording the invalid text and clearing codeSent makes the next valid number start
            // again with a lookup.
            lastRequestedPhone = phoneText;
            codeSent = false;
            return;
        }
        if (lastRequestedPhone.equals(phoneText)) {
            if (codeSent) {
                if (bySms) {
                    sendSmsCode();
                } else {
                    sendVoiceCode();
                }
            } else {
                // The same number, whose earlier lookup failed or never finished, is looked up
                // again.
                isRebinding = false;
                sendNewPhoneCode();
            }
        } else {
            codeSent = false;
            lastRequestedPhone = phoneText;
            isRebinding = false;
            sendNewPhoneCode();
        }
    }

    private void sendSmsCode() {
        smsVerifyView.requestSmsCode(bizType);
    }

    private void sendVoiceCode() {
        smsVerifyView.requestVoiceCode(bizType);
    }

    final void sendNewPhoneCode() {
        // The full check only applies while isRebinding is set; requestSmsCode clears it first, so
        // its lookups need just a valid phone.
        if (isRebinding && !checkInput(true)) {
            return;
        }
        String phoneText = newPhoneEdit.getText().toString().trim();
        sendSmsPresenter.queryPartyCert(phoneText);
    }

    private void verifyChange() {
        // Binds the number held by the verify view together with the entered code; that number is
        // the old one set in initData unless onNewPhoneAccepted replaced it.
        changePresenter.bindMobile(smsVerifyView.getPhoneNumber(), smsVerifyView.getCodeText(), bizType);
    }

    public void goNext() {
        if (checkInput(true)) {
            // With no number in the verify view, the presenter is asked for one, and
            // onNewPhoneAccepted continues the flow.
            if (TextUtils.isEmpty(smsVerifyView.getPhoneNumber())) {
                changePresenter.requestMobileNumber();
            } else {
                verifyChange();
            }
        }
    }

    public void bindSmsViewListeners() {
        smsVerifyView.getSendCodeButton().setOnClickListener(new ChangePhoneNumEnableListener(this));
        smsVerifyView.getVoiceCodeView().setOnClickListener(new ChangePhoneNumDisableListener(this));
    }

    @Override
    public void showText(String requestType) {
        // Success path of a lookup: marks the code as sent, then either requests the SMS or, when
        // isRebinding is set, moves on to goNext; requestType is not read.
        codeSent = true;
        if (!isRebinding) {
            sendSmsCode();
        } else {
            goNext();
        }
    }

    @Override
    public void showErrorCode(int statusCode, String message) {
        // Clearing codeSent makes the next request for the same number repeat the lookup. An empty
        // message gets a generic toast; otherwise a dialog offers OK and a forgot-password action.
        codeSent = false;
        if (TextUtils.isEmpty(message)) {
            showToast(getString(AppResources.StringRes.request_failed));
        } else {
            new AlertDialogBuilder(this).create().setMessage(message)
                    .setPositiveButton(getString(AppResources.StringRes.dialog_ok), new ChangePhoneNumFocusListener(this)).setNegativeButton(getString(AppResources.StringRes.forget_password), new ForgetPasswordNavigateListener(this))
                    .show();
        }
    }

    @Override
    public void showProgress(int type) {
        // Only types 16 and 9 show the shared loading dialog and other types are ignored;
        // hideProgress dismisses for the same two.
        if (type == 16) {
            LoadingDialog.show(this, this.getString(AppResources.StringRes.loading_text), null);
        }
        if (type == 9) {
            LoadingDialog.show(this, this.getString(AppResources.StringRes.loading_text), null);
        }
    }

    @Override
    public void hideProgress(int type) {
        if (type == 16) {
            LoadingDialog.dismiss();
        }
        if (type == 9) {
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void onNewPhoneAccepted(String phoneNumber) {
        // The accepted number is shown masked by PlateValidator, and binding proceeds straight
        // away.
        smsVerifyView.setPhone(phoneNumber, PlateValidator.maskPhoneNumber(phoneNumber), false);
        verifyChange();
    }

    @Override
    public void onVerifyFailed(int type, int bizType, String msg) {
        // None of the arguments are used; the parameter bizType hides the field of that name here.
        showToast(getString(AppResources.StringRes.request_failed));
    }

    @Override
    public void onVerifySuccess(String result) {
        Intent intent = new Intent(this, BindPhoneNumSureActivity.class);
        intent.putExtra("from", 1);
        // The extras carry the number and code from the verify view; finish removes this screen so
        // back does not return to it.
        intent.putExtra("oldmobilenumber", smsVerifyView.getPhoneNumber());
        intent.putExtra("oldidentifycode", smsVerifyView.getCodeText());
        intent.putExtra("from", 1);
        startActivity(intent);
        finish();
    }

    @Override
    public void showError(int type, int bizType, String msg) {
        // Shows the message as given, with no fallback for empty text.
        showToast(msg);
    }
}
