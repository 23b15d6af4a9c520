/*
 * Runs the registration form: it reads the party type and role from the launching intent, checks
 * the entered company name, phone, SMS code, password and invitation code, and then starts a chain
 * of presenter requests. Each request answers through one of the RegisterView callbacks below. The
 * click handler starts the chain, and onRegisterSuccess, onResetSuccess and onSubmitSuccess each
 * continue it with the next step. When an SMS or voice request fails with W51002, an image captcha
 * dialog is requested and shown. A successful register result stores flags and logs in with the
 * same phone and password. Form values are kept in fields shared by the click handler, the
 * validation and the callbacks, and a few of them survive recreation through the saved-state
 * bundle.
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
import com.tencent.bugly.crashreport.CrashReport;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.CryptoUtils;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.CommonResponse;
import com.bradeno.pratylibrary.http.response.RegisterResponse;
import com.bradeno.pratylibrary.iview.RegisterView;
import com.bradeno.pratylibrary.presenter.AccountPresenter2;
import com.bradeno.pratylibrary.presenter.PartyLoginManager;
import com.bradeno.pratylibrary.utils.ImageUtil;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.utils.PlateValidator;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.pratylibrary.view.PopupDialogBuilder;
import com.bradeno.pratylibrary.view.SmsSendView;
import com.bradeno.view.AlertDialogBuilder;
import com.bradeno.view.LJTitleBar;

import java.util.regex.Pattern;

/**
 * 注册页面
 */
@NBSInstrumented
public class RegisterNewActivity extends BaseActivity implements View.OnClickListener, RegisterView {
    //标题栏
    private LJTitleBar titleBar;
    //企业名称
    private RelativeLayout enterpriseLayout;
    /**
     * Read and trimmed only when partyType is 企业. Its hint switches to a supplier prompt when
     * businessRole is "10".
     */
    private ClearEditorText companyNameInput;
    private TextView enterpriseLabel;
    //验证码
    SmsSendView smsSendView;
    /**
     * Package-private, like the other fields here without a modifier, so other classes in this
     * package can reach it. initListener attaches textWatcher to it.
     */
    ClearEditorText passwordInput;
    private LinearLayout formContainer;
    TextView verificationHintView;
    //邀请码
    private ClearEditorText invitationCodeInput;
    //掉客服电话
    private RelativeLayout customerServiceLayout;
    private TextView customerServicePhoneView;
    private TextView serviceHintView;
    private TextView userProtocolLabel;
    private TextView userProtocolView;


    /**
     * Created in onCreate before any init step. Every network request goes through it, and its
     * answers come back to this activity as RegisterView callbacks.
     */
    private AccountPresenter2 presenter;

    /**
     * Copied from the views by validateInput, and smsCode and mobileNumber again by
     * requestSmsCode, so later callbacks can resend to the same number after the views change.
     */
    private String smsCode;
    String mobileNumber;
    private String invitationCode;
    private String password;

    /**
     * validateInput rejects any value below 2, and submitRegistration passes it unchanged to
     * registerWithRegisterSource. It is package-private, so classes in this package can set it.
     */
    int partyFlag;

    /**
     * Sent with every SMS or voice request by registerByCode and registerWithPhoto. It is kept
     * across recreation under the key "photocapcha".
     */
    String photoCaptcha;
    private String partyType;
    private String companyName;
    private String businessRole;


    /**
     * Replaced on each showCaptchaDialog call. onRegisterCommon only refreshes the image while
     * this dialog is showing, and onSubmitSuccess and onDestroy dismiss it.
     */
    PopupDialogBuilder captchaDialog;
    private ImageView captchaImage;
    private TextView captchaHintView;

    /**
     * Holds at most one tracked dialog: showTryAgainTomorrowDialog dismisses the previous one
     * before building a new one.
     */
    AlertDialogBuilder retryDialog;

    //密码强度监听
    protected TextWatcher textWatcher = new PasswordStrengthWatcher(this);

