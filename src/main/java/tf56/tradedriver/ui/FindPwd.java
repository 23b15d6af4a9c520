/*
 * First step of password recovery: the user types an account name, and the next button, once the
 * trimmed name is non-empty and the network is available, shows a loading dialog and posts the
 * name to the service with a fixed command, data source and callback type. checkUserName stores
 * the trimmed name in userName, and requestFindPwd reads that field, so the check must run before
 * the request. The reply goes to responseListener under the requestCode tag.
 */
package tf56.tradedriver.ui;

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
import tf56.tradedriver.util.NetworkUtil;
import tf56.tradedriver.view.ClearEditorText;

public class FindPwd extends BaseWebViewActivity implements View.OnClickListener {

    /**
     * Request tag handed to asyncTaskManager.send together with responseListener for the
     * account-lookup request.
     */
    static final int requestCode = 32;

    ClearEditorText userNameInput;

    Button nextButton;

    private String userName;

    private TextWatcher userNameWatcher = new FindPwdInputWatcher(this);

    protected RequestTask.Callback responseListener = new FindPwdResponseHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.isFullScreen = true;
        this.setContentView(R.layout.layout_find_pw);
        // Runs after setContentView, because initViews looks up its views in the inflated layout.
        this.initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                this.finish();
                break;
            case R.id.find_next:
                // The name check runs first, so an empty name gives its toast even when offline.
                // If either check fails, no dialog is shown and nothing is sent.
                if (this.checkUserName(true) && NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
                    this.processDlgAction.show(this, "正在努力请求中");
                    this.requestFindPwd();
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
        this.userNameInput = (ClearEditorText) this.findViewById(R.id.find_edit_user);
        this.userNameInput.addTextChangedListener(this.userNameWatcher);
        this.nextButton = (Button) this.findViewById(R.id.find_next);
    }

    /**
     * Trims the input and caches it in userName as a side effect. showTip only decides whether the
     * toast appears; for example, "  " becomes "" and returns false either way.
     */
    final boolean checkUserName(boolean showTip) {
        boolean result = true;
        this.userName = this.userNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(this.userName)) {
            if (showTip) {
                this.showToast("账户名不能为空");
            }
            result = false;
        }
        return result;
    }

    private void requestFindPwd() {
        // Sends the userName cached by the last checkUserName call, not the live text of the
        // field.
        NameValuePair userCodeValuePair = new BasicNameValuePair("username", this.userName);

        NameValuePair dataSourceValuePair = new BasicNameValuePair("datasource", "driverapp");

        NameValuePair cmdValuePair = new BasicNameValuePair("cmd", "party.selectPartyByPartyName");

        NameValuePair callBackValuePair = new BasicNameValuePair("callback", "json");

        // 设置完整的根URL
        this.asyncTaskManager.setUrl("http://service.example/tradeView/tradecs/get");

        // 执行数据请求
        this.asyncTaskManager.send(this.responseListener, requestCode,
                userCodeValuePair, dataSourceValuePair, cmdValuePair, callBackValuePair);
    }

}
