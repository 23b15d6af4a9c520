/*
 * Edits one phone number, in one of two modes chosen by the "party_action" extra. With
 * "modify_fix" only a fixed-phone editor is shown and no presenter is created. Any other value
 * shows an SMS verify view for a new mobile, wired to text watchers that keep the submit button
 * colour in step with checkInput. In mobile mode, checkInput records the number and code, and
 * submitPhone sends them to LinkmanPresenter.verifyCode with a PhoneModifyCallback.
 */
package com.bradeno.pratylibrary.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.presenter.LinkmanPresenter;
import com.bradeno.pratylibrary.utils.PlateValidator;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.pratylibrary.view.SmsVerifyView;
import com.bradeno.view.AlertDialogBuilder;
import com.bradeno.view.LJTitleBar;

public class PartyLinkModityPhoneActivity extends BaseActivity {

    private SmsVerifyView verifyView;// 手机输入和验证
    private Button submitButton;// 提交按钮
    private String verifyCode;// 验证码
    /**
     * Action used both for the verify view's send and focus listeners and for the verifyCode call.
     */
    private final String action = AppConfig.adCode;// 请求验证码action
    String mobileNumber;// 手机号
    private LinkmanPresenter presenter;// 联系人Presenter
    /**
     * Mode selector read from the "party_action" extra; "modify_fix" means fixed-phone editing,
     * and any other value, including null, means mobile editing.
     */
    String actionType;// 意图
    // 固话
    ClearEditorText fixPhoneEditor;// 固话编辑框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_linkman_change_phone);
        actionType = getIntent().getStringExtra("party_action");
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        LJTitleBar titleBar = (LJTitleBar) findViewById(R.id.title_bar);
        // The title follows the same mode test as initData.
        if ("modify_fix".equals(actionType)) {
            titleBar.setTitle("修改固定电话");
        } else {
            titleBar.setTitle("修改手机");
        }
    }

    @Override
    protected void initView() {
        verifyView = (SmsVerifyView) findViewById(R.id.tr_link_changePhone_mobile);
        submitButton = (Button) findViewById(R.id.tr_link_changePhone_submit);
        fixPhoneEditor = (ClearEditorText) findViewById(R.id.tr_link_changePhone_fix);
    }

    @Override
    protected void initData() {
        // In fixed-phone mode the verify view is never configured and presenter stays null.
        if ("modify_fix".equals(actionType)) {
            verifyView.setVisibility(View.GONE);
            fixPhoneEditor.setVisibility(View.VISIBLE);
        } else {
            fixPhoneEditor.setVisibility(View.GONE);
            verifyView.setVisibility(View.VISIBLE);
            setupVerifyViews();
            // The presenter is created only in mobile mode, and it is the only one submitPhone can
            // use.
            presenter = new LinkmanPresenter(this);
        }
    }

    @Override
    protected void initListener() {
        submitButton.setOnClickListener(new PhoneModifySubmitListener(this));
    }

    /**
     * 校验短信验证码
     */
    public void submitPhone() {
        // Precondition: mobile mode only, since presenter is null otherwise, and checkInput must
        // have run, because mobileNumber and verifyCode are set only there.
        presenter.verifyCode(mobileNumber, verifyCode, action, new PhoneModifyCallback(this));
    }

    /**
     * 新手机号提示文字
     */
    private String buildTipMessage() {
        return getString(R.string.party_new_phone_tips,
                PlateValidator.maskPhoneNumber(mobileNumber));
    }

    private void showConfirmDialog() {

        AlertDialogBuilder builder = new AlertDialogBuilder(this);

        builder.create().setMessage(buildTipMessage()).setCancelable(false)
                .setPositiveButton(getString(R.string.ensure), new NewPhoneResultListener(this)).show();
    }

    /**
     * 初始化并设置电话布局
     */
    private void setupVerifyViews() {
        verifyView.getPhoneInput().setHint(R.string.party_modify_phone_hint);
        // The phone input gets a TextWatcher in the same way as the code input, so either edit can
        // update the button.
        verifyView.setPhoneEditable(false);
        verifyView.setFocusListener(action);// 获取焦点事件
        verifyView.setSendListeners(action);// 点击发送短信监听
        verifyView.getCodeInput().addTextChangedListener(
                new ModifyCodeWatcher(this));
        verifyView.getPhoneInput().addTextChangedListener(
                new ModifyFixPhoneWatcher(this));

    }

    /**
     * 更新提交按钮的背景
     */
    final void updateSubmitButton() {
        // Uses checkInput(false), so typing only recolours the button and never shows toasts.
        if (!checkInput(false)) {
            submitButton.setBackgroundResource(R.drawable.tr_party_btn_bk_gray);
        } else {
            submitButton.setBackgroundResource(R.drawable.tr_party_btn_bk_blue);
        }
    }

    /**
     * 检查手机号和验证码
     */
    boolean checkInput(boolean show) {
        // Re-reads both inputs into the fields that submitPhone sends. The mobile must pass
        // AppUtil.isMobileNumber, then the code must be exactly 4 digits: "0420" passes, "42"
        // fails. With show true the first failing field gets a toast and focus.
        verifyCode = verifyView.getCodeText();
        mobileNumber = verifyView.getPhoneNumber();
        if (TextUtils.isEmpty(mobileNumber) || !AppUtil.isMobileNumber(mobileNumber)) {
            if (show) {
                showToast(getString(R.string.err_mobile_number));
                verifyView.getPhoneInput().requestFocus();
            }

        } else if (TextUtils.isEmpty(verifyCode) || verifyCode.length() != 4 || !AppUtil.isNumeric(verifyCode)) {
            if (show) {
                showToast(getString(R.string.err_code));
                verifyView.getCodeInput().requestFocus();
            }

        } else {
            return true;
        }
        return false;
    }
}
