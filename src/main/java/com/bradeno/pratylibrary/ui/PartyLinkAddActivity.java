/*
 * Screen for adding a contact: a name, a main mobile with a 4-digit SMS code, an optional spare
 * mobile with its own code, and an optional fixed phone. A submit listener drives the steps:
 * checkInput validates the main fields, requestSmsBind asks LinkmanPresenter to verify the main
 * code, verifySpareCode checks or skips the spare number, and submitLinkman builds a Linkman and
 * calls presenter.addLinkman. The presenter reports back through the StatusMessageView methods at
 * the bottom. The text watchers on the name, mobile and code inputs keep the submit button's
 * colour in step with checkInput.
 */
package com.bradeno.pratylibrary.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.bean.Linkman;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.iview.StatusMessageView;
import com.bradeno.pratylibrary.presenter.LinkmanPresenter;
import com.bradeno.pratylibrary.utils.PlateValidator;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.pratylibrary.view.SmsVerifyView;
import com.bradeno.view.LJTitleBar;

public class PartyLinkAddActivity extends BaseActivity implements StatusMessageView {

    private Button submitButton;// 提交按钮
    private SmsVerifyView mobileVerifyView;// 手机输入和验证码输入
    private ClearEditorText nameEditor;// 联系人姓名输入
    private LinkmanPresenter presenter;// 联系人信息P
    /**
     * Spare-number SMS code; snapshot taken in requestSmsBind and read later by verifySpareCode.
     */
    private String spareCode;
    private String mobileCode;// 验证码
    private String mobileNumber;// 手机号
    private String linkmanName;// 联系人名字
    /**
     * Action passed to both SmsVerifyViews and to every verifyCode call made by this screen.
     */
    private final String actionType = AppConfig.loginUrl;
    private ClearEditorText fixPhoneEditor;// 固话
    private String fixPhone;
    /**
     * Spare mobile number; snapshot taken in requestSmsBind, so verifySpareCode sees the value
     * typed when submit began, not any later edit.
     */
    private String spareNumber;

