/*
 * Runs the SMS-verification login screen. The login button checks that the SMS code field has text
 * and sends the code through PartyLoginManager.modifyPassword, and onSuccessResponse then submits
 * username, password, code, token and the default role through resetPassword. The activity is the
 * callback for both the login flow and the role check, so results arrive through its LoginFlowView
 * and JueseView methods. pendingAction records which request (voice code, SMS code or login)
 * onBindSuccess repeats once an image captcha is passed. Server code W51002 fetches an image
 * captcha, shown in a popup that the check callbacks refresh, and W50015 opens a retry-tomorrow
 * dialog. A successful login saves the account, then either continues to the trade-driver party
 * lookup or reports the result to TFPartyClient and closes the activity stack.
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
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.CryptoUtils;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.CommonResponse;
import com.bradeno.pratylibrary.http.response.JueseListResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.JueseView;
import com.bradeno.pratylibrary.iview.LoginFlowView;
import com.bradeno.pratylibrary.presenter.PartyAvatarPresenter;
import com.bradeno.pratylibrary.presenter.PartyLoginManager;
import com.bradeno.pratylibrary.presenter.PartyManager2;
import com.bradeno.pratylibrary.presenter.RoleManager;
import com.bradeno.pratylibrary.utils.ActivityStack;
import com.bradeno.pratylibrary.utils.ImageUtil;
import com.bradeno.pratylibrary.utils.PartyHelper;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.utils.PlateValidator;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.pratylibrary.view.PopupDialogBuilder;
import com.bradeno.pratylibrary.view.SmsSendView;
import com.bradeno.view.AlertDialogBuilder;
import com.bradeno.view.LJBadgeProgressView;
import com.bradeno.view.LJTitleBar;

/**
 * 用户登录界面,安全验证模式.使用短信验证码验证.
 */
@NBSInstrumented
public class PartyLoginForSecurityActivity extends BaseActivity implements View.OnClickListener, JueseView, LoginFlowView {

    /**
     * Values for pendingAction, naming the request that onBindSuccess repeats once the image
     * captcha is accepted; -1 in pendingAction means none is waiting.
     */
    private static final int ACTION_VOICE_CODE = 0;
    private static final int ACTION_SMS_CODE = 1;
    private static final int ACTION_LOGIN = 2;
    /**
     * Passed unchanged to checkAccount, bindAccount and resetPassword.
     */
    String token;
    AlertDialogBuilder alertDialog;
    /**
     * 验证码弹框
     */
    PopupDialogBuilder popupDialog;
    private static final String TAG = "PartyLoginForSecurityActivity";
    /**
     * Created in initData and used for every server request this screen makes.
     */
    private PartyLoginManager loginService;
    private String username;
    private String mobileNumber;
    private String password;
    private String tradeType;
    /**
     * Set by requestVoiceCode, requestSmsCode and loginWithPassword, and cleared to -1 when a
     * login response arrives.
     */
    private int pendingAction = -1;
    /**
     * Point at views of the most recent captcha popup; null until showImageCodeDialog runs, which
     * onCheckCommon relies on to tell whether a popup exists.
     */
    private ImageView captchaImage;
    private TextView linkView;
    /**
     * Filled by validateSmsCode and read by verifySmsCode, so validation must run first.
     */
    private String smsCode;

    SmsSendView smsSendView;

    Button loginButton;

    LJBadgeProgressView progressView;

