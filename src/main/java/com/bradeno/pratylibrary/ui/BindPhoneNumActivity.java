/*
 * First step of phone binding. The user types a number, and the next button's background is
 * toggled as the text changes. submit validates the number and sends it to
 * PartyAuthPresenter.queryPartyCert. A successful query, reported through showText, opens
 * BindPhoneNumSureActivity in bind mode (from = 0) and closes this screen. An error shows a dialog
 * with confirm and forget-password buttons.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.iview.TextErrorView;
import com.bradeno.pratylibrary.presenter.PartyAuthPresenter;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.pratylibrary.view.SmsVerifyView;
import com.bradeno.view.AlertDialogBuilder;
import com.bradeno.view.LJTitleBar;

/**
 * 绑定手机号页面
 */
public class BindPhoneNumActivity extends BaseActivity implements TextErrorView {
    ClearEditorText phoneInput;
    private SmsVerifyView smsVerify;
    private Button nextButton;
    private ImageView icon;

    private PartyAuthPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.activity_bind_phone_num);
        initView();
        initTitle();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        LJTitleBar titleBar = (LJTitleBar) findViewById(AppResources.IdRes.title_bar);
        titleBar.setTitle(getResources().getString(AppResources.StringRes.bind_phone_title));
    }

    @Override
    protected void initView() {
        phoneInput = (ClearEditorText) findViewById(AppResources.IdRes.phone_input);
        smsVerify = (SmsVerifyView) findViewById(AppResources.IdRes.sms_verify);
        nextButton = (Button) findViewById(AppResources.IdRes.next_button);
        icon = (ImageView) findViewById(AppResources.IdRes.bind_phone_icon);
        // The SMS view is hidden at this step, so only the number field is shown.
        icon.setImageResource(AppResources.DrawableRes.bind_phone_step_one);

        smsVerify.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        presenter = new PartyAuthPresenter(this, this);
        // Only the background is swapped; the button stays clickable, and submit validates again
        // with errors shown.
        nextButton.setBackgroundResource(AppResources.DrawableRes.button_disabled_bg);

    }

    @Override
    protected void initListener() {

        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));

        nextButton.setOnClickListener(new BindPhoneClickListener(this));
    }



    // 调整下一步按钮状态
    public void updateNextButton() {

        // Checks without toasts, so typing never pops an error.
        if (!validatePhone(false)) {
            nextButton.setBackgroundResource(AppResources.DrawableRes.button_disabled_bg);
        } else {
            nextButton.setBackgroundResource(AppResources.DrawableRes.button_enabled_bg);
        }
    }

    /**
     * The text is trimmed and must be non-empty and pass AppUtil.isPhoneNumber. With showError
     * set, a failure shows a toast and moves focus back to the field.
     */
    private boolean validatePhone(boolean showError) {
        boolean isValid = true;
        String content = phoneInput.getText().toString().trim();

        if (TextUtils.isEmpty(content) || !AppUtil.isPhoneNumber(content)) {
            isValid = false;
            if (showError) {
                showToast(getString(AppResources.StringRes.phone_invalid_tip));
                phoneInput.requestFocus();
            }
        }
        return isValid;
    }

    final void submit() {
        if (validatePhone(true)) {
            String phoneNumber = phoneInput.getText().toString().trim();
            // The trimmed number is the one validatePhone has just accepted.
            presenter.queryPartyCert(phoneNumber);
        }
    }

    @Override
    public void showText(String text) {
        Intent intent = new Intent(this, BindPhoneNumSureActivity.class);
        intent.putExtra("from", 0);
        startActivity(intent);
        finish();
    }

    @Override
    public void showErrorCode(int errorCode, String message) {

        new AlertDialogBuilder(this).init()
                .setMessage(message)
                .setPositiveButton(getString(AppResources.StringRes.confirm),new BindPhoneFocusClickListener(this))
                .setNegativeButton(getString(AppResources.StringRes.forget_password),new BindPhoneForgetPasswordClickListener(this)).show();
    }



    @Override
    public void showProgress(int id) {
        // Only request id 16 shows the dialog; other ids are ignored here and in hideProgress.
        if (id == 16) {
            LoadingDialog.show(this, getString(AppResources.StringRes.loading_tip));
        }
    }

    @Override
    public void hideProgress(int id) {
        if (id == 16) {
            LoadingDialog.hide();
        }
    }
}