    SmsVerifyView spareVerifyView;// 备用手机号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_linkman_add);
        // The presenter is created before the init steps so it exists before any listener added in
        // initListener can fire.
        presenter = new LinkmanPresenter(this, this);
        initTitle();
        // initView must run before initData and initListener, because both dereference the views
        // it looks up.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        LJTitleBar titleBar = (LJTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getResources().getString(R.string.tr_partylink_title_addlink));
    }

    @Override
    protected void initView() {
        mobileVerifyView = (SmsVerifyView) findViewById(R.id.tr_link_partymobileVerifyView);
        spareVerifyView = (SmsVerifyView) findViewById(R.id.tr_link_partyspareVerifyView);
        nameEditor = (ClearEditorText) findViewById(R.id.tr_link_partyname);
        fixPhoneEditor = (ClearEditorText) findViewById(R.id.tr_link_partyfixPhone);
        submitButton = (Button) findViewById(R.id.tr_link_partybtn_submit);
    }

    @Override
    protected void initData() {
        setupPhoneViews();
    }

    @Override
    protected void initListener() {
        submitButton.setOnClickListener(new PartyLinkAddSubmitListener(this));
        nameEditor.addTextChangedListener(new NameWatcher(this));
    }

    /**
     * 组织电话布局
     */
    private void setupPhoneViews() {
        mobileVerifyView.getPhoneInput().setHint("请输入手机号码");
        mobileVerifyView.getCodeInput().setHint("请输入验证码");
        mobileVerifyView.getHintView().setVisibility(View.VISIBLE);
        mobileVerifyView.getErrorView().setVisibility(View.VISIBLE);
        mobileVerifyView.setPhoneEditable(false);
        mobileVerifyView.setFocusListener(actionType);
        mobileVerifyView.setSendListeners(actionType);
        mobileVerifyView.getCodeInput().addTextChangedListener(
                new VerifyCodeWatcher(this));
        mobileVerifyView.getPhoneInput().addTextChangedListener(
                new MobileNumberWatcher(this));

        spareVerifyView.getCodeInput().setHint("请输入验证码");
        spareVerifyView.getPhoneInput().setHint("请输入备用号码");
        spareVerifyView.setSendListeners(actionType);
        spareVerifyView.getHintView().setVisibility(View.VISIBLE);
        spareVerifyView.getErrorView().setVisibility(View.VISIBLE);
        // Only the spare phone input gets a focus listener; the main mobile view uses
        // setFocusListener instead.
        spareVerifyView.getPhoneInput().setOnFocusChangeListener(new PartyLinkAddFocusListener(this));
        spareVerifyView.getHintView().setText("备用号码");
        spareVerifyView.setPhoneEditable(false);
    }

    /**
     * 校验主手机验证码
     */
    final void requestSmsBind() {
        // Reads all four phone and code values at once, then sends only the main number for
        // verification; the spare pair is checked later by verifySpareCode.
        mobileCode = mobileVerifyView.getCodeText();
        mobileNumber = mobileVerifyView.getPhoneNumber();
        spareCode = spareVerifyView.getCodeText();
        spareNumber = spareVerifyView.getPhoneNumber();
        presenter.verifyCode(mobileNumber, mobileCode, actionType, new PartyLinkAddCallback(this));
    }

    /**
     * 提交添加
     */
    void submitLinkman(boolean hasSpare) {
        // linkmanName and mobileNumber are not re-read here; they come from the last checkInput
        // call, so checkInput must have run first.
        fixPhone = fixPhoneEditor.getText().toString().trim();
        // An empty fixed phone is allowed and is sent as an empty string; only a non-empty value
        // must pass AppUtil.isFixedPhone.
        if (!TextUtils.isEmpty(fixPhone) && !AppUtil.isFixedPhone(fixPhone)) {
            showToast(getString(R.string.err_fix_phone));
            fixPhoneEditor.requestFocus();
            // Dismisses the loading dialog so a rejected submit does not leave it on screen.
            LoadingDialog.dismiss();
        } else {
            Linkman linkman = new Linkman();
            linkman.linkmanName = linkmanName;
            linkman.mobileNumber = mobileNumber;
            // New contacts are created with selected "0"; the list screen shows a contact as the
            // default only when selected is "1".
            linkman.selected = "0";
            // When hasSpare is false the spare field is left unset, even if a number was typed.
            if (hasSpare) {
                linkman.spareMobileNumber = spareNumber;
            }
            linkman.telephoneNumber = fixPhone;
            presenter.addLinkman(linkman);
        }
    }

    /**
     * 验证备用手机验证码
     */
    final void verifySpareCode() {
        // An empty spare number skips spare verification and goes straight to
        // submitLinkman(false).
        if (!TextUtils.isEmpty(spareNumber)) {
            if (!AppUtil.isMobileNumber(spareNumber)) {
                LoadingDialog.dismiss();
                showToast(getString(R.string.err_mobile_number));
                spareVerifyView.getPhoneInput().requestFocus();
                return;
            }
            // The code must be exactly 4 characters and all digits: "1234" passes, while "123" or
            // "12a4" fail with a toast and focus on the code input.
            if (TextUtils.isEmpty(spareCode) || spareCode.length() != 4
                    || !AppUtil.isNumeric(spareCode)) {
                LoadingDialog.dismiss();
                showToast(getString(R.string.err_code));
                spareVerifyView.getCodeInput().requestFocus();
                return;
            }
            // The spare code is verified with its own callback; submitting with the spare number
            // is left to that callback.
            presenter.verifyCode(spareNumber, spareCode, actionType, new AddLinkmanCallback(this));
        } else {
            submitLinkman(false);
        }
    }

    /**
     * 更新提交按钮的背景
     */
    final void updateSubmitButton() {
        // Calls checkInput(false), so the button colour changes silently, without toasts or focus
        // moves.
        if (!checkInput(false)) {
            submitButton.setBackgroundResource(R.drawable.tr_party_btn_bk_gray);
        } else {
            submitButton.setBackgroundResource(R.drawable.tr_party_btn_bk_blue);
        }
    }

    /**
     * Re-reads the main mobile, main code and trimmed name, then applies the checks in order; the
     * first failure stops the chain. With show true it also toasts and moves focus. Example: a
     * valid name with an empty mobile fails at the mobile check and returns false, and the code is
     * never looked at.
     */
    boolean checkInput(boolean show) {
        mobileCode = mobileVerifyView.getCodeText();
        mobileNumber = mobileVerifyView.getPhoneNumber();
        linkmanName = nameEditor.getText().toString().trim();
        if (TextUtils.isEmpty(linkmanName)) {
            if (show) {
                showToast(getString(R.string.err_linkman_null));
                nameEditor.requestFocus();
            }
        } else if (!PlateValidator.isChineseOrAlnum(linkmanName)) {
            if (show) {
                showToast("姓名包含非法字符,请重新输入！");
            }
        } else if (TextUtils.isEmpty(mobileNumber)
                || !AppUtil.isMobileNumber(mobileNumber)) {
            if (show) {
                showToast(getString(R.string.err_mobile_number));
                mobileVerifyView.getPhoneInput().requestFocus();
            }
        } else if (TextUtils.isEmpty(mobileCode) || mobileCode.length() != 4
                || !AppUtil.isNumeric(mobileCode)) {
            if (show) {
                showToast(getString(R.string.err_code));
                mobileVerifyView.getCodeInput().requestFocus();
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void showLoadFailed(String msg) {
        showToast(msg);
        // Posts a ResultFinisher built on this activity to run one second (1000 ms) later, giving
        // the toast time to show first.
        new Handler().postDelayed(new ResultFinisher(this), 1000);
    }

    @Override
    public void showSaveFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void showProgress(int what) {
    }

    @Override
    public void hideProgress(int what) {
        // Only progress id 24 closes the loading dialog; any other id leaves it showing.
        if (what == 24) {
            LoadingDialog.dismiss();
        }
    }

}
