/*
 * Runs the forgot-password flow: it reads the phone number and SMS code from the SmsSendView and
 * the new password and its confirmation from two inputs, checks them locally, then asks the
 * presenter to check the SMS code. Results come back through the CommonResponseView callbacks.
 * handleUpdateSuccess sends the reset request, and handleSuccess stores the phone number and
 * leaves the screen. Some failure codes fetch an image captcha, which is shown in captchaDialog.
 * Once the captcha succeeds, the SMS or voice code request chosen by actionType is sent again. All
 * of these steps share the fields phoneNumber, smsCode, password, imageCode and actionType.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.CryptoUtils;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.networklib.util.Md5Utils;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.CommonResponse;
import com.bradeno.pratylibrary.iview.CommonResponseView;
import com.bradeno.pratylibrary.presenter.PartyDataManager;
import com.bradeno.pratylibrary.utils.ImageUtil;
import com.bradeno.pratylibrary.utils.PlateValidator;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.pratylibrary.view.PopupDialogBuilder;
import com.bradeno.pratylibrary.view.SmsSendView;
import com.bradeno.view.AlertDialogBuilder;
import com.bradeno.view.LJTitleBar;

@NBSInstrumented
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener, CommonResponseView {

    /**
     * Values for actionType. handleDeleteSuccess sends an SMS only for ACTION_SMS_CODE and sends a
     * voice code for any other value.
     */
    private static final int ACTION_VOICE_CODE = 0;
    private static final int ACTION_SMS_CODE = 1;
    private ImageView captchaImage;
    private TextView captchaErrorText;
    /**
     * Overwritten by validateInput and verifySmsCode; the captcha and resend calls use whatever
     * value was read last.
     */
    String phoneNumber;
    SmsSendView smsSendView;
    ClearEditorText passwordInput;
    private ClearEditorText confirmPasswordInput;
    TextView infoText;
    Button submitButton;
    private String smsCode;
    private String password;
    private String confirmPassword;
    /**
     * Starts at -1, which means no code has been requested yet. handleDeleteSuccess treats -1 the
     * same as ACTION_VOICE_CODE.
     */
    private int actionType = -1;
    private TextView servicePhoneText;
    int passwordLevel;
    private RelativeLayout bottomLayout;
    private TextView titleLabel;
    /**
     * Never assigned in this class, so it is null unless set from elsewhere in the package. Its
     * current value is passed to sendSmsCode, sendVoiceCode and resetPassword.
     */
    String imageCode;
    private LJTitleBar titleBar;
    private LinearLayout containerLayout;
    private PartyDataManager presenter;
    /**
     * The watchers are built when the field is initialised, so they already exist when initView
     * attaches them to the inputs.
     */
    protected TextWatcher passwordWatcher = new ForgetPasswordPwdStrengthWatcher(this);
    protected TextWatcher confirmWatcher = new ForgetPasswordInputWatcher(this);
    AlertDialogBuilder messageDialog;

    /**
     * Null until showCaptchaDialog runs. Each call to showCaptchaDialog replaces this reference
     * with a new dialog.
     */
    PopupDialogBuilder captchaDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // The presenter is created before the init calls so that any callback it triggers finds
        // this.presenter set. initListener runs after initView because it attaches listeners to
        // views that initView looks up.
        presenter = new PartyDataManager(this, this);
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before super.onDestroy so that no dialog window stays
        // attached to an activity that is being destroyed.
        if (captchaDialog != null) {
            captchaDialog.dismiss();
        }
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void initTitle() {
        LJTitleBar titleBar = (LJTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("找回密码");
    }

    @Override
    protected void initView() {
        smsSendView = (SmsSendView) findViewById(R.id.verify_sms_send);
        passwordInput = (ClearEditorText) findViewById(R.id.login_new_password);
        confirmPasswordInput = (ClearEditorText) findViewById(R.id.login_password_confirm);
        containerLayout = (LinearLayout) findViewById(R.id.container_layout);
        infoText = (TextView) findViewById(R.id.status_text);
        submitButton = (Button) findViewById(R.id.next_step_button1);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottomLayout);
        servicePhoneText = (TextView) findViewById(R.id.servicePhoneText);
        titleLabel = (TextView) findViewById(R.id.title_label);

        // The text watchers are attached here rather than in initListener, so the inputs are
        // watched as soon as they are found.
        passwordInput.addTextChangedListener(passwordWatcher);
        confirmPasswordInput.addTextChangedListener(confirmWatcher);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        smsSendView.setSendListener(new ForgetPasswordSmsCallback(this));
        submitButton.setOnClickListener(this);
        servicePhoneText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // When isClickBlocked() reports true the click is dropped. The trace exit is still recorded
        // so enter and exit calls stay paired.
        if (isClickBlocked()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        int id = v.getId();
        if (id == R.id.servicePhoneText) {
            // Dials a fixed service number through the shared session helper.
            AppSessionUtils.dialPhone(this, "4000000000");
        } else if (id == R.id.next_step_button1 && validateInput()) {
            verifySmsCode();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Copies the four inputs into fields and checks them in order. The first failure shows its own
     * toast and returns false. For example, two matching, well-formed passwords with passwordLevel
     * 1 fail at the strength check with error_invalid_password before equality is tested.
     */
    private boolean validateInput() {
        phoneNumber = smsSendView.getPhoneNumber();
        smsCode = smsSendView.getVerifyCode();
        password = passwordInput.getText().toString();
        confirmPassword = confirmPasswordInput.getText().toString();
        // isEmpty is checked first, so isMobileNumber never sees a null or empty string.
        if (TextUtils.isEmpty(phoneNumber) || !AppUtil.isMobileNumber(phoneNumber)) {
            showToast(getString(R.string.error_phone_number_cannot_be_empty));
            return false;
        }
        if (TextUtils.isEmpty(smsCode) || !PlateValidator.isVerificationCode(smsCode)) {
            showToast(getString(R.string.error_verify_code));
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.password_cannot_be_empty));
            return false;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            showToast(getString(R.string.confirm_password_cannot_be_empty));
            return false;
        }
        // The password must pass both the format check and the strength level of at least 2.
        if (!AppUtil.isValidPassword(password) || passwordLevel < 2) {
            showToast(getString(R.string.error_invalid_password));
            return false;
        }
        // The comparison is exact with no trimming, so "abc1 " and "abc1" count as different.
        if(!password.equals(confirmPassword)){
            showToast(getString(R.string.password_inequality));
            return false;

        }
        return true;
    }

    /**
     * 调用接口验证短信验证码
     */
    private void verifySmsCode() {
        smsCode = smsSendView.getVerifyCode();
        phoneNumber = smsSendView.getPhoneNumber();
        // The request's outcome arrives later through the view callbacks, not as a return value.
        presenter.checkPartyStatus(phoneNumber, smsCode);
    }

    /**
     * 重置密码完成
     */
    private void onResetSucceeded() {
        LogUtil.log("resetPasswordSuccess");
        finishAndGoLogin();
    }

    /**
     * Stores the phone number encrypted under "userName" and blanks both stored password keys, so
     * an old saved password is not used after the reset. It then reports findpsw success to
     * TFPartyClient.
     */
    private void finishAndGoLogin() {
        SharedPrefs.putString("userName", CryptoUtils.encrypt(phoneNumber, "tradeDriver"));
        SharedPrefs.putString("userPassword","");
        SharedPrefs.putString("userMd5Password","");
        TFPartyClient.getInstance().notifyActionResult(null, TFPartyClient.ActionType.findpsw,true);
        // Only the TRADEDRIVER and TRADEOWNER products go to the login screen. NEW_TASK together
        // with CLEAR_TOP brings an existing PartyLoginActivity in the task to the front and
        // removes the activities above it. Every other product just closes this screen.
        if(TFPartyClient.Product.TRADEDRIVER == AppConfig.currentProduct || TFPartyClient.Product.TRADEOWNER == AppConfig.currentProduct) {
            Intent intent = new Intent(this, PartyLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        }else{
            finish();
        }
    }


    @Override
    public void showProgress(int requestCode) {
        // Only request code 9 shows the loading dialog; other codes show no progress here.
        if (requestCode == 9) {
            LoadingDialog.show(this,"验证码校验中", null);
        }
    }

    @Override
    public void hideProgress(int requestCode) {
        if (requestCode == 9) {
            LoadingDialog.dismiss();
        }
    }

    @Override
    public void handleSuccess(BaseResponse response) {
        onResetSucceeded();
    }


    @Override
    public void handleFailure(int code, BaseResponse response) {
        showToast(response.getMsg());
    }

    @Override
    public void handleUpdateSuccess(BaseResponse response) {
        // The password reset is sent only from this callback, after the earlier step reports
        // success.
        resetPassword();
    }

    @Override
    public void handleUpdateFailure(int code, BaseResponse response) {
        showToast(response.getMsg());
    }

    @Override
    public void handleCommonSuccess(CommonResponse response) {
        // Marks the code as sent and then resets the send control's state before showing the
        // server message.
        smsSendView.onCodeSent();
        smsSendView.resetSendState();
        showToast(response.getMsg());

    }

    /**
     * Restores the send control, then acts on the error code. W51002 fetches an image captcha for
     * the current phoneNumber, and W50015 opens the retry dialog. For W50015 the message appears
     * twice, as a toast and in the dialog. Any other code shows only the toast.
     */
    @Override
    public void handleDeleteFailure(int code, BaseResponse response) {
        smsSendView.resetSendState();
        showToast(response.getMsg());
        if ("W51002".equals(response.getCode())) {
            LogUtil.log("ForgetPasswordActivity:获取图片验证码");
            // 获取图片验证码
            presenter.loadPartyByKey(phoneNumber);
        } else if ("W50015".equals(response.getCode())) {
            showRetryDialog(response.getMsg());
        }
    }

    @Override
    public void handleUpdateCommon(CommonResponse response) {

        showToast(response.getMsg());
        smsSendView.beginVoiceCall();
    }

    /**
     * Applies the same code handling as handleDeleteFailure, but does not reset the SmsSendView
     * state.
     */
    @Override
    public void handleQueryFailure(int code, BaseResponse response) {
        showToast(response.getMsg());
        if ("W51002".equals(response.getCode())) {
            LogUtil.log("ForgetPasswordActivity:获取图片验证码");
            // 获取图片验证码
            presenter.loadPartyByKey(phoneNumber);
        } else if ("W50015".equals(response.getCode())) {
            showRetryDialog(response.getMsg());
        }
    }

    @Override
    public void handleDeleteCommon(CommonResponse response) {
        // Redraws the captcha only while its dialog is open. captchaImage is set only in
        // showCaptchaDialog, after captchaDialog is assigned, so a non-null captchaImage means
        // isShowing is never called on a null dialog.
        try {
            String data = response.getData();
            if (!isFinishing() && captchaImage != null && captchaDialog.isShowing()) {
                showCaptchaImage(captchaImage, data);
                if (captchaErrorText != null) {
                    // W51003 and W51002 both show the "wrong captcha" text; any other code shows
                    // the plain prompt.
                    if ("W51003".equals(response.getCode()) || "W51002".equals(response.getCode())) {
                        captchaErrorText.setText("图片验证码错误，请重新输入");
                    } else {
                        captchaErrorText.setText("请输入图片验证码");
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.log("Exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void handleSubmitFailure(int code, BaseResponse response) {
        showToast(response.getMsg());
    }

    @Override
    public void handleDeleteSuccess(BaseResponse response) {

        // Closes the captcha dialog and then repeats the request made before the captcha was
        // demanded, chosen by actionType.
        if(captchaDialog.isShowing()){
            captchaDialog.dismiss();

        }
        if (actionType == ACTION_SMS_CODE) {
            sendSmsCode(phoneNumber);
        } else {
            sendVoiceCode(phoneNumber);
        }
    }

    @Override
    public void handleCancelFailure(int code, BaseResponse response) {
        showToast(response.getMsg());
    }

    @Override
    public void handleQueryCommon(CommonResponse response) {
        // Re-enables sending first. An empty data string returns without showing a dialog;
        // otherwise a new captcha dialog opens with the plain prompt.
        this.smsSendView.resetSendState();
        try {
            String data = response.getData();
            if (TextUtils.isEmpty(data))
                return;
            showCaptchaDialog(data, false);
        } catch (Exception e) {
            LogUtil.log("Exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    protected void verifyImageCode(String code) {
        // Does nothing once the activity is finishing or before the presenter exists.
        if (isFinishing() || presenter == null) {
            return;
        }
        presenter.submitPartyInfo(phoneNumber, code);
    }

    protected void refreshCaptcha() {
        // Also requires a phone number, unlike the failure callbacks, which call loadPartyByKey
        // with whatever phoneNumber currently holds.
        if (isFinishing() || presenter == null || TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        presenter.loadPartyByKey(phoneNumber);
    }

    /**
     * Decodes the Base64 text into a Bitmap and displays it. Empty input or a null view returns
     * early. A decoding failure is logged and leaves the current image in place.
     */
    protected void showCaptchaImage(ImageView imageView, String base64Image) {
        try {
            if (TextUtils.isEmpty(base64Image) ||
                    imageView == null) {
                return;
            }
            byte[] decode = ImageUtil.decodeBase64(base64Image);
            Bitmap bitmap = ImageUtil.decodeBitmap(decode);
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            BuglyLog.e("base64Image", "base64String convert bitmap error !");
            e.printStackTrace();
        }
    }

    protected void sendSmsCode(String phoneNumber) {
        // actionType is recorded before the request, so handleDeleteSuccess can repeat the same
        // kind of code once a captcha has been passed.
        actionType = ACTION_SMS_CODE;
        presenter.savePartyName(phoneNumber, imageCode);
    }

    protected void sendVoiceCode(String phoneNumber) {
        actionType = ACTION_VOICE_CODE;
        presenter.queryPartyInfo(phoneNumber, imageCode);
    }

    protected void resetPassword() {
        // Sends the MD5 hash of the new password rather than the plain text, together with the
        // phone number, SMS code and imageCode.
        presenter.submitPartyAuth(phoneNumber, smsCode, Md5Utils.md5(password), imageCode);
    }

    private void showRetryDialog(String message) {
        // Closes any earlier retry dialog so that only one is shown at a time.
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        messageDialog = new AlertDialogBuilder(this);
        messageDialog.build();
        messageDialog.setTitle("请明天再试");
        messageDialog.setTitleColor(R.color.dialog_title_color);
        messageDialog.setMessage(message);
        messageDialog.setPositiveButton("确定", new ForgetPasswordCaptchaListener(this));
        messageDialog.setCancelable(true);
        // The dialog is built either way, but it is shown only if the activity is not finishing.
        if (!isFinishing()) {
            messageDialog.show();
        }
    }


    /**
     * Inflates the captcha layout into a new dialog. The image view and error text are stored in
     * fields so that handleDeleteCommon can update them later. imageCodeError picks the initial
     * text: true gives the "wrong captcha" message and false gives the plain prompt.
     */
    protected void showCaptchaDialog(String base64Image, boolean imageCodeError) {
        try {
            captchaDialog = new PopupDialogBuilder(this);
            captchaDialog.create();

            View contentView = View.inflate(ForgetPasswordActivity.this, R.layout.layout_input_code, null);

            ClearEditorText imageCodeEdit = (ClearEditorText) contentView.findViewById(R.id.dialog_image_code);
            captchaImage = (ImageView) contentView.findViewById(R.id.dialog_image_captcha);
            captchaErrorText = (TextView) contentView.findViewById(R.id.dialog_edit_error);

            captchaImage.setOnClickListener(new ForgetPasswordNextClickListener(this));
            captchaErrorText.setText(imageCodeError ? "图片验证码错误，请重新输入" : "请输入图片验证码");

            showCaptchaImage(captchaImage, base64Image);

            if (!TextUtils.isEmpty(base64Image)) {
                byte[] decode = ImageUtil.decodeBase64(base64Image);
                Bitmap bitmap = ImageUtil.decodeBitmap(decode);
                captchaImage.setImageBitmap(bitmap);

            }
            // 弹出验证码输入框
            captchaDialog.setContentView(contentView);
            captchaDialog.setPositiveButton("确定", new ForgetPasswordCodeClickListener(this, imageCodeEdit));
            captchaDialog.setNegativeButton("取消", new ForgetPasswordVoiceClickListener(this));
            // Not cancelable, so the dialog can only be closed through its two buttons or by code.
            captchaDialog.setCancelable(false);
            if (!isFinishing()) captchaDialog.show();
        } catch (Exception e) {
            LogUtil.log("Exception" + e.getMessage());
            e.printStackTrace();
        }
    }



}
