/*
 * Runs the second login step, which needs an SMS or voice verification code. The phone number,
 * party name and password arrive as intent extras; the user asks for a code, enters it, and the
 * login is sent again with it. An SmsObserver on the SMS content provider posts to
 * AutoCodeHandler, which puts the code into the web page or the code field. SMS-code, voice-code
 * and login requests share one callback and are told apart by request codes 64, 32 and 8. The
 * observer is registered in onCreate and unregistered in onDestroy, where the countdown is also
 * cancelled.
 */
package tf56.tradedriver.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.cyvedex.project.uc.R;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.service.SmsObserver;
import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.ui.base.BaseWebViewActivity;
import tf56.tradedriver.util.AppLog;
import tf56.tradedriver.util.AppUtil;
import tf56.tradedriver.util.NetworkUtil;
import tf56.tradedriver.view.ClearEditorText;
import tf56.tradedriver.view.CodeCountDownTimer;

public class LoginForSecurity extends BaseWebViewActivity implements View.OnClickListener {

    /**
     * Request codes for the shared SecurityResponseListener; the login value 8 matches the one
     * LoginActivity uses for its login request.
     */
    private static final int VOICE_REQUEST_CODE = 32;
    private static final int SMS_REQUEST_CODE = 64;

    private TextView kefuView;
    Button nextButton;
    ClearEditorText codeInput;
    private Button voiceCodeButton;
    private TextView phoneView;
    private Button getCodeButton;
    String mobileNumber;
    /**
     * partyName, not the phone number, is sent as the login name, together with the password
     * exactly as received in the intent.
     */
    private String partyName;
    String password;
    private String identifyCode;

    Dialog alertDialog;
    /**
     * Holds the timer from the latest code request so that onDestroy can cancel it.
     */
    private CodeCountDownTimer countDownTimer;
    private SmsObserver smsObserver;

