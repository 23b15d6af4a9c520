/*
 * Second password-recovery step: it shows the mobile number passed in the launching Intent and
 * lets the user obtain a verification code by SMS or by voice, then submits the code. Every
 * request goes to the same endpoint through asyncTaskManager with responseListener and carries one
 * of four distinct tag constants. The SMS button restarts a 30-second countdown on itself before
 * sending. The voice button first asks for the complete mobile number, and requestVoiceCheckCode
 * later sends whatever voiceMobileNumber holds. partyId and partyName, read from the Intent,
 * identify the account in every request except the voice-code one.
 */
package tf56.tradedriver.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import tf56.tradedriver.ui.base.BaseWebViewActivity;
import tf56.tradedriver.util.AppUtil;
import tf56.tradedriver.util.NetworkUtil;
import tf56.tradedriver.view.ClearEditorText;
import tf56.tradedriver.view.CodeCountDownTimer;

public class FindPwd_Code extends BaseWebViewActivity implements
        View.OnClickListener {

    /**
     * Request tags 2, 4, 8 and 16 are distinct, one for each kind of request sent from this
     * screen.
     */
    static final int requestSendCode = 2;

    static final int requestVerifyCode = 4;

    static final int requestVoiceCode = 8;

    static final int requestVoiceCheckCode = 16;

    ClearEditorText codeInput;

    Button nextButton;

    private Button getCodeButton;

    private Button getCodeVoiceButton;

    private TextView phoneNumberView;

    private String mobileNumber;

    String partyId;

    private String partyName;

    /**
     * Sent as the type parameter by the SMS, verify and voice-code requests, but not by
     * requestFullMobileNumber.
     */
    private String userType = "司机APP找回密码";

    /**
     * Empty by default. requestVoiceCheckCode sends it as mobilenumber, so it must be set before
     * that call or an empty number goes out.
     */
    String voiceMobileNumber = "";

    private String identifyCode;

    private CodeCountDownTimer resendTimer;

    private TextWatcher codeWatcher = new FindPwdCodeInputWatcher(this);

    /**
     * One callback instance receives the replies to all four requests and holds a reference to
     * this activity.
     */
    protected RequestTask.Callback responseListener = new FindPwdCodeResponseHandler(this);

    Dialog voiceDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.isFullScreen = true;
        this.setContentView(R.layout.layout_find_pwcode);
        this.initViews();
        // Must follow initViews, since it writes the number into phoneNumberView, which initViews
        // looks up.
        this.readIntentExtras();
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so it no longer ticks against this activity's button after
        // destruction.
        if (this.resendTimer != null) {
            this.resendTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                this.finish();
                break;
            case R.id.getcode:
                // Cancelling the previous timer before creating a new one keeps only one countdown
                // updating getCodeButton when the button is tapped repeatedly.
                if (this.resendTimer != null) {
                    this.resendTimer.cancel();
                }
                // 30000 ms in total with 1000 ms ticks, that is 30 steps, labelled with
                // register_resend.
                this.resendTimer = new CodeCountDownTimer(30000, 1000,
                        this.getCodeButton, R.string.register_resend);
                this.resendTimer.start();
                // Unlike the verify path, this request is sent without a network check or a
                // loading dialog.
                this.requestSendCode();
                break;
            case R.id.getcodevoice:
                this.requestFullMobileNumber();

                break;
            case R.id.find_next:
                // An empty code shows a toast and stops here; a failed network check also stops
                // without sending.
                if (this.checkCodeInput() && NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
                    this.processDlgAction.show(this, "正在努力请求中");
                    this.requestVerifyCode();
                }
                break;
        }
    }

    private void initViews() {
        this.btnBack = (Button) this.findViewById(R.id.button_back);
        this.btnBack.setText("");
        this.btnBack.setOnClickListener(this);
        this.btnBack.setBackgroundResource(R.drawable.bt_backecliack);
        this.tvTitle = (TextView) this.findViewById(R.id.textview_title);
        this.tvTitle.setText(this.getResources().getString(R.string.header_findpwd));
        this.tvTitle.setTextColor(Color.BLACK);
        this.nextButton = (Button) this.findViewById(R.id.find_next);
        this.getCodeButton = (Button) this.findViewById(R.id.getcode);
        this.getCodeVoiceButton = (Button) this.findViewById(R.id.getcodevoice);
        this.nextButton.setOnClickListener(this);
        this.getCodeButton.setOnClickListener(this);
        this.getCodeVoiceButton.setOnClickListener(this);

        this.phoneNumberView = (TextView) this.findViewById(R.id.phonenumber);
        this.codeInput = (ClearEditorText) this.findViewById(R.id.find_edit_code);
        this.codeInput.addTextChangedListener(this.codeWatcher);
    }

    private void readIntentExtras() {
        Intent intent = this.getIntent();
        this.mobileNumber = intent.getStringExtra("mobilenumber");
        this.partyId = intent.getStringExtra("partyid");
        this.partyName = intent.getStringExtra("partyname2");
        this.phoneNumberView.setText(this.mobileNumber);
    }

    private boolean checkCodeInput() {
        boolean result = true;
        // Caches the trimmed code in identifyCode, the value requestVerifyCode submits; for
        // example, " 1234 " is stored as "1234".
        this.identifyCode = this.codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(this.identifyCode)) {
            this.showToast("验证码不能为空");
            result = false;
        }
        return result;
    }

    /**
     * Only delegates to AppUtil.isFourDigitNumber. Unlike checkCodeInput, it does not trim, does
     * not store identifyCode and shows no toast.
     */
    boolean checkInput(CharSequence code) {
        return AppUtil.isFourDigitNumber(code);
    }

    private void requestSendCode() {
        NameValuePair partnNameValuePair = new BasicNameValuePair("partyname", this.partyName);

        NameValuePair partyIdValuePair = new BasicNameValuePair("partyid", this.partyId);

        NameValuePair dataSourceValuePair = new BasicNameValuePair("datasource", "driverapp");

        NameValuePair cmdValuePair = new BasicNameValuePair("cmd", "party.selectMobileNumberAndSendSms");

        NameValuePair callBackValuePair = new BasicNameValuePair("callback", "json");

        // The SMS request identifies the account by both partyname and partyid.
        NameValuePair userTypeValuePair = new BasicNameValuePair("type", this.userType);

        // 设置完整的根URL
        this.asyncTaskManager.setUrl("http://service.example/tradeView/tradecs/get");

        // 执行数据请求
        this.asyncTaskManager.send(this.responseListener, requestSendCode,
                partnNameValuePair, partyIdValuePair, dataSourceValuePair, cmdValuePair, callBackValuePair, userTypeValuePair);
    }

    private void requestVerifyCode() {
        NameValuePair cmdValuePair = new BasicNameValuePair("cmd", "party.updatePartyMobileNumberAndActiveNumberByPartyId");

        NameValuePair callBackValuePair = new BasicNameValuePair("callback", "json");

        NameValuePair dataSourceValuePair = new BasicNameValuePair("datasource", "driverapp");

        NameValuePair userTypeValuePair = new BasicNameValuePair("type", this.userType);

        NameValuePair partnNameValuePair = new BasicNameValuePair("partyname", this.partyName);

        NameValuePair partyIdValuePair = new BasicNameValuePair("partyid", this.partyId);

        // identifycode carries the value set by the last checkCodeInput call, so this method must
        // run after that check.
        NameValuePair identifyCodeValuePair = new BasicNameValuePair("identifycode", this.identifyCode);

        // 设置完整的根URL
        this.asyncTaskManager.setUrl("http://service.example/tradeView/tradecs/get");

        // 执行数据请求
        this.asyncTaskManager.send(this.responseListener, requestVerifyCode,
                cmdValuePair, callBackValuePair, dataSourceValuePair, userTypeValuePair,
                partnNameValuePair, partyIdValuePair, identifyCodeValuePair);
    }

    private void requestFullMobileNumber() {
        // First step of the voice path: asks for the complete mobile number under the
        // requestVoiceCode tag, without a type parameter.
        NameValuePair cmdValuePair = new BasicNameValuePair("cmd", "party.selectCompleteMobileNumber");

        NameValuePair callBackValuePair = new BasicNameValuePair("callback", "json");

        NameValuePair dataSourceValuePair = new BasicNameValuePair("datasource", "driverapp");

        NameValuePair partnNameValuePair = new BasicNameValuePair("partyname", this.partyName);

        NameValuePair partyIdValuePair = new BasicNameValuePair("partyid", this.partyId);

        // 设置完整的根URL
        this.asyncTaskManager.setUrl("http://service.example/tradeView/tradecs/get");

        // 执行数据请求
        this.asyncTaskManager.send(this.responseListener, requestVoiceCode,
                cmdValuePair, callBackValuePair, dataSourceValuePair, partnNameValuePair, partyIdValuePair);
    }

    final void requestVoiceCheckCode() {
        NameValuePair cmdValuePair = new BasicNameValuePair("cmd", "voiceCheckCode.getVoiceCheckCode");

        NameValuePair callBackValuePair = new BasicNameValuePair("callback", "json");

        NameValuePair dataSourceValuePair = new BasicNameValuePair("datasource", "driverapp");

        NameValuePair userTypeValuePair = new BasicNameValuePair("type", this.userType);

        // Uses voiceMobileNumber rather than the mobileNumber read from the Intent.
        NameValuePair mobileNumberValuePair = new BasicNameValuePair("mobilenumber", this.voiceMobileNumber);

        // 设置完整的根URL
        this.asyncTaskManager.setUrl("http://service.example/tradeView/tradecs/get");

        // 执行数据请求
        this.asyncTaskManager.send(this.responseListener, requestVoiceCheckCode,
                cmdValuePair, callBackValuePair, dataSourceValuePair, userTypeValuePair, mobileNumberValuePair);
    }

    void showVoiceConfirmDialog(Context context) {
        // setCancelable(false) and setCanceledOnTouchOutside(false) mean neither the back key nor
        // a tap outside closes the dialog; only the tv_false view is given a click listener here.
        this.voiceDialog = new Dialog(context, R.style.pauseDialog);
        this.voiceDialog.setCanceledOnTouchOutside(false);
        this.voiceDialog.setCancelable(false);
        View vd = LayoutInflater.from(context).inflate(R.layout.alert_confrm_voice, null);
        this.voiceDialog.setContentView(vd);
        // 取消
        ((TextView) vd.findViewById(R.id.tv_false)).setOnClickListener(new FindPwdCodeClickListener(this));
        // 设置尺寸
        Window dialogWindow = this.voiceDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The width is 90% of the display width, truncated to int; for example, a 1080-pixel
        // display gives 972.
        p.width = (int) (display.getWidth() * 0.9);
        dialogWindow.setAttributes(p);
        // 显示
        this.voiceDialog.show();
    }
}
