/*
 * Changes the signed-in user's password using three inputs: the old password, the new password and
 * its confirmation. Text watchers and a focus listener are attached to the inputs, and
 * updateSubmitButtonState sets the button background from the trimmed values and strengthLevel. A
 * click runs a fixed series of checks and then passes the new password, the old password and the
 * level to the presenter. Results return through the view interfaces, and showError stores the
 * encrypted new password, reports modifyPassword to TFPartyClient and closes the screen.
 */
package com.bradeno.pratylibrary.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.CryptoUtils;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.iview.ErrorView2;
import com.bradeno.pratylibrary.iview.ProgressView;
import com.bradeno.pratylibrary.iview.TextErrorView;
import com.bradeno.pratylibrary.presenter.PartyAuthPresenter;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.view.LJTitleBar;

@NBSInstrumented
public class ModifyLoginPwdActivity extends BaseActivity implements View.OnClickListener,
        TextErrorView, ProgressView, ErrorView2 {
    ClearEditorText newPasswordInput;
    ClearEditorText oldPasswordInput;
    ClearEditorText confirmPasswordInput;
    TextView forgetPwdLink;
    private Button submitButton;

    private String oldPassword;
    private String newPassword;
    private PartyAuthPresenter presenter;
    /**
     * Starts at 0 and is not changed in this class. Submitting requires at least 2, and the button
     * style requires more than 1, which is the same threshold.
     */
    int strengthLevel = 0;
    private TextWatcher oldPwdWatcher = new ModifyLoginPwdWatcher(this);
    private TextWatcher newPwdWatcher = new ModifyLoginPwdStrengthWatcher(this);
    private TextWatcher confirmWatcher = new ModifyLoginPwdInputWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_login_pwd);
        presenter = new PartyAuthPresenter(this, this, this);
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        LJTitleBar titleBar = (LJTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("修改登录密码");
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initListener() {
        submitButton.setOnClickListener(this);
        oldPasswordInput.addTextChangedListener(oldPwdWatcher);
        newPasswordInput.addTextChangedListener(newPwdWatcher);
        confirmPasswordInput.addTextChangedListener(confirmWatcher);
        // The listeners are attached here, after initView has found the inputs, because they use
        // those fields.
        newPasswordInput.setOnFocusChangeListener(new ModifyLoginPwdFocusListener(this));
    }

    @Override
    public void initView() {
        newPasswordInput = (ClearEditorText) findViewById(R.id.login_new_password);
        oldPasswordInput = (ClearEditorText) findViewById(R.id.login_password);
        confirmPasswordInput = (ClearEditorText) findViewById(R.id.login_password_confirm);
        forgetPwdLink = (TextView) findViewById(R.id.login_forget_password);
        submitButton = (Button) findViewById(R.id.change_password_btn);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view.getId() == R.id.change_password_btn) {
            // Both values are trimmed, so surrounding spaces are ignored in every check below and
            // in what is sent.
            oldPassword = oldPasswordInput.getText().toString().trim();
            newPassword = newPasswordInput.getText().toString().trim();
            // The checks run in order and each one stops the click at the first failure. For
            // example, old "abc123" and new "abc123" with a matching confirmation and level 2 pass
            // every check until the last and then show password_is_same.
            if (TextUtils.isEmpty(oldPassword)) {
                showToast(getString(R.string.original_password_cannot_be_empty));
                // Every early return records the trace exit first, so each onClickEventEnter call
                // has a matching exit.
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (TextUtils.isEmpty(newPassword)) {
                showToast(getString(R.string.password_cannot_be_empty));
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (TextUtils.isEmpty(confirmPasswordInput.getText().toString().trim())) {
                // 确认密码为空
                showToast(getString(R.string.confirm_password_cannot_be_empty));
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (!AppUtil.isValidPassword(newPassword)) {
                showToast(getString(R.string.error_invalid_password));
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (strengthLevel<2){
                showToast(getString(R.string.error_invalid_password));
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Both sides are read from the inputs again and trimmed before they are compared.
            if(!newPasswordInput.getText().toString().trim().equals(confirmPasswordInput.getText().toString().trim())){
                showToast(getString(R.string.password_inequality));
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            if (oldPassword.equals(newPassword)) {
                showToast(getString(R.string.password_is_same));
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            submitNewPassword();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void submitNewPassword() {
        // The new password comes first, then the old password and the strength level.
        presenter.registerByCode(newPassword, oldPassword, strengthLevel);
    }

    /**
     * Empty input counts as invalid before AppUtil checks the format.
     */
    private boolean isValidPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        } else {
            return AppUtil.isValidPassword(password);
        }
    }

    /**
     * Only the button background changes; the button stays clickable either way, and onClick runs
     * the full checks. The confirmation only has to be valid, not equal to the new password. For
     * example, three valid inputs with strengthLevel 1 get the pressed background.
     */
    final void updateSubmitButtonState() {
        String oldPwd = oldPasswordInput.getText().toString().trim();
        String newPwd = newPasswordInput.getText().toString().trim();
        String confirmPwd = confirmPasswordInput.getText().toString().trim();
        boolean oldValid = isValidPassword(oldPwd);
        boolean newValid = isValidPassword(newPwd);
        boolean confirmValid = isValidPassword(confirmPwd);

        if (oldValid && newValid && confirmValid && (strengthLevel > 1)) {
            submitButton.setBackgroundResource(R.drawable.button_blue_bg);
        } else {
            submitButton.setBackgroundResource(R.drawable.button_blue_pressed_bg);
        }
    }

    @Override
    public void showText(String message) {
    }

    @Override
    public void showErrorCode(int resCode, String data) {
        showToast(data);
        LoadingDialog.dismiss();
    }

    @Override
    public void showError(String data) {
        LoadingDialog.dismiss();
        showToast(data);

        // The new password is stored encrypted under "userPassword" so that the saved login
        // matches the changed password.
        SharedPrefs.putString("userPassword", CryptoUtils.encrypt(newPassword, "tradeDriver"));
        TFPartyClient.getInstance().notifyActionResult(data, TFPartyClient.ActionType.modifyPassword,true);
        finish();
    }

    @Override
    public void showProgress(int requestCode) {
        // Only request code 16 shows the loading dialog.
        if (requestCode == 16) {
            LoadingDialog.show(this, getString(R.string.verifying_modify_password),null);
        }
    }

    @Override
    public void hideProgress(int requestCode) {
        // Only request code 1 closes the dialog here; showErrorCode and showError close it
        // themselves.
        if (requestCode == 1) {
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void showCodeError(int status, String message) {
        showToast(message);
    }
}
