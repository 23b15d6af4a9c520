/*
 * Final password-recovery step: the user enters a new password twice. When both entries pass
 * AppUtil.isValidPassword and match, and the network is available, the next button sends an MD5
 * hash of the password with the partyid read from the launching Intent. checkPasswords fills the
 * password field that submitPassword hashes, so it must run first. returnToLogin stores the plain
 * password through setUserPassword and opens LoginActivity.
 */
package tf56.tradedriver.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvedex.project.uc.R;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.ui.base.BaseWebViewActivity;
import tf56.tradedriver.util.AppUtil;
import tf56.tradedriver.util.Md5Util;
import tf56.tradedriver.util.NetworkUtil;
import tf56.tradedriver.view.ClearEditorText;

public class FindPwd_Set extends BaseWebViewActivity implements View.OnClickListener {

    /**
     * Tag 128 for the password-update request passed to asyncTaskManager.send.
     */
    static final int requestUpdatePassword = 128;

    ClearEditorText passwordInput;

    ClearEditorText confirmInput;

    Button nextButton;

    private String password;

    private String confirmPassword;

    private String partyId;

    /**
     * The confirm field and the password field each get their own watcher, and both watchers hold
     * this activity.
     */
    private TextWatcher confirmWatcher = new FindPwdSetInputWatcher(this);

    private TextWatcher passwordWatcher = new FindPwdSetPasswordWatcher(this);

    protected RequestTask.Callback responseListener = new FindPwdSetResponseHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.isFullScreen = true;
        this.setContentView(R.layout.layout_find_pwset);
        this.initViews();
        // partyid is read after the views are set up; if the Intent lacks the extra, partyId stays
        // null and is sent as such.
        this.readPartyId();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                this.finish();
                break;
            case R.id.find_next:
                if (this.checkPasswords() && NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
                    this.processDlgAction.show(this, "正在努力请求中");
                    this.submitPassword();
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
        this.passwordInput = (ClearEditorText) this.findViewById(R.id.find_edit_pwd);
        this.confirmInput = (ClearEditorText) this.findViewById(R.id.find_edit_pwdconfirm);
        this.nextButton = (Button) this.findViewById(R.id.find_next);
        this.passwordInput.addTextChangedListener(this.passwordWatcher);
        this.confirmInput.addTextChangedListener(this.confirmWatcher);
    }

    private void readPartyId() {
        this.partyId = this.getIntent().getStringExtra("partyid");
    }

    private boolean checkPasswords() {
        boolean result = true;

        this.password = this.passwordInput.getText().toString().trim();
        this.confirmPassword = this.confirmInput.getText().toString().trim();
        // Validity is checked before equality. An invalid entry in either field shows the
        // register_password hint, and only two valid entries are compared; for example, two valid
        // but different passwords give the mismatch toast.
        if (AppUtil.isValidPassword(this.password) && AppUtil.isValidPassword(this.confirmPassword)) {
            if (!TextUtils.equals(this.password, this.confirmPassword)) {
                this.showToast("两次密码输入不一致");
                result = false;
            }
        } else {
            this.showToast(this.getString(R.string.register_password));
            result = false;
        }

        return result;
    }

    void submitPassword() {
        // operator is fixed at "admin" for every update, and partyId selects the account.
        NameValuePair operatorValuePair = new BasicNameValuePair("operator", "admin");

        NameValuePair dataSourceValuePair = new BasicNameValuePair("datasource", "driverapp");

        NameValuePair cmdValuePair = new BasicNameValuePair("cmd", "operator.updatePasswordByPartyIdAndOperator_");

        NameValuePair callBackValuePair = new BasicNameValuePair("callback", "json");

        // The request carries the MD5 digest from Md5Util, not the plain text, which stays in
        // password for returnToLogin.
        NameValuePair passwordValuePair = new BasicNameValuePair("password", Md5Util.md5(this.password));

        NameValuePair partyIdValuePair = new BasicNameValuePair("partyid", this.partyId);

        // 设置完整的根URL
        this.asyncTaskManager.setUrl("http://service.example/tradeView/tradecs/get");

        // 执行数据请求
        this.asyncTaskManager.send(this.responseListener, requestUpdatePassword,
                operatorValuePair, dataSourceValuePair, cmdValuePair, callBackValuePair,
                passwordValuePair, partyIdValuePair);
    }

    final void returnToLogin() {
        // Saves the plain password, not the digest, before starting LoginActivity; this activity
        // is not finished here.
        this.setUserPassword(this.password);
        this.startActivity(new Intent(FindPwd_Set.this, LoginActivity.class));
    }

}
