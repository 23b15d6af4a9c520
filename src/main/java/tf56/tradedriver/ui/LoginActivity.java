/*
 * Drives the native login screen. On launch it either hands off to the guide screen or builds the
 * form, prefilled with the saved user name and password. A login tap validates the two fields,
 * shows a progress dialog when online and posts a party.login request whose reply goes to
 * requestCallback under request code 8. Launch may also offer a one-time permission dialog, start
 * ClearCacheTask when the local login page file is absent, and install DialogDismissHandler in
 * CacheManager so that a message with arg1 9 closes the progress dialog. SharedPrefs flags decide
 * which of these steps run, and onResume commits them.
 */
package tf56.tradedriver.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvedex.project.uc.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.storage.SharedPrefs;
import com.bradeno.baselib.config.AppDirs;
import tf56.tradedriver.task.ClearCacheTask;
import tf56.tradedriver.ui.base.BaseWebViewActivity;
import com.bradeno.pratylibrary.utils.ActivityStack;
import tf56.tradedriver.util.AppInfoUtil;
import tf56.tradedriver.util.AppLog;
import tf56.tradedriver.util.AppUtil;
import tf56.tradedriver.util.NetworkUtil;
import tf56.tradedriver.util.TradeDriverHelper;
import tf56.tradedriver.view.ClearEditorText;

public class LoginActivity extends BaseWebViewActivity  implements View.OnClickListener {

    /**
     * Local HTML login page under the assets directory; its absence is what starts the loading
     * task, both in onCreate and after the guide returns.
     */
    private static final String LOGIN_PAGE_PATH = AppDirs.getAssetsDir() + File.separator + "view/lg_login.html";
    private Context activityContext = LoginActivity.this;
    Dialog dialog = null;
    private Button loginButton;
    private TextView kefuView;
    private Button findPwdButton;
    private Button unusedButton;
    ClearEditorText usernameInput;
    ClearEditorText passwordInput;
    String username,password;
    /**
     * Filled by openMiuiPermissionSettings so this app's uid can be read for the permission-editor
     * intent.
     */
    private PackageInfo packageInfo = null;
    /**
     * Request codes are passed with each request so a shared callback can tell login replies (8)
     * from update-check replies (1); GUIDE_REQUEST_CODE instead tags the guide activity result.
     */
    private static final int LOGIN_REQUEST_CODE = 8;
    private static final int DEFAULT_REQUEST_CODE = 1;
    private static final int GUIDE_REQUEST_CODE=2;
    /**
     * Receives login responses; the listener is handed this activity so it can act on the screen.
     */
    protected RequestTask.Callback requestCallback = new LoginResponseListener(LoginActivity.this);

