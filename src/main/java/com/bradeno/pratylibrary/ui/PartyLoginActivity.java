/*
 * Drives a login screen with two modes, account plus password or phone plus SMS code, switched by
 * setPasswordLogin. Tab, button and dialog clicks go to listener objects that are handed this
 * activity. Requests go through a PartyLoginManager, which is given this activity as the receiver
 * for the JueseView and LoginFlowView callbacks below. A successful login passes through
 * processLoginSuccess, which saves the session and then either runs a TRADEDRIVER step or finishes
 * every stacked activity. The fields imageCode, phoneNumber, isPasswordLogin and codeType are
 * shared state, so a request can be repeated after an image captcha is accepted.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.bugly.crashreport.BuglyLog;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.CryptoUtils;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.AppResources;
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

public class PartyLoginActivity extends BaseActivity implements JueseView, LoginFlowView {
    /**
     * Values stored in codeType, so onBindSuccess can repeat the right request: 0 for a text code
     * and 1 for a voice code.
     */
    private static final int CODE_TYPE_SMS = 0;
    private static final int CODE_TYPE_VOICE = 1;
    private static final String TAG = "PartyLoginActivity";
    AlertDialogBuilder retryDialog;
    PopupDialogBuilder captchaDialog;
    private ImageView captchaImage;
    private TextView captchaTip;
    private TextView passwordLoginTab;
    private TextView smsLoginTab;
    private LinearLayout passwordLayout;
    private LinearLayout smsLayout;
    private ClearEditorText usernameInput;
    private ClearEditorText passwordInput;
    SmsSendView smsSendView;
    private TextView proceedText;
    private TextView forgotPasswordText;
    private TextView callServiceText;
    private Button loginButton;
    private int selectedTabBackground;
    private int normalTabBackground;
    private int selectedTabTextColor;
    private int normalTabTextColor;
    /**
     * Holds the last successful response so that showJueseFlag, which runs after the role query,
     * can still complete the login with it.
     */
    private LoginResponse loginResponse;
    private String userName;
    private String password;
    RoleManager roleManager;
    private PartyLoginManager loginManager;
    LJBadgeProgressView progressView;
    String phoneNumber;
    private String lastPhoneNumber;
    /**
     * Starts true, so the screen opens on the password panel.
     */
    boolean isPasswordLogin = true;
    /**
     * Starts empty and is sent with the password login, the SMS login submit and both code-send
     * requests.
     */
    String imageCode = "";
    private String smsCode = "";
    // Which kind of code (sms or voice) was requested before the image captcha was shown
    private int codeType = -1;

    @Override
    protected void onCreate(Bundle bundle) {
        // The saved "token" is cleared before any view is set up, so a stale session is not reused
        // while this screen is open.
        super.onCreate(bundle);
        setContentView(AppResources.LayoutRes.H);
        SharedPrefs.putString("token", null);
        this.loginManager = new PartyLoginManager(this);
        initTitle();
        // Order matters: initData writes into the inputs that initView looks up, and initListener
        // binds clicks to those same views.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        LJTitleBar lJTitleBar = (LJTitleBar) findViewById(AppResources.IdRes.gK);
        // Only TRADEDRIVER shows a back icon; other products hide it.
        if (TFPartyClient.Product.TRADEDRIVER == AppConfig.currentProduct) {
            lJTitleBar.getBackImage().setImageResource(AppResources.DrawableRes.by);
            lJTitleBar.setBackClickListener(new LoginBackClickListener(this));
            return;
        }
        lJTitleBar.getBackImage().setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        this.passwordLoginTab = (TextView) findViewById(AppResources.IdRes.fE);
        this.callServiceText = (TextView) findViewById(AppResources.IdRes.he);
        this.smsLoginTab = (TextView) findViewById(AppResources.IdRes.hu);
        this.passwordLayout = (LinearLayout) findViewById(AppResources.IdRes.fD);
        this.smsLayout = (LinearLayout) findViewById(AppResources.IdRes.ht);
        this.usernameInput = (ClearEditorText) findViewById(AppResources.IdRes.bb);
        this.passwordInput = (ClearEditorText) findViewById(AppResources.IdRes.ba);
        this.smsSendView = (SmsSendView) findViewById(AppResources.IdRes.ht);
        this.proceedText = (TextView) findViewById(AppResources.IdRes.hd);
        this.forgotPasswordText = (TextView) findViewById(AppResources.IdRes.gG);
        this.loginButton = (Button) findViewById(AppResources.IdRes.fk);
        this.usernameInput.setHint(AppConfig.loginHint);
        // The progress badge sits on the login button, with a right margin of 100 and size 18.
        this.progressView = new LJBadgeProgressView(this);
        this.progressView.setMargins(0, 0, 100, 0);
        this.progressView.setSize(18);
        this.progressView.attachTo(this.loginButton);
        // The badge is hidden until a request starts.
        this.progressView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListener() {
        this.smsSendView.setSendListener(new SmsCodeCallback(this));
        this.passwordLoginTab.setOnClickListener(new ShowPanelClickListener(this));
        this.smsLoginTab.setOnClickListener(new HidePanelClickListener(this));
        this.loginButton.setOnClickListener(new LoginActionClickListener(this));
        this.proceedText.setOnClickListener(new ProceedClickListener(this));
        this.callServiceText.setOnClickListener(new CallServiceClickListener(this));
        this.forgotPasswordText.setOnClickListener(new ForgotPasswordClickListener(this));
    }

    @Override
    protected void initData() {
        // roleManager exists only in debug mode and stays null otherwise, which is why
        // gotoSecurityLogin checks it for null.
        if (AppConfig.debugMode) {
            this.roleManager = new RoleManager(this, this);
        }
        // The tab colours and backgrounds must be set before the setPasswordLogin call below,
        // which applies them.
        this.selectedTabTextColor = getResources().getColor(AppResources.ColorRes.G);
        this.normalTabTextColor = getResources().getColor(AppResources.ColorRes.W);
        this.selectedTabBackground = AppResources.DrawableRes.ay;
        this.normalTabBackground = AppResources.DrawableRes.aJ;
        this.userName = PartyPrefs.getUserName();
        this.password = PartyPrefs.getUserPassword();
        String partyId = PartyPrefs.getPartyId();
        String str = "";
        // A saved phone is looked up only when a party id is stored; otherwise str stays empty and
        // the phone input is left alone.
        if (!TextUtils.isEmpty(partyId)) {
            str = PartyPrefs.getPhone(partyId);
        }
        if (!TextUtils.isEmpty(this.userName)) {
            this.usernameInput.setText(this.userName);
            // A saved password is filled in only when a saved user name was filled in too.
            if (!TextUtils.isEmpty(this.password)) {
                this.passwordInput.setText(this.password);
            }
        }
        setPasswordLogin(this.isPasswordLogin);
        if (!TextUtils.isEmpty(str)) {
            this.smsSendView.getPhoneInput().setText(str);
        }
    }

    /**
     * Asks the client for party info and hands the result to a LoginResultCallback that holds this
     * activity.
     */
    final void loadParty() {
        TFPartyClient.getInstance().loadPartyInfo(this, new LoginResultCallback(this));
    }

    void setPasswordLogin(boolean passwordLogin) {
        this.isPasswordLogin = passwordLogin;
        // Exactly one of the two panels is visible at a time.
        this.smsLayout.setVisibility(passwordLogin ? View.GONE : View.VISIBLE);
        this.forgotPasswordText.setVisibility(passwordLogin ? View.VISIBLE : View.GONE);
        this.passwordLayout.setVisibility(passwordLogin ? View.VISIBLE : View.GONE);
        this.smsLoginTab.setBackgroundResource(!passwordLogin ? this.selectedTabBackground : this.normalTabBackground);
        this.smsLoginTab.setTextColor(!passwordLogin ? this.selectedTabTextColor : this.normalTabTextColor);
        this.passwordLoginTab.setBackgroundResource(passwordLogin ? this.selectedTabBackground : this.normalTabBackground);
        this.passwordLoginTab.setTextColor(passwordLogin ? this.selectedTabTextColor : this.normalTabTextColor);
    }

    private boolean validateAccount() {
        // Both fields are updated even when validation fails. For example, a password of "  pw "
        // becomes "pw", while one made only of spaces becomes empty and shows the second tip.
        this.userName = AppUtil.removeSpaces(this.usernameInput.getText().toString());
        String trim = this.passwordInput.getText().toString().trim();
        this.password = trim;
        if (TextUtils.isEmpty(this.userName)) {
            showToast(getString(AppResources.StringRes.a));
            return false;
        } else if (!TextUtils.isEmpty(trim)) {
            return true;
        } else {
            showToast(getString(AppResources.StringRes.ba));
            return false;
        }
    }

    /**
     * Opens the registration of a new member (personal or enterprise).
     */
    final void startPartyAuth() {
        startActivity(new Intent().setClassName(this, "com.bradeno.pratylibrary.ui.RegisterTypeSelectActivity"));
    }

    final void loginWithPassword() {
        if (validateAccount()) {
            login();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Flushes pending SharedPrefs writes each time the screen comes back, including the token
        // cleared in onCreate.
        SharedPrefs.commit();
    }

    private void login() {
        // Shows the badge, then sends the cached userName and password with the current imageCode
        // and the configured type name, passing this activity as the receiver.
        this.progressView.show();
        this.loginManager.resetPassword(this, this.userName, this.password, null, this.imageCode, AppConfig.defaultTypeName);
    }

    final void loginWithSms() {
        // Passing true makes a failed check show a tip and move focus to the bad field; the badge
        // is shown only when both inputs pass.
        if (validateSmsInput(true)) {
            this.progressView.show();
            checkSmsCode();
        }
    }

    private void checkSmsCode() {
        LogUtil.log("PartyLoginActivity校验短信验证码");
        // Uses the phoneNumber and smsCode fields that validateSmsInput just cached.
        this.loginManager.changeMobile(this, this.phoneNumber, this.smsCode);
    }

    private void submitSmsLogin() {
        // Reads the phone and code from smsSendView again rather than from the cached fields, and
        // adds the current imageCode.
        this.loginManager.verifyIdentity(this, this.smsSendView.getPhoneNumber(), this.smsSendView.getVerifyCode(), this.imageCode);
    }

    /**
     * The phone must be non-empty and pass isMobileNumber before the code is checked; the code
     * must be non-empty and pass isVerificationCode. With showTip false, every failure returns
     * false without any message.
     */
    private boolean validateSmsInput(boolean showTip) {
        String verifyCode = this.smsSendView.getVerifyCode();
        this.smsCode = verifyCode;
        this.phoneNumber = this.smsSendView.getPhoneNumber();
        if (!TextUtils.isEmpty(this.phoneNumber) && AppUtil.isMobileNumber(this.phoneNumber)) {
            if (!TextUtils.isEmpty(verifyCode) && PlateValidator.isVerificationCode(verifyCode)) {
                return true;
            }
            if (showTip) {
                showToast(getString(AppResources.StringRes.bd));
                this.smsSendView.getCodeInput().requestFocus();
                return false;
            }
        } else if (showTip) {
            showToast(getString(AppResources.StringRes.bc));
            this.smsSendView.getPhoneInput().requestFocus();
            return false;
        }
        return false;
    }

    @Override
    public void showJueseError(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void showJueseList(JueseListResponse jueseListResponse) {
    }

    @Override
    public void showJueseFlag(String roleCode, boolean hasRole) {
        // When hasRole is true, the login is completed with the response saved by onLoginSuccess
        // and the chosen role is stored for its operator id.
        this.progressView.hide();
        if (hasRole) {
            processLoginSuccess(this.loginResponse, Boolean.valueOf(this.isPasswordLogin));
            PartyPrefs.setSelectRole(this.loginResponse.getData().getOperatorid(), roleCode);
            // Role code "10" also stores an encrypted "tradetype" value.
            if ("10".equals(roleCode)) {
                SharedPrefs.putString("tradetype", CryptoUtils.encrypt("供应商", "tradeDriver"));
            }
            return;
        }
        // Without the role, the user sees a non-cancelable dialog that names the role and the app
        // title, and the login is not completed.
        showConfirmDialog(getString(AppResources.StringRes.aJ, new Object[]{AppConfig.roleNameOf(roleCode), AppConfig.appTitle}));
    }

    @Override
    public void showJueseCodeError(int code, String msg) {
        this.progressView.hide();
        showToast(msg);
    }

    @Override
    public void showProgress(int code) {
    }

    @Override
    public void hideProgress(int code) {
    }

    public void onLoginSuccess(LoginResponse loginResponse) {
        // Saved first, because the debug-mode role query completes later through showJueseFlag,
        // which reads this field.
        this.loginResponse = loginResponse;
        endPageEvent("login_page_main");
        if (AppConfig.debugMode) {
            this.roleManager.queryRolesByPartyId(loginResponse.getData().getPartyid(), loginResponse.getData().getApp_stoken(), new LoginCallback(this, loginResponse));
            return;
        }
        processLoginSuccess(loginResponse, Boolean.valueOf(this.isPasswordLogin));
    }

    public void onLoginFailed(int code, String msg) {
        endPageEvent("login_page_main");
        // Any code other than the two protected codes just shows the message. Those two codes go
        // to the security login screen, and in debug mode the product roles are queried first.
        if (PartyLoginManager.PROTECTED_REGISTER_CODE != code && PartyLoginManager.PROTECTED_VIEW_CODE != code) {
            showToast(msg);
        } else if (AppConfig.debugMode) {
            this.roleManager.queryProductRolesByContext(this, this.userName, new LoginSuccessCallback(this, msg));
        } else {
            gotoSecurityLogin(msg);
        }
    }

    /**
     * The parameter receives the server message from onLoginFailed and is passed on as
     * "mobilenumber", together with the typed credentials and, if loaded, the role list. This
     * screen then finishes.
     */
    final void gotoSecurityLogin(String mobile) {
        Intent intent = new Intent(this, PartyLoginForSecurityActivity.class);
        intent.putExtra("mobilenumber", mobile);
        intent.putExtra("username", this.userName);
        intent.putExtra("password", this.password);
        RoleManager roleManager = this.roleManager;
        if (!(roleManager == null || roleManager.getRoleList() == null)) {
            intent.putExtra("JueseResponse", this.roleManager.getRoleList());
        }
        startActivity(intent);
        finish();
    }

    public void processLoginSuccess(LoginResponse loginResponse, Boolean isSave) {
        // isSave carries isPasswordLogin. A password login stores the user name and password; an
        // SMS login stores nulls and instead keeps the encrypted phone from smsSendView under
        // "mobileNumber".
        if (isSave.booleanValue()) {
            PartyLoginManager.getInstance().saveLoginInfo(this, loginResponse, this.userName, this.password, "", false);
        } else {
            PartyLoginManager.getInstance().saveLoginInfo(this, loginResponse, null, null, "", false);
            SharedPrefs.putString("mobileNumber", CryptoUtils.encrypt(this.smsSendView.getPhoneNumber(), "tradeDriver"));
        }
        // TRADEDRIVER takes an extra asynchronous step through onTradeDriverLogin; every other
        // product finishes right away.
        if (TFPartyClient.Product.TRADEDRIVER == AppConfig.currentProduct) {
            onTradeDriverLogin(loginResponse);
        } else {
            finishLogin(loginResponse);
        }
    }

    public void onTradeDriverLogin(LoginResponse loginResponse) {
        // Loads party data by the certificate description; the VehicleAuthCallback carries the
        // response so the flow can continue.
        PartyManager2.getInstance().loadPartyByCode(this, PartyHelper.getCertificateDescription(), new VehicleAuthCallback(this, loginResponse));
    }

    public void initSecondStep(LoginResponse loginResponse) {
        // Builds a new PartyAvatarPresenter and loads party authentication; the
        // CarInfoSaveCallback keeps the login response.
        new PartyAvatarPresenter(this).loadPartyAuth(this, new CarInfoSaveCallback(this, loginResponse));
    }

    public void finishLogin(LoginResponse loginResponse) {
        // Reports a successful login with the server message, then closes every activity in
        // ActivityStack and this one.
        this.progressView.hide();
        TFPartyClient.getInstance().notifyActionResult(loginResponse.getMsg(), TFPartyClient.ActionType.login, true);
        ActivityStack.getInstance().finishAll();
        finish();
    }

    public void showConfirmDialog(String tip) {
        new AlertDialogBuilder(this).builder().setCancelable(false).setMessage(tip).setPositiveButton(getString(AppResources.StringRes.b), new DismissLoginClickListener(this)).show();
    }

    @Override
    public void onBackPressed() {
        // TRADEDRIVER treats back as a cancelled login: it reports failure and closes. Other
        // products first ask the user to confirm leaving.
        if (TFPartyClient.Product.TRADEDRIVER == AppConfig.currentProduct) {
            TFPartyClient.getInstance().notifyActionResult(null, TFPartyClient.ActionType.login, false);
            finish();
            return;
        }
        new AlertDialogBuilder(this).builder().setTitle("是否要退出程序").setPositiveButton("确定", new LoginThenDismissClickListener(this)).setNegativeButton("取消", (View.OnClickListener) null).show();
    }

    @Override
    public void onLoginResponse(LoginResponse loginResponse) {
        // Every login response goes through onLoginSuccess, so both modes share the debug role
        // check and saving.
        onLoginSuccess(loginResponse);
    }

    @Override
    public void onCheckError(int code, String error) {
        // The badge is hidden before handing off, because onLoginFailed does not hide it.
        this.progressView.hide();
        onLoginFailed(code, error);
    }

    @Override
    public void onSuccessResponse(BaseResponse data) {
        // A success here is followed by the SMS login submit.
        submitSmsLogin();
    }

    @Override
    public void onFailureResponse(int code, BaseResponse errorData) {
        this.progressView.hide();
        showToast(errorData.getMsg());
    }

    @Override
    public void onCommonResponse(CommonResponse commonData) {
        // The send control is reset before onCodeSent is called on it.
        this.smsSendView.resetSendState();
        this.smsSendView.onCodeSent();
    }

    @Override
    public void onBindFailure(int code, BaseResponse errorData) {
        this.smsSendView.resetSendState();
        showToast(errorData.getMsg());
        // W51002 makes a further request with the cached phone, and W50015 opens the retry dialog.
        // The message is shown in every case.
        if ("W51002".equals(errorData.getCode())) {
            LogUtil.log("PartyLoginActivity获取图片验证码");
            this.loginManager.logoutParty(this, this.phoneNumber);
        } else if ("W50015".equals(errorData.getCode())) {
            showRetryDialog(errorData.getMsg());
        }
    }

    @Override
    public void onBindCommon(CommonResponse commonData) {
        // Starts the voice-call state on the send control and shows the server message.
        this.smsSendView.beginVoiceCall();
        showToast(commonData.getMsg());
    }

    @Override
    public void onCheckFailure(int code, BaseResponse error) {
        showToast(error.getMsg());
        // The same W51002 and W50015 handling as onBindFailure, but the send control is not reset
        // here.
        if ("W51002".equals(error.getCode())) {
            LogUtil.log("PartyLoginActivity获取图片验证码");
            this.loginManager.logoutParty(this, this.phoneNumber);
        } else if ("W50015".equals(error.getCode())) {
            showRetryDialog(error.getMsg());
        }
    }

    @Override
    public void onCheckCommon(CommonResponse imageData) {
        try {
            String data = imageData.getData();
            // captchaImage is only set inside showCaptchaDialog after captchaDialog is created, so
            // this check order keeps captchaDialog non-null when isShowing is called. Updates are
            // skipped once the dialog is closed.
            if (!isFinishing() && this.captchaImage != null && this.captchaDialog.isShowing()) {
                loadBase64Image(this.captchaImage, data);
                if (this.captchaTip != null) {
                    // W51003, W51002 and W54012 show the error tip; any other code shows the
                    // normal entry prompt.
                    if ("W51003".equals(imageData.getCode()) || "W51002".equals(imageData.getCode())) {
                        this.captchaTip.setText("图片验证码错误，请重新输入");
                    } else if ("W54012".equals(imageData.getCode())) {
                        this.captchaTip.setText("图片验证码错误，请重新输入");
                    } else {
                        this.captchaTip.setText("请输入图片验证码");
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.log("Exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onRefreshFailure(int code, BaseResponse error) {
        showToast(error.getMsg());
    }

    @Override
    public void onBindSuccess(BaseResponse response) {
        // The captcha was accepted, so the interrupted request is repeated. Password mode logs in
        // again. Otherwise codeType picks the voice or text code, and the initial value of -1
        // matches neither branch, so nothing is sent.
        if (this.captchaDialog.isShowing()) {
            this.captchaDialog.dismiss();
        }
        if (this.isPasswordLogin) {
            loginWithPassword();
        } else if (this.codeType == CODE_TYPE_VOICE) {
            sendVoiceCode(this.phoneNumber);
        } else if (this.codeType == CODE_TYPE_SMS) {
            sendPhoneCode(this.phoneNumber);
        }
    }

    @Override
    public void onExitFailure(int code, BaseResponse error) {
        showToast(error.getMsg());
    }

    @Override
    public void onRefreshCommon(CommonResponse imageData) {
        // An empty image string resets the send control but opens no dialog.
        this.smsSendView.resetSendState();
        endPageEvent("login_page_main");
        LogUtil.log("PartyLoginActivity返回图片验证码");
        try {
            String data = imageData.getData();
            if (!TextUtils.isEmpty(data)) {
                showCaptchaDialog(data, false);
            }
        } catch (Exception e) {
            LogUtil.log("Exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    protected void sendPhoneCode(String phone) {
        // codeType is set before the request, so onBindSuccess can repeat a text code after a
        // captcha.
        this.codeType = CODE_TYPE_SMS;
        this.loginManager.submitRealname(this, phone, this.imageCode);
    }

    protected void sendVoiceCode(String phone) {
        this.codeType = CODE_TYPE_VOICE;
        this.loginManager.queryAuthStatus(this, phone, this.imageCode);
    }

    protected void resendCode() {
        // Does nothing if the screen is finishing or the manager is missing. Password mode uses
        // the user name and SMS mode uses the cached phone.
        if (!isFinishing() && this.loginManager != null) {
            if (this.isPasswordLogin) {
                this.loginManager.queryPartyInfo(this, this.userName);
            } else {
                this.loginManager.logoutParty(this, this.phoneNumber);
            }
        }
    }

    /**
     * Sends the entered code under the same guard and the same mode rule as resendCode.
     */
    protected void refreshCode(String code) {
        if (!isFinishing() && this.loginManager != null) {
            if (this.isPasswordLogin) {
                this.loginManager.updateMobile(this, this.userName, code);
            } else {
                this.loginManager.requestCaptcha(this, this.phoneNumber, code);
            }
        }
    }

    private void showRetryDialog(String msg) {
        // Any earlier retry dialog is dismissed, so only the newest one is kept in the field.
        if (this.retryDialog != null) {
            this.retryDialog.dismiss();
        }
        this.retryDialog = new AlertDialogBuilder(this);
        this.retryDialog.builder();
        this.retryDialog.setTitle("请明天再试");
        this.retryDialog.setTitleColor(AppResources.ColorRes.bb);
        this.retryDialog.setMessage(msg);
        this.retryDialog.setPositiveButton("确定", new ViewActionClickListener(this));
        this.retryDialog.setCancelable(true);
        // The dialog is built in every case but shown only if the activity is not finishing.
        if (!isFinishing()) {
            this.retryDialog.show();
        }
    }

    protected void showCaptchaDialog(String base64Image, boolean isError) {
        try {
            // Each call builds a new dialog and rebinds captchaImage and captchaTip, so later
            // onCheckCommon updates reach only this dialog.
            this.captchaDialog = new PopupDialogBuilder(this);
            this.captchaDialog.create();
            View inflate = View.inflate(this, AppResources.LayoutRes.ao, null);
            ClearEditorText clearEditorText = (ClearEditorText) inflate.findViewById(AppResources.IdRes.dp);
            this.captchaImage = (ImageView) inflate.findViewById(AppResources.IdRes.dq);
            this.captchaTip = (TextView) inflate.findViewById(AppResources.IdRes.dK);
            this.captchaImage.setOnClickListener(new ToggleClickListener(this));
            // isError picks the error tip; otherwise the entry prompt is shown.
            this.captchaTip.setText(isError ? "图片验证码错误，请重新输入" : "请输入图片验证码");
            loadBase64Image(this.captchaImage, base64Image);
            if (!TextUtils.isEmpty(base64Image)) {
                this.captchaImage.setImageBitmap(ImageUtil.bytesToBitmap(ImageUtil.decodeBase64(base64Image)));
            }
            this.captchaDialog.setContentView(inflate);
            // The confirm listener gets the input field so it can read the typed code.
            this.captchaDialog.setPositiveButton("确定", new VerifyCodeClickListener(this, clearEditorText));
            this.captchaDialog.setNegativeButton("取消", new ClearInputsClickListener(this));
            // The dialog cannot be dismissed by back or outside touch, so it closes only through
            // its buttons or onBindSuccess.
            this.captchaDialog.setCancelable(false);
            if (!isFinishing()) {
                this.captchaDialog.show();
            }
        } catch (Exception e) {
            LogUtil.log("Exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    protected void loadBase64Image(ImageView image, String base64String) {
        try {
            // Does nothing for an empty string or a null view. A decoding failure is logged to
            // Bugly and swallowed, so the previous image stays.
            if (!TextUtils.isEmpty(base64String) && image != null) {
                image.setImageBitmap(ImageUtil.bytesToBitmap(ImageUtil.decodeBase64(base64String)));
            }
        } catch (Exception e) {
            BuglyLog.e("base64Image", "base64String convert bitmap error !");
            e.printStackTrace();
        }
    }
}