    private static final int REGISTER_MODE_CODE = 0;
    private static final int REGISTER_MODE_PHOTO = 1;
    /**
     * Stays -1 until the first send. onSubmitSuccess treats every value other than
     * REGISTER_MODE_PHOTO as SMS mode, including -1. For example, a first captcha success with -1
     * goes to registerByCode, which sets the mode to 0.
     */
    private int registerMode = -1;
    Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new);
        // The init steps must run in this order: initData changes views that initView looks up,
        // and initListener attaches to them.
        presenter = new AccountPresenter2(this, this);
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        } else {
            // Keys must match those written in onSaveInstanceState. registerMode is stored under
            // "showDialogBeforeAction", and getInt returns 0 (REGISTER_MODE_CODE) if that key is
            // absent.
            mobileNumber = savedInstanceState.getString("mobile");
            photoCaptcha = savedInstanceState.getString("photocapcha");
            partyType = savedInstanceState.getString("mPartyType");
            businessRole = savedInstanceState.getString("bussinessrole");
            registerMode = savedInstanceState.getInt("showDialogBeforeAction");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mobile", mobileNumber);
        outState.putString("photocapcha", photoCaptcha);
        outState.putString("mPartyType", partyType);
        outState.putString("bussinessrole", businessRole);
        outState.putInt("showDialogBeforeAction", registerMode);

    }

    @Override
    protected void initTitle() {
        titleBar = (LJTitleBar) findViewById(R.id.ljz_header);
        titleBar.setTitle("注册");
    }

    @Override
    protected void initView() {
        userProtocolView = (TextView) findViewById(R.id.tv_user_protocol);
        titleBar = (LJTitleBar) findViewById(R.id.ljz_header);
        /*企业名称*/
        enterpriseLayout = (RelativeLayout) findViewById(R.id.rl_company_name);
        companyNameInput = (ClearEditorText) findViewById(R.id.et_company_name);
        enterpriseLabel = (TextView) findViewById(R.id.tv_company_name_hint);

        /*构建验证码组件*/
        smsSendView = (SmsSendView) findViewById(R.id.sms_send_view);
        /*密码输入*/
        passwordInput = (ClearEditorText) findViewById(R.id.et_password);
        formContainer = (LinearLayout) findViewById(R.id.ll_form_container);
        verificationHintView = (TextView) findViewById(R.id.tv_verification_hint);


        /*邀请码*/
        invitationCodeInput = (ClearEditorText) findViewById(R.id.et_invitation_code);

        //注册提交
        submitButton = (Button) findViewById(R.id.btn_register);

        /*用户协议*/
        userProtocolLabel = (TextView) findViewById(R.id.tv_user_protocol);

        //客服
        customerServiceLayout = (RelativeLayout) findViewById(R.id.rl_customer_service);
        customerServicePhoneView = (TextView) findViewById(R.id.tv_customer_service_phone);
        serviceHintView = (TextView) findViewById(R.id.tv_customer_service_hint);


    }

    @Override
    protected void initData() {
        // Falls back to the built-in agreement title when AppConfig.userAgreementTitle is null or
        // empty.
        userProtocolView.setText(TextUtils.isEmpty(AppConfig.userAgreementTitle) ? "《云途用户协议》" : AppConfig.userAgreementTitle);


        if (getIntent() != null) {
            try {
                // A partytype of "enterprise" shows the company-name fields and sets partyType to
                // 企业, which validateInput checks. Any other value gives 个人, including the empty
                // string sent by RegisterTypeSelectActivity.selectType.
                String typeExtra = getIntent().getStringExtra("partytype");
                businessRole = getIntent().getStringExtra("bussinessrole");
                if ("enterprise".equals(typeExtra)) {
                    showEnterpriseFields();
                    partyType = "企业";
                    // Role "10" only changes the hint text. The role itself is sent at submit and
                    // login time.
                    if ("10".equals(businessRole)) {
                        companyNameInput.setHint("请输入供应商名称");
                    } else {
                        companyNameInput.setHint("请输入企业名称");
                    }


                } else {
                    hideEnterpriseFields();
                    partyType = "个人";
                }
            } catch (Exception e) {
                // If reading the extras throws, the method stops here, and partyType keeps
                // whatever value it had before.
                e.printStackTrace();
            }
        } else {
            hideEnterpriseFields();
            partyType = "个人";
        }
    }

    @Override
    protected void initListener() {
        userProtocolView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The SMS send view reports its send actions through this callback object.
        smsSendView.setSendListener(new RegisterNewSmsCallback(this));
        passwordInput.addTextChangedListener(textWatcher);
        customerServicePhoneView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int viewId = v.getId();
        // When isClickBlocked() is true the click is ignored. The trace exit call must precede every
        // return so enter and exit stay paired.
        boolean is = isClickBlocked();
        if (is) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (viewId == R.id.tv_user_protocol) {
            //进入用户使用协议页面。
            Intent intent = new Intent(this, UserProtocolActivity.class);
            startActivity(intent);
        } else if (viewId == R.id.btn_register) {
            //注册提交点击
            if (validateInput()) {
                // An empty invitation code goes straight to validateRegisterShortMessage. A
                // non-empty one must pass the six-character check before checkInvitationCode is
                // called.
                if (TextUtils.isEmpty(invitationCode)) {
                    requestSmsCode();
                } else {
                    if (isValidInvitationCode(invitationCode)) {
                        presenter.checkInvitationCode(invitationCode);
                    } else {
                        showToast("请输入正确的邀请码");
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                }
            }
        } else if (viewId == R.id.tv_customer_service_phone) {
            //客服电话点击
            AppSessionUtils.dialPhone(this, "4000000000");
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Re-reads the code and phone from the send view. onRegisterSuccess also calls this method,
     * not only the click handler after validateInput.
     */
    private void requestSmsCode() {
        smsCode = smsSendView.getVerifyCode();
        mobileNumber = smsSendView.getPhoneNumber();
        presenter.validateRegisterShortMessage(mobileNumber, smsCode);
    }

    /**
     * 提交注册
     */
    protected void submitRegistration() {
        // A null or empty role falls back to AppConfig.defaultRole. For example, startRegister("",
        // "") leads here with "" and sends the default role. Only the encrypted password is sent
        // here.
        String productType = TextUtils.isEmpty(businessRole) ? AppConfig.defaultRole : businessRole;
        presenter.registerWithRegisterSource(partyType, CryptoUtils.encrypt(password), invitationCode, partyFlag, mobileNumber, companyName, smsCode, productType);
    }

    /**
     * Copies every input into its field first, so the fields are updated even when a check fails.
     * It then stops at the first failing check, shows a toast and returns false. The checks run in
     * this order: company name (enterprise only), phone, SMS code, then the password together with
     * partyFlag ≥ 2. For example, an enterprise name of "  " trims to empty and fails before the
     * phone is checked. The invitation code is not trimmed.
     */
    protected boolean validateInput() {
        boolean flag = false;
        /*获取基本数据*/
        password = passwordInput.getText().toString();
        invitationCode = invitationCodeInput.getText().toString();

        smsCode = smsSendView.getVerifyCode();
        mobileNumber = smsSendView.getPhoneNumber();
        /*验证企业用户名称*/
        if ("企业".equals(partyType)) {
            companyName = companyNameInput.getText().toString().trim();
            if (TextUtils.isEmpty(companyName)) {
                showToast(getString(R.string.hint_company_name_empty));
                return flag;
            }
        }
        /*验证手机号的合法性*/
        if (TextUtils.isEmpty(mobileNumber) || !AppUtil.isMobileNumber(mobileNumber)) {
            showToast(getString(R.string.toast_mobile_invalid));
            return flag;
        }
        /*验证验证码的长度或填写非法字符*/
        if (TextUtils.isEmpty(smsCode) || !PlateValidator.isVerificationCode(smsCode)) {
            showToast(getString(R.string.toast_sms_code_invalid));
            return flag;
        }

        /*验证密码的强度值至少为2*/
        if (!AppUtil.isValidPassword(password) || partyFlag < 2) {
            showToast(getString(R.string.toast_password_invalid));
            return flag;
        }

        flag = true;
        return flag;
    }

    /*当此页面需要显示企业时回调用此方法*/
    protected void showEnterpriseFields() {
        enterpriseLayout.setVisibility(View.VISIBLE);
        enterpriseLabel.setVisibility(View.VISIBLE);
    }

    /*当此页显示为个人时调用此方法*/
    protected void hideEnterpriseFields() {
        enterpriseLayout.setVisibility(View.GONE);
        enterpriseLabel.setVisibility(View.GONE);
    }

    @Override
    public void onRegisterResult(RegisterResponse response) {
        // Every response that reaches this callback is treated as a finished registration: the
        // message is shown and the login starts.
        showToast(response.getMsg());
        finishRegistration();
    }

    @Override
    public void onRegisterError(int errCode, String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void onRegisterSuccess(BaseResponse baseResponse) {
        // Continues with the same SMS validation step that the click handler takes when no
        // invitation code is entered.
        requestSmsCode();
    }

    @Override
    public void onVerifyError(int errCode, String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void onVerifySuccess(BaseResponse baseResponse) {
        // Marks the code as sent and then resets the send state, in that order.
        smsSendView.onCodeSent();
        smsSendView.resetSendState();
    }

    //短信接口
    @Override
    public void onRegisterFailure(int errorCode, BaseResponse response) {
        // Resets the send view first so it is usable again whatever the code. W51002 triggers
        // getRegisterImageCaptcha for the current number, W50015 opens the daily-limit dialog, and
        // any other code only shows a toast.
        smsSendView.resetSendState();
        showToast(response.getMsg());
        if ("W51002".equals(response.getCode())) {
            presenter.getRegisterImageCaptcha(mobileNumber);
        } else if ("W50015".equals(response.getCode())) {//短信次数已到上限
            showTryAgainTomorrowDialog(response.getMsg());
        }

    }

    @Override
    public void onSendSuccess(BaseResponse response) {
        // Starts the send view's voice-call mode and then shows the server message.
        smsSendView.beginVoiceCall();
        showToast(response.getMsg());
    }

    //语音接口
    @Override
    public void onVerifyFailure(int errorCode, BaseResponse response) {
        // Branches on the same codes as onRegisterFailure, but leaves the send view's state
        // untouched.
        showToast(response.getMsg());
        if ("W51002".equals(response.getCode())) {
            presenter.getRegisterImageCaptcha(mobileNumber);
        } else if ("W50015".equals(response.getCode())) {//短信次数已到上限
            showTryAgainTomorrowDialog(response.getMsg());
        }
    }

    @Override
    public void onRegisterCommon(CommonResponse commonResponse) {
        // Only refreshes a captcha dialog that is already open. It loads the new image and shows
        // the error hint for W51003 or W51002, or the plain prompt otherwise. With no dialog
        // showing, it does nothing. Exceptions are caught and logged.
        try {
            String captchaImg = commonResponse.getData();
            if (!isFinishing()) {
                if (captchaImage != null && captchaDialog.isShowing()) {
                    loadBase64Image(captchaImage, captchaImg);
                    if (captchaHintView != null) {
                        if ("W51003".equals(commonResponse.getCode()) || "W51002".equals(commonResponse.getCode())) {
                            captchaHintView.setText("图片验证码错误，请重新输入");
                        } else {
                            captchaHintView.setText("请输入图片验证码");
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.log("Exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onSendFailure(int errorCode, BaseResponse response) {
        showToast(response.getMsg());
    }

    @Override
    public void onVerifyCommon(CommonResponse commonResponse) {
        // Resets the send view. A new captcha dialog with the non-error prompt opens only when the
        // response carries image data.
        smsSendView.resetSendState();
        try {
            String captchaImg = commonResponse.getData();
            if (!TextUtils.isEmpty(captchaImg)) {
                showCaptchaDialog(captchaImg, false);
            }
        } catch (Exception e) {
            LogUtil.log("Exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onSubmitSuccess(BaseResponse response) {
        // Closes the captcha dialog first, then repeats the last send mode. Any mode other than
        // photo falls back to SMS.
        if (null != captchaDialog) {
            captchaDialog.dismiss();
        }
        if (registerMode == REGISTER_MODE_PHOTO) {
            registerWithPhoto(mobileNumber);
        } else {
            registerByCode(mobileNumber);
        }
    }

    @Override
    public void onSubmitFailure(int errorCode, BaseResponse response) {
        showToast(response.getMsg());
    }

    @Override
    public void onResetSuccess(BaseResponse response) {
        // This is the step that sends the registration itself, using the values validateInput
        // stored.
        submitRegistration();
    }

    @Override
    public void onResetFailure(int errorCode, BaseResponse response) {
        showToast(response.getMsg());
    }

    @Override
    public void showProgress(int id) {
        // Only progress id 21 shows or hides the loading dialog; other ids are ignored.
        if (id == 21) {
            LoadingDialog.show(this, "正在注册", null);
        }
    }

    @Override
    public void hideProgress(int id) {
        if (id == 21) {
            LoadingDialog.dismiss();
        }
    }

    /**
     * 校验邀请码是否有效
     */
    protected boolean isValidInvitationCode(String invitationCode) {
        // Exactly six ASCII letters or digits. "ab12CD" passes, while "ab12C" and "ab12CD " fail.
        // A trailing space fails because the input is not trimmed.
        String pattern = "^[0-9a-zA-Z]{6}$";
        return Pattern.compile(pattern).matcher(invitationCode).matches();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1874 is handled. The page finishes, then TFPartyClient is told that
        // registering mobileNumber succeeded.
        if (1874 == requestCode) {
            finish();
            TFPartyClient.getInstance().notifyActionResult(mobileNumber, TFPartyClient.ActionType.register, true);
        }
    }

    protected void showCaptchaDialog(String base64Image, boolean isVerifyError) {
        try {
            // 弹出图片验证码
            captchaDialog = new PopupDialogBuilder(this);
            captchaDialog.create();
            final View verify = View.inflate(this, R.layout.popup_verify_code, null);
            final ClearEditorText captchaCode = (ClearEditorText) verify.findViewById(R.id.et_verify_code);
            captchaImage = (ImageView) verify.findViewById(R.id.iv_verify_code);
            captchaHintView = (TextView) verify.findViewById(R.id.tv_verify_message);
            // Tapping the image goes to RegisterRefreshClickListener. The same holds for the two
            // buttons, whose listeners are built with this activity.
            captchaImage.setOnClickListener(new RegisterRefreshClickListener(this));
            if (isVerifyError) {
                captchaHintView.setText("图片验证码错误，请重新输入");
            } else {
                captchaHintView.setText("请输入图片验证码");
            }

            //加载base64 图像
            loadBase64Image(captchaImage, base64Image);

            //加载验证码
            if (base64Image != null && !TextUtils.isEmpty(base64Image)) {
                //base64 解码为 bitmap
                byte[] bitmapArray = null;
                bitmapArray = ImageUtil.decodeBase64(base64Image);
                Bitmap bm = ImageUtil.bytesToBitmap(bitmapArray);
                captchaImage.setImageBitmap(bm);
            }
            captchaDialog.setContentView(verify);
            // The confirm listener gets the input view itself rather than its text, so it can read
            // what was typed at click time.
            captchaDialog.setPositiveButton("确定", new VerifyCodeClickListener2(this, captchaCode));
            captchaDialog.setNegativeButton("取消", new CaptchaCancelClickListener(this));
            //设置弹出框的点击事件.点外部不能关闭
            captchaDialog.setCancelable(false);
            // The dialog is built even when the page is finishing, but it is shown only while the
            // page is alive.
            if (!isFinishing()) {
                captchaDialog.show();
            }
        } catch (Exception e) {
            LogUtil.log("Exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 重新发送验证码
     */
    protected void resendVerification() {
        // Requests a new image captcha only when the page is alive, the presenter exists and a
        // phone number has been recorded.
        if (!isFinishing() && presenter != null) {
            if (!TextUtils.isEmpty(mobileNumber)) {
                presenter.getRegisterImageCaptcha(mobileNumber);
            }
        }
    }

    /**
     * 加载base64 图像
     */
    protected void loadBase64Image(ImageView captchaImage, String base64Image) {
        try {
            // A null or empty string, or a null view, leaves the image unchanged.
            if (!TextUtils.isEmpty(base64Image)) {
                if (captchaImage != null) {
                    byte[] bitmapArray = null;
                    bitmapArray = ImageUtil.decodeBase64(base64Image);
                    Bitmap bm = ImageUtil.bytesToBitmap(bitmapArray);
                    captchaImage.setImageBitmap(bm);
                }
            }
        } catch (Exception e) {
            // A failed decode is logged to Bugly, and the previous bitmap stays in place.
            BuglyLog.e("base64Image", "base64String convert bitmap error !");
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // Dismissing both dialogs before super.onDestroy ensures that no dialog window outlives
        // the activity.
        if (captchaDialog != null) {
            captchaDialog.dismiss();
        }
        if (retryDialog != null) {
            retryDialog.dismiss();
        }
        super.onDestroy();
    }

    //注册发送验证码
    protected void checkRegisterCode(String captchaCode) {
        if (!isFinishing()) {
            if (presenter != null) {
                // Checks the typed image captcha against the last recorded phone number. Nothing
                // is sent if the page is finishing or the presenter is missing.
                presenter.validateRegisterImageCaptcha(mobileNumber, captchaCode);
            }
        }
    }

    protected void registerByCode(String phoneNumber) {
        // The mode is recorded before the request, so onSubmitSuccess repeats SMS mode after a
        // later captcha check.
        registerMode = REGISTER_MODE_CODE;
        presenter.sendRegisterShortMessage(phoneNumber, photoCaptcha);
    }

    protected void registerWithPhoto(String phoneNumber) {
        // Records voice mode, so onSubmitSuccess repeats a voice request after a later captcha
        // check.
        registerMode = REGISTER_MODE_PHOTO;
        presenter.sendRegisterVoiceMessage(phoneNumber, photoCaptcha);
    }


    protected void finishRegistration() {
        // Marks the account as newly registered and resets the auth guide before logging in.
        PartyPrefs.setNewRegister(true);
        PartyPrefs.setGuideAuthFinished(false);

        switch (AppConfig.currentProduct) {
            case TRADEDRIVER:
                // Bugly 测试标识埋点
                CrashReport.setUserSceneTag(this, 31059);
                break;
            default:
                break;
        }

        // Uses the plain password that validateInput stored, not the encrypted form sent by
        // submitRegistration.
        loginWithAccount(mobileNumber, password);
    }

    protected void loginWithAccount(String accountName, String password) {
        // Applies the same fallback to AppConfig.defaultRole as submitRegistration, so
        // registration and login send the same role.
        String productType = TextUtils.isEmpty(businessRole) ? AppConfig.defaultRole : businessRole;

        // The callback receives the account name and password, so it can act on the result with
        // the same credentials.
        PartyLoginManager.getInstance().registerByCode(this, accountName, password, productType, new RegisterResponseCallback(this, accountName, password));
    }

    private void showTryAgainTomorrowDialog(String msg) {
        if (this.retryDialog != null) {
            this.retryDialog.dismiss();
        }

        this.retryDialog = new AlertDialogBuilder(this);
        this.retryDialog.create();
        this.retryDialog.setTitle("请明天再试");
        this.retryDialog.setTitleColor(R.color.dialog_title_color);
        this.retryDialog.setMessage(msg);
        this.retryDialog.setPositiveButton("确定", new RegisterPrimaryClickListener(this));
        // Unlike the captcha dialog, this one can be closed by the back key or an outside tap.
        this.retryDialog.setCancelable(true);
        if (!isFinishing()) {
            this.retryDialog.show();
        }
    }
}
