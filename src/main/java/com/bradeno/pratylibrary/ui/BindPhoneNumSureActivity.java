/*
 * Second step of binding, or the only step of changing, the phone number, chosen by the "from"
 * extra: 0 means bind, anything else means change. In bind mode sceneKey is AppConfig.cityCode and
 * submit calls AccountPresenter.login. In change mode it is AppConfig.apiBaseUrl and submit calls
 * register with the old number and code from the intent. A successful result stores the new number
 * encrypted in SharedPrefs and shows a confirmation dialog with the masked number.
 */
package com.bradeno.pratylibrary.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.CryptoUtils;
import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.iview.ResultView;
import com.bradeno.pratylibrary.presenter.AccountPresenter;
import com.bradeno.pratylibrary.utils.PlateValidator;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.pratylibrary.view.SmsVerifyView;
import com.bradeno.view.AlertDialogBuilder;
import com.bradeno.view.LJTitleBar;

/**
 * 绑定或更换手机号页面
 */
public class BindPhoneNumSureActivity extends BaseActivity implements ResultView {
    /**
     * Hidden in initView; the number is entered through the SmsVerifyView's own phone input.
     */
    private ClearEditorText legacyInput;
    private SmsVerifyView smsVerify;

    private Button nextButton;
    private ImageView icon;
    /**
     * from equal to this value (0) means bind mode; any other value means change mode.
     */
    private final int sourceType = 0;
    int from = 0;

    private AccountPresenter presenter;
    private String oldMobileNumber;
    private String oldIdentifyCode;

    /**
     * initTitle overwrites this default before initListener reads it.
     */
    private String sceneKey = AppConfig.cityCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.activity_bind_phone_num);

        // getExtras() is called directly, so the launching intent must carry at least one extra;
        // BindPhoneNumActivity always puts "from" = 0.
        from = getIntent().getExtras().getInt("from", 0);
        // Both are null when absent, for example in bind mode, and are passed to register only in
        // change mode.
        oldMobileNumber = getIntent().getStringExtra("oldmobilenumber");
        oldIdentifyCode = getIntent().getStringExtra("oldidentifycode");

        // initTitle must run before initListener, because it sets the sceneKey that the SMS
        // listeners receive.
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        LJTitleBar titleBar = (LJTitleBar) findViewById(AppResources.IdRes.title_bar);
        if (from == sourceType) {
            titleBar.setTitle(getResources().getString(AppResources.StringRes.bind_phone_title));
            sceneKey = AppConfig.cityCode;
        } else {
            titleBar.setTitle(getResources().getString(AppResources.StringRes.change_phone_title));
            sceneKey = AppConfig.apiBaseUrl;
        }
    }

    @Override
    protected void initView() {
        legacyInput = (ClearEditorText) findViewById(AppResources.IdRes.phone_input);
        smsVerify = (SmsVerifyView) findViewById(AppResources.IdRes.sms_verify);
        nextButton = (Button) findViewById(AppResources.IdRes.next_button);
        icon = (ImageView) findViewById(AppResources.IdRes.bind_phone_icon);
        legacyInput.setVisibility(View.GONE);
        smsVerify.setPhone(null, null, true);
        ((LinearLayout.LayoutParams) smsVerify.getLayoutParams()).setMargins(0, 0, 0, 0);
        nextButton.setBackgroundResource(AppResources.DrawableRes.button_disabled_bg);
        if (from == sourceType) {
            icon.setImageResource(AppResources.DrawableRes.bind_phone_step_two);
        } else {
            icon.setImageResource(AppResources.DrawableRes.change_phone_step);
        }
    }

    @Override
    protected void initData() {
        if (from == sourceType) {
            icon.setImageResource(AppResources.DrawableRes.bind_phone_step_two);
        } else {
            icon.setImageResource(AppResources.DrawableRes.change_phone_step);
        }

        // The presenter reports back through onResult, onResultError and the progress callbacks
        // below.
        presenter = new AccountPresenter(this, this);


    }

    @Override
    protected void initListener() {
        // The SMS send and focus handlers get the mode's sceneKey: cityCode for bind, apiBaseUrl
        // for change.
        smsVerify.setSendListeners(sceneKey);
        smsVerify.setFocusListener(sceneKey);
        smsVerify.getCodeInput().addTextChangedListener(new SureCodeTextWatcher(this));
        smsVerify.getPhoneInput().addTextChangedListener(new SurePhoneTextWatcher(this));

        nextButton.setOnClickListener(new BindPhoneSureClickListener(this));

    }

    public void updateNextButton() {

        if (!validateInput(false)) {
            nextButton.setBackgroundResource(AppResources.DrawableRes.button_disabled_bg);
        } else {
            nextButton.setBackgroundResource(AppResources.DrawableRes.button_enabled_bg);
        }
    }

    /**
     * The phone is checked first and must pass isMobileNumber. The code must then be exactly 4
     * digits, so "12a4" fails isDigits and "12345" fails the length check. Only the first failing
     * field gets a toast and focus.
     */
    private boolean validateInput(boolean showError) {
        boolean isValid = false;
        String code = smsVerify.getCodeText();
        String newPhone = smsVerify.getPhoneNumber();

        if (TextUtils.isEmpty(newPhone) || !AppUtil.isMobileNumber(newPhone)) {
            if (showError) {
                showToast(getString(AppResources.StringRes.new_phone_invalid_tip));
                smsVerify.getPhoneInput().requestFocus();
            }
        } else if (TextUtils.isEmpty(code) || code.length() != 4 || !AppUtil.isDigits(code)) {
            if (showError) {
                showToast(getString(AppResources.StringRes.sms_code_invalid_tip));
                smsVerify.getCodeInput().requestFocus();
            }
        } else {
            isValid = true;
        }

        return isValid;
    }

    final void submit() {
        if (validateInput(true)) {
            String content = smsVerify.getPhoneNumber();
            if (from == sourceType) {
                // The stored "level" preference, default "", is parsed and sent with the login.
                presenter.login(content, smsVerify.getCodeText(), sceneKey,
                        AppUtil.parseLevel(SharedPrefs.getString("level", "")));
            } else {
                // Change mode sends the new number and code together with the old number and code
                // from the intent.
                presenter.register(content, smsVerify.getCodeText(), oldMobileNumber, oldIdentifyCode, sceneKey);
            }

        }
    }

    private String getMaskedMessage() {
        // The masked form of the new number fills the success format string.
        return getString(AppResources.StringRes.bind_phone_success_format, PlateValidator.maskPhoneNumber(smsVerify.getPhoneNumber()));
    }

    @Override
    public void onResult(String opt, String target) {
        // Both preferences are written before the dialog, so they are saved even if the dialog is
        // dismissed without confirming.
        SharedPrefs.putString("mobileNumber", CryptoUtils.encrypt(target, "ENCRYPTION_KEY_PLACEHOLDER"));
        SharedPrefs.putString("mobilenumberisactive", "1");

        new AlertDialogBuilder(this).init().setMessage(getMaskedMessage())
                .setPositiveButton(getString(AppResources.StringRes.confirm),new BindPhoneConfirmClickListener(this,target)).show();

    }

    @Override
    public void onResultError(int opt, String message, String target) {
        // Errors only show the message; the inputs stay as entered so the user can retry.
        showToast(message);
    }

    @Override
    public void showProgress(int id) {
        // Only request id 17 shows or hides the dialog.
        if (id == 17) {
            LoadingDialog.show(this, getString(AppResources.StringRes.loading_tip), null);
        }
    }

    @Override
    public void hideProgress(int id) {
        if (id == 17) {
            LoadingDialog.hide();
        }
    }


}