    /**
     * The watchers are attached in initViews before the saved credentials are written in, so they
     * also see the prefilled text.
     */
    private TextWatcher usernameWatcher = new LoginPhoneTextWatcher(LoginActivity.this);
    private TextWatcher passwordWatcher = new LoginPasswordTextWatcher(LoginActivity.this);

    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show the toast.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFullScreen = true;
        setContentView(R.layout.login);
        // Registered statically in CacheManager; a message with arg1 9 posted to it dismisses the
        // progress dialog shown by startLoadingTask or attemptLogin.
        CacheManager.loginListener = new DialogDismissHandler();
        // 使用带参数的方法得到一个Boolean值，没有就使用后面的默认值false
        boolean isFirst = SharedPrefs.getBoolean("isFirst", false);
        // "isFirst" is set to true once the guide has been launched, so true means a returning
        // launch; a missing key reads as false, which sends the user to the guide and defers
        // initViews to onActivityResult.
        if (isFirst)
        {
        	boolean MUIpermission = SharedPrefs.getBoolean("First", false);
        	// The "First" flag is written whether or not the editor exists, so the permission
        	// dialog is offered at most once for the stored preferences.
        	if(!MUIpermission){
        		if(isMiuiPermissionEditorAvailable(activityContext)==true){
        			showMiuiAuthorityDialog();
        		}
        		SharedPrefs.putBoolean("First", true);
        	}
            // The loading task and its progress dialog run only when the page file is missing.
            if (!AppDirs.fileExists(LOGIN_PAGE_PATH)) {
                startLoadingTask();
            }
            AppLog.logMacAddress(getPhoneMac());
            initViews();
        } else
        {
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, GuideViewActivity.class);
            // Started for a result, so returning from the guide lands in onActivityResult with
            // GUIDE_REQUEST_CODE, where the form is built.
            startActivityForResult(intent,GUIDE_REQUEST_CODE);
            // Written at once, so the guide is not shown again on the next launch even if the user
            // leaves it early.
            SharedPrefs.putBoolean("isFirst", true);
        }
    }

    /**
     * Binds the header views inherited from the base activity and the form fields; it must run
     * before any login path because validateInput reads usernameInput and passwordInput.
     */
    private void initViews() {
        btnBack = (Button) findViewById(R.id.button_back);
        btnBack.setVisibility(View.GONE);
        tvTitle = (TextView) findViewById(R.id.textview_title);
        tvTitle.setText(getResources().getString(R.string.header_login));
        tvTitle.setTextColor(Color.BLACK);
        findPwdButton = (Button) findViewById(R.id.img_findpwd);
        btnGo = (Button) findViewById(R.id.button_go);
        btnGo.setVisibility(View.VISIBLE);
        btnGo.setTextColor(getResources().getColor(R.color.register_color));
        btnGo.setBackgroundColor(Color.TRANSPARENT);
        kefuView = (TextView) findViewById(R.id.tv_kefu);
        loginButton = (Button) findViewById(R.id.bt_longin);

        loginButton.setOnClickListener(this);
        kefuView.setOnClickListener(this);

        loginButton.setOnClickListener(this);
        btnGo.setOnClickListener(this);
        findPwdButton.setOnClickListener(this);

        usernameInput = (ClearEditorText) findViewById(R.id.edit_user);
        passwordInput = (ClearEditorText) findViewById(R.id.edit_pwd);

        passwordInput.addTextChangedListener(passwordWatcher);
        usernameInput.addTextChangedListener(usernameWatcher);

        // The saved credentials come from TradeDriverHelper; the password is written only when
        // both inputs were found.
        username = TradeDriverHelper.getUserName();
        password = TradeDriverHelper.getUserPassword();
        if(usernameInput!= null){
            usernameInput.setText(username);
            if(passwordInput!=null){
                passwordInput.setText(password);
            }
        }
    }

    public void onClick(View v) {
        // Dispatches by view id: login validates and sends, go opens registration, findpwd opens
        // password recovery, and the service text opens the call dialog.
        switch (v.getId()) {
            case R.id.bt_longin: {
                attemptLogin();
                 break;
            }
            case R.id.button_go: {
                 startActivity(new Intent(this, Register.class));
                 break;
            }
            case R.id.img_findpwd: {
                 startActivity(new Intent(this, FindPwd.class));
                 break;
            }
            case R.id.tv_kefu: {
                showKefuDialog(this);
                break;
            }
        }
    }

    //读取input中的输入
    private void readInputs() {
        username = usernameInput.getText().toString();
        password = passwordInput.getText().toString();
    }

    //验证输入是否合法
    private boolean validateInput() {
        // Reads both inputs into the fields that requestLogin sends and reports only the first
        // problem: with both fields empty, just the account toast appears.
        boolean validated = true;
        username = usernameInput.getText().toString();
        password = passwordInput.getText().toString();

        if(TextUtils.isEmpty(username)){
            showToast(getString(R.string.account_not_empty));
            validated =  false;
        }else if(TextUtils.isEmpty(password)){
            showToast(getString(R.string.password_not_empty));
            validated =  false;
        }

        return validated;
    }

    private void attemptLogin() {
        // The progress dialog appears only when a network is present; requestLogin checks again
        // and shows the network error toast instead of sending when offline.
        if(validateInput()) {
            if(NetworkUtil.isNetworkConnected(getApplicationContext())) {
                processDlgAction.show(LoginActivity.this, "正在努力登录中");
            }
            requestLogin();
        }
    }

    /**
     * Sends the credentials plus device identifiers (IMEI, MAC) and the HTML version as form
     * pairs; the reply comes back to requestCallback tagged with LOGIN_REQUEST_CODE.
     */
    private void requestLogin() {
        if(!NetworkUtil.isNetworkConnected(this)) {
            showToast(getString(R.string.http_error));
        } else {

            NameValuePair nvpName = new BasicNameValuePair("loginname",username);
            NameValuePair nvpPassWord = new BasicNameValuePair("password",password);
            NameValuePair nvpSource = new BasicNameValuePair("datasource", "driverapp");//来源

            NameValuePair nvpCmd = new BasicNameValuePair("cmd","party.login");    //接口查询
            NameValuePair nvpIMEI = new BasicNameValuePair("imei", getImeiCode());	//imei手机识别码
            NameValuePair callback = new BasicNameValuePair("callback", "json");
            NameValuePair mac = new BasicNameValuePair("mac", AppUtil.getMacAddress(this));
            NameValuePair h5Version = new BasicNameValuePair("version", getH5Version());

            String requestUrl = "https://api.freight.example/tradeView/tradecs/get";
            // The URL is set on the shared task manager just before each send, since
            // requestUpdateCheck points the same manager at another address.
            asyncTaskManager.setUrl(requestUrl);
            asyncTaskManager.send(requestCallback, LOGIN_REQUEST_CODE, nvpName, nvpPassWord, nvpSource, nvpCmd, nvpIMEI, callback, mac, h5Version);
        }
    }

    /**
     * Loads the local page into the web view; when the "autoLogin" preference is true the URL gets
     * "?autologinDo=1" appended, e.g. ".../lg_login.html?autologinDo=1", otherwise the bare file
     * URL is used.
     */
    private void loadLoginPage(String path) {
        boolean isAutoLogin = SharedPrefs.getBoolean("autoLogin", false);
        if ( isAutoLogin){
            setWebView("file:///" + path + "?autologinDo=1");
        } else {
            setWebView("file:///" + path);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the guide result is handled, and its result code and data are ignored: returning
        // from the guide by any means builds the form and starts loading if the page file is
        // missing.
        switch (requestCode){
            case GUIDE_REQUEST_CODE:
                initViews();
                if (!AppDirs.fileExists(LOGIN_PAGE_PATH)) {
                    startLoadingTask();
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired analytics pause and resume calls that track the screen's session.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Flushes pending preference writes, such as the "isFirst" and "First" flags set in
        // onCreate.
        SharedPrefs.commit();
    }

    /**
     * Asks the server for the newest APK and HTML versions, sending the installed ones; the reply
     * goes to the inherited checkUpdateCallback with DEFAULT_REQUEST_CODE.
     */
    private void requestUpdateCheck() {
        if(!NetworkUtil.isNetworkConnected(this)) {
            showToast(getString(R.string.http_error));
        } else {
            NameValuePair apkVersion = new BasicNameValuePair("apkVersion", AppInfoUtil.getVersionName(this));
            NameValuePair h5Version = new BasicNameValuePair("h5Version", readSavedH5Version());
            NameValuePair apkName = new BasicNameValuePair("apkName", getString(R.string.update_apk_name));
            NameValuePair h5Name = new BasicNameValuePair("h5Name", getString(R.string.update_h5_name));
            NameValuePair cmd = new BasicNameValuePair("cmd", "getNewestVersion");
            NameValuePair callback = new BasicNameValuePair("callback", "json");

            asyncTaskManager.setUrl("http://api.freight.example/site/tpltradeandroidmobilecs/invoke.json");
            asyncTaskManager.send(checkUpdateCallback, DEFAULT_REQUEST_CODE, apkVersion, h5Version, apkName, h5Name, cmd, callback);
        }
    }

    private String readSavedH5Version() {
        // Falls back to "2.5.9" when no HTML version has been saved.
        return SharedPrefs.getString("html5Version", "2.5.9");
    }

    /**
     * Shows the progress dialog before starting ClearCacheTask; the dialog is closed through
     * DialogDismissHandler when a message with arg1 9 arrives.
     */
    private void startLoadingTask() {
        processDlgAction.show(this, "正在加载中...");
        new ClearCacheTask(this).execute();
    }
    /**
     * True only when the settings activity named in the intent is installed, as checked through
     * canResolveIntent.
     */
    public static boolean isMiuiPermissionEditorAvailable(Context context) {
        return canResolveIntent(context, new Intent("miui.intent.action.APP_PERM_EDITOR").setClassName("com.android.settings",
                "com.miui.securitycenter.permission.AppPermissionsEditor"));
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        // Any match counts: a result list of size 1 or more gives true and an empty list gives
        // false.
        return context.getPackageManager().queryIntentActivities(intent,
                PackageManager.GET_ACTIVITIES).size() > 0;
    }
    /**
     * Builds a modal dialog that neither back nor an outside tap can close; the only listener
     * attached here is LoginRetryClickListener on the miui_downld view.
     */
    private void showMiuiAuthorityDialog(){
        dialog = new Dialog(this, R.style.pauseDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View mView = LayoutInflater.from(this).inflate(R.layout.miui_authority_manage, null);
        dialog.setContentView(mView);
        TextView tv_false = (TextView) mView.findViewById(R.id.miui_downld);
        TextView tv_true = (TextView) mView.findViewById(R.id.miui_details);
        tv_true.setMovementMethod(ScrollingMovementMethod.getInstance()) ;
        tv_true.setText("信任易配货，方便您的使用，避免手机问题！");
        tv_false.setOnClickListener(new LoginRetryClickListener(LoginActivity.this));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // For example, a 1080-pixel-wide display gives a 972-pixel-wide dialog.
        p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
        window.setAttributes(p);
        dialog.show();
    }

    /**
     * Opens the permission editor for this app by passing its uid as "extra_package_uid"; a failed
     * start is swallowed, so a missing editor activity does not crash the screen.
     */
    public void openMiuiPermissionSettings() {
        try {
            packageInfo = activityContext.getPackageManager().getPackageInfo(activityContext.getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.android.settings", "com.miui.securitycenter.permission.AppPermissionsEditor");
        intent.putExtra("extra_package_uid", packageInfo.applicationInfo.uid);
        try {
            activityContext.startActivity(intent);
        } catch (Exception e) {
        }

    }
    /**
     * Back needs two presses within 2000 ms. Presses at 0 and 1500 ms close every activity on
     * ActivityStack, while presses at 0 and 2500 ms just show the toast twice. Repeated key events
     * are consumed without action, and other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // 两次返回间隔超过2秒则只提示
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(LoginActivity.this, getString(R.string.exit_message),
                        Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ActivityStack.getInstance().finishAll();
            }
        }
        return true;
    }

    /**
     * Uses the same layout width rule as the permission dialog and reuses the dialog field, so a
     * later dialog replaces the reference to an earlier one; the cancel and call texts get the
     * dismiss and phone listeners.
     */
    private void showKefuDialog(Context context) {
        dialog = new Dialog(context, R.style.pauseDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View v = LayoutInflater.from(context).inflate(R.layout.alert_confrm_reg, null);
        dialog.setContentView(v);
        TextView tips = (TextView) v.findViewById(R.id.login_tips);
        TextView tips1 = (TextView) v.findViewById(R.id.login_tips1);
        TextView tv_false = (TextView) v.findViewById(R.id.tv_false);
        TextView tv_true = (TextView) v.findViewById(R.id.tv_true);
        tips.setText(getResources().getString(R.string.login_kefu_msg));
        tips1.setText(getResources().getString(R.string.login_kefu_msg1));
        tv_false.setText(getResources().getString(R.string.btn_cancel));
        tv_true.setText(getResources().getString(R.string.login_call));
        tv_false.setOnClickListener(new LoginDismissClickListener(LoginActivity.this));
        tv_true.setOnClickListener(new LoginCallPhoneListener(LoginActivity.this));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
        window.setAttributes(p);
        dialog.show();
    }

    /**
     * Matches on arg1 rather than what; only the value 9 does anything, and it dismisses the
     * progress dialog.
     */
    public class DialogDismissHandler extends Handler
    {

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.arg1)
            {
                case 9:
                    processDlgAction.dismiss();
                    break;
            }

        }

    }


    /**
     * Handles message what 12, which carries a verification code in obj. If the web view shows the
     * find-password, register or change-mobile page, the code is passed to the page's
     * autoWriteCode JavaScript function through doMethon; on any other page it is ignored.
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
                            // The code is placed inside single quotes, e.g. "1234" becomes
                            // autoWriteCode('1234').
                            String jsCmd = "autoWriteCode('" + msg.obj.toString() + "')";
                            doMethon(jsCmd);
                        }
                    }
                    break;

                default:
                    break;
            }
        }

    }

}