    private TextWatcher codeWatcher = new SecurityCodeTextWatcher(this);
    protected RequestTask.Callback requestCallback = new SecurityResponseListener(this);
    private DialogInterface.OnClickListener dialogClickListener = new SecurityDialogDismissListener(this);
    private static final int LOGIN_REQUEST_CODE = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFullScreen = true;
        setContentView(R.layout.loginfor_security);
        // Registered with notifyForDescendants true, so changes anywhere under the SMS provider
        // URI reach the observer, which is given an AutoCodeHandler to post to.
        smsObserver = new SmsObserver(LoginForSecurity.this, new AutoCodeHandler());
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true,smsObserver);
        AppLog.logMacAddress(getPhoneMac());
        // initViews must run first because readIntentExtras writes the number into phoneView.
        initViews();
        readIntentExtras();
    }

    private void initViews() {
        btnBack = (Button) findViewById(R.id.button_back);
        btnBack.setText("");
        btnBack.setOnClickListener(this);
        btnBack.setBackgroundResource(R.drawable.bt_backecliack);
        tvTitle = (TextView) findViewById(R.id.textview_title);
        tvTitle.setText(getResources().getString(R.string.security_sms));
        tvTitle.setTextColor(Color.BLACK);

        kefuView = (TextView) findViewById(R.id.tv_kefu);
        phoneView = (TextView) findViewById(R.id.phonenumber);
        nextButton = ((Button) findViewById(R.id.find_next));
        // Starts unclickable; initViews attaches no click listener to it.
        nextButton.setClickable(false);

        kefuView.setOnClickListener(this);

        codeInput = (ClearEditorText) findViewById(R.id.find_edit_code);

        getCodeButton = (Button) findViewById(R.id.getcode);
        voiceCodeButton = (Button) findViewById(R.id.getcodevoice);
        getCodeButton.setOnClickListener(this);
        voiceCodeButton.setOnClickListener(this);

        codeInput.addTextChangedListener(codeWatcher);
    }

    /**
     * A missing extra leaves its field null, and that null is what the code and login requests put
     * in their pairs.
     */
    private void readIntentExtras() {
        Intent intent = this.getIntent();
        mobileNumber = intent.getStringExtra("mobilenumber");
        phoneView.setText(mobileNumber);
        partyName = intent.getStringExtra("partyname");

        password = intent.getStringExtra("password");
    }

    public void onClick(View v) {
        // The next action runs only when a network is present and silently does nothing offline;
        // getcode starts the countdown and sends the SMS request, while getcodevoice first asks
        // for confirmation in a dialog.
        switch (v.getId()){
            case R.id.find_next: {
                if(NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    onNextClicked();
                }
                break;
            }
            case R.id.getcode: {
                // Counts 30000 ms in 1000 ms steps, i.e. 30 ticks, on getCodeButton, with
                // R.string.register_resend passed as its label resource; each tap creates a new
                // timer.
                countDownTimer = new CodeCountDownTimer(30000,1000, getCodeButton, R.string.register_resend);
                countDownTimer.start();
                requestSmsCode();
                break;
            }

            case R.id.getcodevoice:{
                showVoiceCodeDialog(LoginForSecurity.this);
                break;
            }
            case R.id.tv_kefu:{
                showKefuDialog(this);
                break;
            }
            case R.id.button_back:{
                finish();
                break;
            }
        }
    }

    /**
     * Trims the entered code and stores it in identifyCode, which loginWithCode later sends; the
     * format rule lives in AppUtil.isIdentifyCode.
     */
    private boolean validateCodeInput() {
        identifyCode = codeInput.getText().toString().trim();
        if (!AppUtil.isIdentifyCode(identifyCode)) {
            showToast("验证码格式不对！");
            return false;
        }

        return true;
    }

    /**
     * A separate four-digit check through AppUtil.isFourDigitNumber; validateCodeInput does not
     * call it.
     */
    boolean isValidCode(CharSequence code) {
        return AppUtil.isFourDigitNumber(code);
    }

    private void onNextClicked() {
        if (validateCodeInput()) {
            loginWithCode();
        }
    }

    /**
     * Asks the server to text a code to mobileNumber for the login-protection type; the reply
     * arrives tagged with SMS_REQUEST_CODE.
     */
    private void requestSmsCode() {

        NameValuePair nameValuePair1 = new BasicNameValuePair("mobilenumber", mobileNumber);
        NameValuePair nameValuePair2 = new BasicNameValuePair("type", "登录保护");
        NameValuePair nameValuePair3 = new BasicNameValuePair("datasource", "driverapp");
        NameValuePair nameValuePair4 = new BasicNameValuePair("cmd", "party.selectSmsIdentifyCodeByMobileNumber");//cmd参数
        NameValuePair nameValuePair5 = new BasicNameValuePair("callback", "json");

       String requestUrl = "http://api.freight.example/tradeView/tradecs/get";

        asyncTaskManager.setUrl(requestUrl);
        asyncTaskManager.send(requestCallback, SMS_REQUEST_CODE, nameValuePair1, nameValuePair2, nameValuePair3, nameValuePair4, nameValuePair5);
    }
    /**
     * Carries the same number, type and source as the SMS request but with the voice command,
     * tagged VOICE_REQUEST_CODE so the shared listener can tell its reply apart.
     */
    final void requestVoiceCode(){

        NameValuePair nvpCmd = new BasicNameValuePair("cmd","voiceCheckCode.getVoiceCheckCode");    //请求voice的方法
        NameValuePair nvCallback = new BasicNameValuePair("callback","json");
        NameValuePair nvpClientType = new BasicNameValuePair("datasource","driverapp");    //数据来源
        NameValuePair nvpBrand = new BasicNameValuePair("type","登录保护");    //短信验证码类型
        NameValuePair nvpNumber = new BasicNameValuePair("mobilenumber", mobileNumber);    //查询的手机号码

       String requestUrl = "http://api.freight.example/tradeView/tradecs/get";

        asyncTaskManager.setUrl(requestUrl);
        asyncTaskManager.send(requestCallback, VOICE_REQUEST_CODE, nvpCmd, nvCallback, nvpClientType, nvpBrand,nvpNumber);
    }

    /**
     * Repeats the party.login request of the first step with an identifycode pair added; the
     * progress dialog is shown before the connectivity check.
     */
    private void loginWithCode() {
        processDlgAction.show(LoginForSecurity.this, "登录中...");

        if (!NetworkUtil.isNetworkConnected(this)) {
            showToast(getString(R.string.http_error));
        } else {
            NameValuePair nvpName = new BasicNameValuePair("loginname",partyName );
            NameValuePair nvpPassWord = new BasicNameValuePair("password",password );
            NameValuePair nvpSource = new BasicNameValuePair("datasource", "driverapp");//来源

            NameValuePair nvpCmd = new BasicNameValuePair("cmd","party.login");    //接口查询
            NameValuePair nvpIMEI = new BasicNameValuePair("imei", getImeiCode());	//imei手机识别码
            NameValuePair callback = new BasicNameValuePair("callback", "json");
            NameValuePair mac = new BasicNameValuePair("mac", AppUtil.getMacAddress(this));
            NameValuePair h5Version = new BasicNameValuePair("version", getH5Version());
            NameValuePair codeNumber = new BasicNameValuePair("identifycode", identifyCode );

            String requestUrl = "https://api.freight.example/tradeView/tradecs/get";
            asyncTaskManager.setUrl(requestUrl);
            asyncTaskManager.send(requestCallback, LOGIN_REQUEST_CODE, nvpName, nvpPassWord, nvpSource, nvpCmd, nvpIMEI, callback, mac, h5Version, codeNumber);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from updating getCodeButton after the activity is gone, and
        // unregistering stops the SMS observer from posting to AutoCodeHandler.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        getContentResolver().unregisterContentObserver(smsObserver);
    }

    private String readSavedH5Version() {
        // Returns "2.5.9" when no HTML version has been saved.
        return SharedPrefs.getString("html5Version", "2.5.9");
    }

    /**
     * The same service dialog as on the login screen: it cannot be cancelled and takes 90% of the
     * display width, e.g. 720 px gives 648 px; its cancel and call texts are wired to the security
     * listeners.
     */
    private void showKefuDialog(Context context) {
        alertDialog = new Dialog(context, R.style.pauseDialog);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        View v = LayoutInflater.from(context).inflate(R.layout.alert_confrm_reg, null);
        alertDialog.setContentView(v);
        TextView tips = (TextView) v.findViewById(R.id.login_tips);
        TextView tips1 = (TextView) v.findViewById(R.id.login_tips1);
        TextView tv_false = (TextView) v.findViewById(R.id.tv_false);
        TextView tv_true = (TextView) v.findViewById(R.id.tv_true);
        tips.setText(getResources().getString(R.string.login_kefu_msg));
        tips1.setText(getResources().getString(R.string.login_kefu_msg1));
        tv_false.setText(getResources().getString(R.string.btn_cancel));
        tv_true.setText(getResources().getString(R.string.login_call));
        tv_false.setOnClickListener(new SecurityDismissClickListener(LoginForSecurity.this));
        tv_true.setOnClickListener(new SecurityCallPhoneListener(LoginForSecurity.this));
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
        window.setAttributes(p);
        alertDialog.show();
    }


    /**
     * Confirmation dialog for the voice code, in which only tv_false gets a listener
     * (SecurityResendClickListener); it overwrites alertDialog, which the service dialog also
     * uses.
     */
    private void showVoiceCodeDialog(Context context) {
        alertDialog = new Dialog(context, R.style.pauseDialog);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        View v = LayoutInflater.from(context).inflate(R.layout.alert_confrm_voice, null);
        alertDialog.setContentView(v);
        TextView tv_false = (TextView) v.findViewById(R.id.tv_false);
        tv_false.setOnClickListener(new SecurityResendClickListener(LoginForSecurity.this));
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
        window.setAttributes(p);
        alertDialog.show();
    }

    /**
     * Handles what 12 with the code in obj. On the find-password, register or change-mobile web
     * pages the code goes to the page's autoWriteCode function; otherwise it is written into
     * codeInput, which also fires codeWatcher.
     */
    public  class AutoCodeHandler extends Handler
    {

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 12: // 自动填入验证码
                    if ((webView != null && webView.getUrl().contains("lg_findPassword.html"))
                            || (webView != null && webView.getUrl().contains("lg_regist1.html"))
                            || (webView != null && webView.getUrl().contains("lg_updateMobile2.html")))
                    {// 找回密码页面，注册页面，更换手机号页面才填入
                        if (!TextUtils.isEmpty(msg.obj.toString()))
                        {
                            String jsCmd = "autoWriteCode('" + msg.obj.toString() + "')";
                            doMethon(jsCmd);
                        }
                    }
                    else if (codeInput != null && msg.obj != null && !TextUtils.isEmpty(msg.obj.toString()))
                    {
                        codeInput.setText(msg.obj.toString());
                    }
                    break;

                default:
                    break;
            }
        }

    }

}
