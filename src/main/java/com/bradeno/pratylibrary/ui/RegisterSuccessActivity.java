/*
 * Shown after registration, this activity takes the mobile number, party name, password and party
 * type from the launching Intent. It starts a 4-second countdown label and schedules an automatic
 * login at 3 seconds. Confirm, cancel and the timer all log in through LoginPresenter, and each
 * first sets toCertificate. When login succeeds, the non-certificate path closes every activity
 * and reports the registration to TFPartyClient at once. The certificate path opens
 * UserCertificateActivity first and reports only when that screen returns to onActivityResult.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bradeno.baselib.utils.AppManager;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.LoginView;
import com.bradeno.pratylibrary.presenter.LoginPresenter;
import com.bradeno.pratylibrary.utils.CountDownTextTimer;

import org.json.JSONObject;

public class RegisterSuccessActivity extends BaseActivity implements View.OnClickListener, LoginView {
    private Button cancelButton, confirmButton;
    /**
     * Filled from the extras "mobilenumber", "partyname", "password" and "parttype"; partyName
     * also serves as the login user name.
     */
    private String mobileNumber, partyName, password, partyType;
    private LoginPresenter presenter;
    private LoginResponse loginResponse;
    private TextView countDownText;
    private CountDownTextTimer countDownTimer;
    private Handler handler = new Handler();
    private Runnable autoJumpTask;
    private String deviceId;

    /**
     * Set just before every doLogin call and read in handleLoginResponse to decide whether
     * certificate upload follows the login.
     */
    private boolean toCertificate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        mobileNumber = intent.getStringExtra("mobilenumber");
        partyName = intent.getStringExtra("partyname");
        password = intent.getStringExtra("password");
        partyType = intent.getStringExtra("parttype");

        setContentView(R.layout.register_success);
        presenter = new LoginPresenter(this, this);
        initViews();

        deviceId = AppUtil.getDeviceId(this);
        // The label counts 4000 ms in 1000 ms steps, but the auto-login fires at 3000 ms, so the
        // activity usually moves on before the label reaches its end.
        countDownTimer = new CountDownTextTimer(4000L, 1000L, countDownText, 0);
        countDownTimer.start();

        autoJumpTask = new ResetRunnable();
        // Unless a button removes it first, this runs ResetRunnable and logs in without the
        // certificate step.
        handler.postDelayed(autoJumpTask, 3000L);

    }

    @Override
    protected void onDestroy() {
        // Removes the pending auto-login so it cannot call doLogin on a destroyed activity.
        handler.removeCallbacks(autoJumpTask);
        countDownTimer.cancel();
        super.onDestroy();
    }

    @SuppressWarnings("deprecation")
    private void initViews() {
        confirmButton = (Button) this.findViewById(R.id.register_success_confirm);
        cancelButton = (Button) this.findViewById(R.id.register_success_cancel);
        countDownText = (TextView) this.findViewById(R.id.register_success_count_down);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void doLogin() {
        presenter.login(partyName, password, deviceId);
    }

    @Override
    public void onClick(View v) {
        final int vid = v.getId();
        if (vid == R.id.register_success_confirm) {//confirm button
            // Cancels the timer so the 3-second task cannot start a second login after this one.
            handler.removeCallbacks(autoJumpTask);
            // The event code depends on product and party type: TRADEOWNER sends 16 when partyType
            // is "企业" and 12 otherwise, and TRADEDRIVER sends 511. Other products send nothing.
            switch (AppConfig.currentProduct) {
                case TRADEOWNER:
                    if ("企业".equals(partyType)) {
                        putsendJsonObjIntime(16, new JSONObject());
                    } else {
                        putsendJsonObjIntime(12, new JSONObject());
                    }
                    break;
                case TRADEDRIVER:
                    putsendJsonObjIntime(511, new JSONObject());
                    break;
                default:
                    break;
            }
            toCertificate = false;
            doLogin();


        } else if (vid == R.id.register_success_cancel) {//cancel button
            switch (AppConfig.currentProduct) {
                case TRADEOWNER:
                    if ("企业".equals(partyType)) {
                        putsendJsonObjIntime(17, new JSONObject());
                    } else {
                        putsendJsonObjIntime(13, new JSONObject());
                    }
                    break;
                case TRADEDRIVER:
                    putsendJsonObjIntime(512, new JSONObject());
                    break;
                default:
                    break;
            }
            // The cancel path still logs in, but a successful login then opens the certificate
            // upload screen instead of finishing.
            toCertificate = true;
            handler.removeCallbacks(autoJumpTask);
            doLogin();
        }
    }

    /**
     * LoginView requires these state callbacks, and this screen ignores them.
     */
    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onStatusChanged(int status) {

    }

    /**
     * Keeps the response and goes straight on to save it and choose the next screen.
     */
    @Override
    public void onLoginSuccess(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
        handleLoginResponse(loginResponse);
    }

    @Override
    public void onLoginFailed(int action, String msg, LoginResponse loginResponse) {
        // A "protected" message moves to the security login screen with the response's mobile
        // number, so loginResponse and its data must be non-null in this case.
        if ("protected".equals(msg)) {
            Intent intent = new Intent(this, PartyLoginForSecurityActivity.class);
            intent.putExtra("mobilenumber", loginResponse.getData().getMobilenumber());
            intent.putExtra("username", partyName);
            intent.putExtra("password", password);
            // Every other activity is closed before the next one starts, so that screen becomes
            // the only one left.
            AppManager.getInstance().finishAll();
            startActivity(intent);
            finish();
        } else {
            AppManager.getInstance().finishAll();
            presenter.handleLoginFailure(this);
            finish();
        }
    }

    /**
     * 跳转到证件上传界面
     */
    public void handleLoginResponse(LoginResponse loginResponse) {
        // Login info is saved and success is announced before branching, so both paths leave the
        // user logged in.
        presenter.saveLoginInfo(loginResponse, mobileNumber, password, deviceId);
        presenter.notifyLoginSuccess();

        if (!toCertificate) {
            AppManager.getInstance().finishAll();
            finish();
            TFPartyClient.getInstance().notifyActionResult(partyName, TFPartyClient.ActionType.register, true);

        } else {
            // Request code 1874 is the one that onActivityResult checks for.
            startActivityForResult(new Intent(RegisterSuccessActivity.this, UserCertificateActivity.class), 1874);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code counts, so the registration is reported as successful however the
        // certificate screen was left.
        if (1874 == requestCode) {
            AppManager.getInstance().finishAll();
            finish();
            TFPartyClient.getInstance().notifyActionResult(partyName, TFPartyClient.ActionType.register, true);
        }
    }

    /**
     * The timer path behaves like confirm, except that it sends no event code.
     */
    class ResetRunnable implements Runnable {

        @Override
        public void run() {
            toCertificate = false;
            doLogin();
        }
    }
}