    /**
     * Held from onLoginSuccess so showJueseFlag can read the operator id after the role check;
     * null before the first login response.
     */
    private LoginResponse loginResponse;
    /**
     * Created only in debug mode; onLoginSuccess uses it under the same flag, so it is not touched
     * while null.
     */
    RoleManager jueseController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tfparty_activity_auth_security_login);
        initTitle();
        initView();
        initData();
        initListener();
        loginButton.setBackgroundResource(R.drawable.tfparty_button_common);
    }

    @Override
    protected void initTitle() {
        LJTitleBar ljTitleBar = findViewById(R.id.tfparty_titlebar);
        ljTitleBar.setOnBackClickListener(new BackClickListener(this));
        ljTitleBar.setTitleText(getResources().getString(R.string.tfparty_title_enter_sms));
    }

    /**
     * The progress badge is attached to the login button and stays hidden until show is
     * called.
     */
    @Override
    protected void initView() {
        linkView = findViewById(R.id.tfparty_tv_access_main);
        smsSendView = findViewById(R.id.tfparty_sms_send_view);
        loginButton = findViewById(R.id.tfparty_login);
        // The badge draws on the login button with a right margin of 100 and size 18;
        // loginWithPassword shows it and the failure paths hide it.
        progressView = new LJBadgeProgressView(this);
        progressView.setBadgeMargin(0, 0, 100, 0);
        progressView.setBadgeSize(18);
        progressView.setTargetView(loginButton);
        progressView.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        loginService = new PartyLoginManager(this);
        Intent intent = getIntent();
        // Extra keys are lower-case "mobilenumber", "username" and "password"; a missing one
        // leaves the field null, and username goes out with every request.
        mobileNumber = intent.getStringExtra("mobilenumber");
        username = intent.getStringExtra("username");
        password = intent.getStringExtra("password");
        if (AppConfig.debugMode) {
            // In debug mode the intent must carry extras with a JueseListResponse under
            // "JueseResponse", which seeds the role list that onLoginSuccess later dispatches.
            JueseListResponse jueseListResponse = (JueseListResponse) getIntent().getExtras().get("JueseResponse");
            jueseController = new RoleManager(this, this);
            jueseController.setRoleList(jueseListResponse);
        }
        // Turns on the SMS observer for the code input and gives the view the mobile number from
        // the intent.
        smsSendView.setSmsObserverEnabled(true).setPhoneNumber(false, mobileNumber);
    }

    @Override
    protected void initListener() {
        linkView.setOnClickListener(new SecurityCallServiceClickListener(this));
        loginButton.setOnClickListener(this);
        initSmsView();
    }

    public void initSmsView() {
        // Send requests from the view go to SecuritySmsCallback, which is given this activity.
        smsSendView.setSendListener(new SecuritySmsCallback(this));
        // textWatcher is a field initializer, so it already exists here even though it is declared
        // below; ButtonStateTextWatcher receives each edit of the code field.
        smsSendView.getCodeInput().addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new ButtonStateTextWatcher(this);

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket the whole handler, so any early return added here
        // would need the exit call too.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.tfparty_login) {
            // The login page event starts here; the response and failure callbacks end it with
            // endPageEvent.
            startPageEvent("login_page_main");
            // For the trade-driver product, crash reports get scene tag 31059 and the device IMEI
            // before the request is sent.
            switch (AppConfig.currentProduct) {
                case TRADEDRIVER:
                    CrashReport.setUserSceneTag(this, 31059);
                    CrashReport.putUserData(this, "imei", AppUtil.getImei(this));
                    break;
                default:
                    break;
            }
            checkSmsAndSubmit();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Returns true when the code field has text; it also stores the code in smsCode for
     * verifySmsCode, and toasts a hint when the field is empty.
     */
    private boolean validateSmsCode() {
        smsCode = smsSendView.getVerifyCode();
        if (!this.hasText(smsCode)) {
            this.showToast(getString(R.string.tfparty_enter_sms_code_hint));
            return false;
        } else {
            return true;
        }
    }

    boolean hasText(CharSequence charSequence) {
        return PlateValidator.isNotEmpty(charSequence);
    }

    private void checkSmsAndSubmit() {
        if (this.validateSmsCode()) {
            verifySmsCode();
        }
    }

    /**
     * First of two server steps: the code goes out through modifyPassword, and onSuccessResponse
     * continues with loginWithPassword.
     */
    private void verifySmsCode(){
        LogUtil.log(TAG+"校验短信验证码");
        this.loginService.modifyPassword(this, username, smsCode);
    }

    /**
     * 验证码和密码一起提交
     */
    private void loginWithPassword() {
        // Marked before the request so a captcha demanded mid-login can replay it through
        // onBindSuccess.
        this.pendingAction = ACTION_LOGIN;
        progressView.show();
        // Reads the code from the view again rather than from smsCode; the role argument comes
        // from AppConfig.defaultRole.
        this.loginService.resetPassword(this, username, password, smsSendView.getVerifyCode(),token,AppConfig.defaultRole);
    }


    @Override
    public void showJueseError(int errorCode, String errorMsg) {

    }

    @Override
    public void showJueseList(JueseListResponse data) {

    }

    @Override
    public void showJueseFlag(String role, boolean isSuccess) {
        // Stores the role from the role check for this operator, and on success replaces it with
        // tradeType; relies on loginResponse having been set in onLoginSuccess.
        PartyPrefs.setSelectRole(loginResponse.getData().getOperatorid(), role);
        if (isSuccess) {

            PartyPrefs.setSelectRole(loginResponse.getData().getOperatorid(), tradeType);

            this.afterLogin(loginResponse);

            // Only trade type "10" writes an encrypted marker to SharedPrefs under "tradetype";
            // other values leave that key as it is.
            if("10".equals(tradeType)){
                SharedPrefs.put("tradetype", CryptoUtils.encrypt("供应商", "tradeDriver"));
            }


        } else {
            // A refused role stops the flow: the badge is hidden and a dialog names the role
            // through AppConfig.roleNameOf together with the app title.
            progressView.hide();
            String strTemp = AppConfig.roleNameOf(role);
            showMessageDialog(getString(R.string.tfparty_message_rejected, strTemp, AppConfig.appTitle));
        }
    }

    @Override
    public void showJueseCodeError(int errorCode, String message) {
        progressView.hide();
        showToast(message);
    }

    /**
     * 登录或注册成功以后
     */
    public void onLoginSuccess(LoginResponse response) {
        // Kept for showJueseFlag, which runs after the debug role dispatch and has no other access
        // to the response.
        loginResponse = response;
        if (AppConfig.debugMode) {
            jueseController.dispatchRoles(new SecurityAuthCallback(this, response));
        } else {
            this.afterLogin(response);
        }
    }

    public void onLoginFailed(int errorCode, String message) {
        progressView.hide();
        endPageEvent("login_page_main");
        showToast(message);
    }

    @Override
    public void showProgress(int actionType) {
    }

    @Override
    public void hideProgress(int actionType) {
    }

    /**
     * 登录完成以后继续处理的流程
     */
    public void afterLogin(LoginResponse response) {
        // Saves the session with the entered username and password, an empty string and false,
        // before any product-specific step.
        PartyLoginManager.getInstance().saveLoginInfo(this, response, username, password, "",false);
        // Trade-driver logins are not finished yet and continue to a party lookup by the
        // certificate description, while other products report success and close at once.
        if (TFPartyClient.Product.TRADEDRIVER == AppConfig.currentProduct) {
            showTradeDriverPage(response);
        } else {
            finishWithResult(response);
        }
    }

    public void showTradeDriverPage(final LoginResponse response) {
        PartyManager2.getInstance().loadPartyByCode(this, PartyHelper.getCertificateDescription(), new SecurityVehicleAuthCallback(this, response));
    }

    public void checkIdentity(final LoginResponse response) {
        new PartyAvatarPresenter(this).loadPartyAuth(this, new SecurityCarInfoCallback(this, response));
    }

    public void finishWithResult(final LoginResponse response) {
        // Reports success with the server message, then finishes every activity held by
        // ActivityStack and this one.
        progressView.hide();
        TFPartyClient.getInstance().notifyActionResult(response.getMsg(), TFPartyClient.ActionType.login, true);
        ActivityStack.getInstance().finishAll();
        finish();
    }

    public void showMessageDialog(String message) {
        // Not cancelable, so only the OK button, handled by SecurityDismissClickListener, closes
        // it.
        new AlertDialogBuilder(this).build().setMessage(message).setCancelable(false).setPositiveButton(getString(R.string.tfparty_ok), new SecurityDismissClickListener(this)).show();
    }

    @Override
    public void onBackPressed() {
        // Trade-driver builds report a failed login and close straight away; others first ask
        // whether to quit.
        if (TFPartyClient.Product.TRADEDRIVER == AppConfig.currentProduct) {
            TFPartyClient.getInstance().notifyActionResult(null, TFPartyClient.ActionType.login, false);
            this.finish();
        } else {
            new AlertDialogBuilder(this).build().setTitle("是否要退出程序").setPositiveButton("确定", new SecurityLoginThenDismissClickListener(this)).setNegativeButton("取消", null).show();
        }
    }

    @Override
    public void onLoginResponse(LoginResponse response) {
        // A login response ends any pending action, so a later onBindSuccess repeats nothing.
        pendingAction = -1;
        endPageEvent("login_page_main");
        this.onLoginSuccess(response);
    }

    @Override
    public void onCheckError(int type, String message) {
        progressView.hide();
        endPageEvent("login_page_main");
        this.onLoginFailed(type, message);
    }

    @Override
    public void onSuccessResponse(BaseResponse response) {
        this.loginWithPassword();
    }

    @Override
    public void onFailureResponse(int type, BaseResponse response) {
        progressView.hide();
        endPageEvent("login_page_main");
        showToast(response.getMsg());
    }

    @Override
    public void onCommonResponse(CommonResponse response) {
        // The countdown starts before the send state is reset.
        smsSendView.startSendCountdown();
        smsSendView.resetSendState();
    }

    @Override
    public void onBindFailure(int type, BaseResponse response) {
        smsSendView.resetSendState();
        showToast(response.getMsg());
        // W51002 fetches an image captcha through queryPartyInfo, W50015 shows the retry-tomorrow
        // dialog, and any other code only toasts; onCheckFailure follows the same rule.
        if ("W51002".equals(response.getCode())) {
            LogUtil.log(TAG+"获取图片验证码");
            loginService.queryPartyInfo(this,username);
        } else if("W50015".equals(response.getCode())){
            showRetryTomorrowDialog(response.getMsg());
        }
    }

    @Override
    public void onBindCommon(CommonResponse response) {
        // Switches the send view to its voice-call state and shows the server message.
        smsSendView.beginVoiceCall();
        showToast(response.getMsg());
    }

    @Override
    public void onCheckFailure(int type, BaseResponse response) {
        showToast(response.getMsg());
        if ("W51002".equals(response.getCode())) {
            LogUtil.log(TAG+"获取图片验证码");
            loginService.queryPartyInfo(this,username);
        }else if("W50015".equals(response.getCode())){
            showRetryTomorrowDialog(response.getMsg());
        }
    }

    private TextView captchaTipView;

    @Override
    public void onCheckCommon(CommonResponse response) {
        // Refreshes the image in an open captcha popup; any exception from decoding or the views
        // is logged and not rethrown.
        try {
            String imageCode=response.getData();
            // captchaImage is set only after popupDialog is created, so a non-null captchaImage
            // also means popupDialog is non-null.
            if (!isFinishing() && captchaImage != null) {
                if (popupDialog.isShowing()){
                    loadBase64Image(captchaImage,imageCode);
                    if (captchaTipView != null) {
                        // These three codes mark the previous entry as wrong; any other code shows
                        // the plain prompt.
                        if("W51003".equals(response.getCode()) || "W51002".equals(response.getCode()) || "W54012".equals(response.getCode()))
                        {
                            captchaTipView.setText("图片验证码错误，请重新输入");
                        }else{
                            captchaTipView.setText("请输入图片验证码");
                        }
                    }
                }

            }
        } catch (Exception e) {
            LogUtil.log("Exception"+e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onRefreshFailure(int type, BaseResponse response) {
        showToast(response.getMsg());
    }

    @Override
    public void onBindSuccess(BaseResponse response) {
        // Closes the captcha popup, then repeats whichever request pendingAction holds; with -1
        // nothing is sent.
        if (popupDialog.isShowing()) {
            popupDialog.dismiss();
        }
        if (pendingAction == ACTION_SMS_CODE) {
            requestSmsCode(username);
        } else if (pendingAction == ACTION_VOICE_CODE) {
            requestVoiceCode(username);
        } else if (pendingAction == ACTION_LOGIN) {
            loginWithPassword();
        }
    }

    @Override
    public void onExitFailure(int type, BaseResponse response) {
        showToast(response.getMsg());
        // A failed image-code step fetches a fresh captcha through requestImageCode.
        requestImageCode();
    }

    @Override
    public void onRefreshCommon(CommonResponse response) {
        // Receives a captcha image as base64 text and opens a new popup for it; an empty payload
        // only resets the send state and ends the page event.
        smsSendView.resetSendState();
        endPageEvent("login_page_main");
        LogUtil.log(TAG+"返回图片验证码");
        try {
            String imageCode = response.getData();
            if (!TextUtils.isEmpty(imageCode)) {
                showImageCodeDialog(imageCode,false);
            }
        } catch (Exception e) {
            LogUtil.log("Exception"+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 发送语音验证码
     */
    protected void requestVoiceCode(String mobile) {
        // Records the action first so onBindSuccess can repeat it, then sends username and token
        // through bindAccount.
        this.pendingAction = ACTION_VOICE_CODE;
        this.loginService.bindAccount(this, username, token);
    }

    /**
     * 发送短信验证码
     */
    protected void requestSmsCode(String mobile) {
        // Records the action first so onBindSuccess can repeat it, then sends username and token
        // through checkAccount.
        this.pendingAction = ACTION_SMS_CODE;
        this.loginService.checkAccount(this, username, token);
    }

    protected void requestImageCode() {
        // Skipped while finishing, before initData has made loginService, or when no username came
        // in the intent.
        if (!isFinishing() && loginService != null && !TextUtils.isEmpty(username)) {
            loginService.queryPartyInfo(this,username);
        }
    }

    /**
     * 校验图片验证码
     */
    protected void verifyImageCode(String imageCode) {
        if (!isFinishing() && loginService != null) {
            // Sends the typed captcha text for username through updateMobile.
            loginService.updateMobile(this,username,imageCode);
        }
    }

    private void showRetryTomorrowDialog(String message){
        // Any earlier retry dialog is dismissed first, so alertDialog holds at most one.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = new AlertDialogBuilder(this);
        alertDialog.build();
        alertDialog.setTitle("请明天再试");
        alertDialog.setTitleColor(R.color.tfparty_red);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("确定", new FieldActionClickListener(this));
        alertDialog.setCancelable(true);
        if (!isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * 显示图片验证码弹框
     */
    protected void showImageCodeDialog(String base64String,boolean isCaptchaError) {
        try{
            // Each call builds a fresh popup and rebinds popupDialog, captchaImage and
            // captchaTipView to it, so later refreshes in onCheckCommon reach the newest popup.
            popupDialog = new PopupDialogBuilder(this);
            popupDialog.create();
            View view = View.inflate(this, R.layout.tfparty_dialog_image_captcha, null);
            ClearEditorText captchaView = (ClearEditorText) view.findViewById(R.id.tfparty_image_captcha);
            captchaImage = (ImageView) view.findViewById(R.id.tfparty_image_captcha_img);
            captchaTipView = (TextView) view.findViewById(R.id.captchaTipView);
            captchaImage.setOnClickListener(new SecurityToggleClickListener(this));
            // isCaptchaError picks the error prompt; onRefreshCommon passes false.
            captchaTipView.setText(isCaptchaError?"图片验证码错误，请重新输入":"请输入图片验证码");
            loadBase64Image(captchaImage, base64String);
            if (!TextUtils.isEmpty(base64String)) {
                byte[] imgBytes = ImageUtil.base64ToBytes(base64String);
                Bitmap imageBitmap = ImageUtil.bytesToBitmap(imgBytes);
                captchaImage.setImageBitmap(imageBitmap);
            }
            popupDialog.setContentView(view);
            // Confirm hands the input field to SecurityVerifyClickListener and cancel goes to
            // SecurityResetClickListener; with the dialog not cancelable, these buttons are the
            // only ways to close it.
            popupDialog.setPositiveButton("确定", new SecurityVerifyClickListener(this,captchaView));
            popupDialog.setNegativeButton("取消", new SecurityResetClickListener(this));
            popupDialog.setCancelable(false);
            if (!isFinishing()) {
                popupDialog.show();
            }
        }catch (Exception e){
            LogUtil.log("Exception"+e.getMessage());
            e.printStackTrace();
        }

    }


    /**
     * 解码图片base64 并转化位bitmap显示
     */
    protected void loadBase64Image(ImageView base64Image, String base64String) {
        // Empty text or a null view does nothing; a decode failure is logged to Bugly and leaves
        // the previous image in place.
        try {
            if (!TextUtils.isEmpty(base64String) && base64Image != null) {
                byte[] imgBytes = ImageUtil.base64ToBytes(base64String);
                Bitmap imageBitmap = ImageUtil.bytesToBitmap(imgBytes);
                base64Image.setImageBitmap(imageBitmap);
            }
        } catch (Exception e) {
            BuglyLog.e("base64Image", "base64String convert bitmap error !");
            e.printStackTrace();
        }
    }



}
