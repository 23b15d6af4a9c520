/*
 * Second step of driver sign-up: the user sets a password and may enter an invitation code, then
 * an account is registered for the mobile number passed in as the "number" extra. validateInput
 * either lets onClick call registerAccount at once or, when an invitation code is present, sends a
 * code check first and returns false. The check, registration and invitation-insert requests all
 * use registerCallback and differ only by request code. updateUserInfoData overrides a base-class
 * method. It stores the login data, captures the session cookie and opens the screen named by
 * pageName.
 */
package tf56.tradedriver.ui;

import com.bradeno.tradedriver.trade.ui.FindGoodsActivity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.TextView;

import com.cyvedex.project.uc.R;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.storage.SharedPrefs;
import tf56.tradedriver.ui.base.BaseWebViewActivity;
import tf56.tradedriver.util.AppUtil;
import tf56.tradedriver.util.DesUtil;
import tf56.tradedriver.util.Md5Util;
import tf56.tradedriver.view.ClearEditorText;

/**
 * 设置密码区域
 */
@SuppressWarnings("deprecation")
public class Register_PW extends BaseWebViewActivity implements View.OnClickListener
{
	ClearEditorText passwordEdit;
	Button finishButton;
	String password;

	Dialog confirmDialog;
	private ClearEditorText inviteCodeEdit;

	/**
	 * Distinct powers of two (16, 32, 64), each sent with registerCallback.
	 */
	static final int REQUEST_REGISTRATION = 16;
	static final int REQUEST_CHECK_INVITATION = 32;
	static final int REQUEST_INSERT_INVITATION = 64;
	private static final String PARTY_TYPE_PERSONAL = "个人";
	private static final String TRADE_TYPE_DRIVER = "司机";
	/**
	 * Replaced in readIntentData by the "number" extra, which is null if the extra is absent.
	 */
	String mobileNumber = "";
	String areaText;
	String operatorIdText;
	String partyIdText;
	String partyTypeText;
	String partyNameText;
	String tokenText;
	private String inviteCode = "";
	boolean checkPassed = false;
	private TextWatcher passwordWatcher = new PasswordInputWatcher(this);
	Handler handler = new PasswordHandler(this);
	protected RequestTask.Callback registerCallback = new LoginResponseCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		isFullScreen = true;
		setContentView(R.layout.layout_register_pw);
		initViews();
		readIntentData();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.button_back:
			finish();
			break;

		case R.id.register_finis:
			if (validateInput())
			{
				processDlgAction.show(this, getResources().getString(R.string.register_registering));
				registerAccount();
			}

			break;
		default:
			break;
		}
	}

	private void readIntentData()
	{
		mobileNumber = getIntent().getStringExtra("number");

	}

	private void initViews()
	{
		btnBack = (Button) findViewById(R.id.button_back);
		btnBack.setText("");
		btnBack.setOnClickListener(this);
		btnBack.setBackgroundResource(R.drawable.bt_backecliack);
		tvTitle = (TextView) findViewById(R.id.textview_title);
		tvTitle.setText(getResources().getString(R.string.header_register));
		tvTitle.setTextColor(Color.BLACK);
		finishButton = (Button) findViewById(R.id.register_finis);
		passwordEdit = (ClearEditorText) findViewById(R.id.register_edit_pwd);
		inviteCodeEdit = (ClearEditorText) findViewById(R.id.register_edit_invitecode);
		passwordEdit.addTextChangedListener(passwordWatcher);
		
	}

	private boolean validateInput()
	{
		boolean inputValid = false;

		// Both values are kept in fields so that registerAccount, checkInviteCode and
		// insertInviteCode can read them later.
		password = passwordEdit.getText().toString().trim();
		inviteCode = inviteCodeEdit.getText().toString().trim();

		if (!AppUtil.isValidPassword(password))
		{
			showToast(getString(R.string.register_password));
		}
		else
		{
			// With an invitation code, this starts the check request and the method returns false,
			// so onClick does not register yet.
			if (!TextUtils.isEmpty(inviteCode))
			{
				checkInviteCode();
			}
			else
				inputValid = true;
		}
		// Examples: a valid password with an empty code gives true; a valid password with code
		// "A1" gives false after sending the check; an invalid password gives false with a toast
		// and no request.
		return inputValid;
	}

	private void checkInviteCode()
	{
		// Shows the progress dialog here, because onClick shows it only when validateInput returns
		// true.
		processDlgAction.show(this, getResources().getString(R.string.register_registering));
		NameValuePair param1 = new BasicNameValuePair("cmd", "invitationCode.validateInvitationCode");
		NameValuePair param2 = new BasicNameValuePair("callback", "json");
		NameValuePair param3 = new BasicNameValuePair("datasource", "driverapp");
		NameValuePair param4 = new BasicNameValuePair("invitationCode", inviteCode);
		asyncTaskManager.setUrl("http://api.freight.example/tradeView/tradecs/get");
		asyncTaskManager.send(registerCallback, REQUEST_CHECK_INVITATION, param1, param2, param3, param4);
	}

	/**
	 * Reads password and mobileNumber from fields, so validateInput and readIntentData must have
	 * run first. Package-private, so other classes in this package can call it.
	 */
	final void registerAccount()
	{

		NameValuePair param1 = new BasicNameValuePair("password", password);
		// The MAC address and IMEI come from inherited helpers and are sent with the registration.
		NameValuePair param2 = new BasicNameValuePair("mac", getPhoneMac());
		NameValuePair param3 = new BasicNameValuePair("app", "易配货");
		NameValuePair param4 = new BasicNameValuePair("callback", "json");
		NameValuePair param5 = new BasicNameValuePair("partytype", PARTY_TYPE_PERSONAL);
		NameValuePair param6 = new BasicNameValuePair("tradetype", TRADE_TYPE_DRIVER);
		NameValuePair param7 = new BasicNameValuePair("imei", getImeiCode());
		NameValuePair param8 = new BasicNameValuePair("cmd", "party.registration");
		NameValuePair param9 = new BasicNameValuePair("datasource", "driverapp");
		NameValuePair param10 = new BasicNameValuePair("tradetype", TRADE_TYPE_DRIVER);
		NameValuePair param11 = new BasicNameValuePair("mobilenumber", mobileNumber);
		asyncTaskManager.setUrl("https://api.freight.example/tradeView/tradecs/get");
		// Eleven parameters sent to the HTTPS endpoint, tagged REQUEST_REGISTRATION (16).
		asyncTaskManager.send(registerCallback, REQUEST_REGISTRATION, param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11);

	}

	/**
	 * Sends the inviteCode cached by validateInput, tagged REQUEST_INSERT_INVITATION (64).
	 */
	final void insertInviteCode()
	{
		NameValuePair param1 = new BasicNameValuePair("invitationcode", inviteCode);
		NameValuePair param2 = new BasicNameValuePair("cmd", "invitationCode.insertInvitationCode");
		NameValuePair param3 = new BasicNameValuePair("datasource", "driverapp");
		NameValuePair param4 = new BasicNameValuePair("callback", "json");
		asyncTaskManager.setUrl("http://api.freight.example/tradeView/tradecs/get");
		asyncTaskManager.send(registerCallback, REQUEST_INSERT_INVITATION, param1, param2, param3, param4);
	}

	@Override
	public void updateUserInfoData(String username, String password, String operatorId, String partyId, String partyType, String pageName, String userToken)
	{
		// partyType and userToken are not checked here, so either may be empty and still be
		// stored.
		if ((TextUtils.isEmpty(operatorId) || TextUtils.isEmpty(partyId) || TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || TextUtils.isEmpty(pageName)))
		{
			showToast("信息不完善~~~~~");
		}
		else
		{
			// Each identity value is DES-encrypted with one shared key and hex-encoded before
			// storage; userMd5Password instead holds an MD5 digest of the password.
			SharedPrefs.put("operatorId", DesUtil.encryptToHex(operatorId, "DES_KEY_PLACEHOLDER"));
			SharedPrefs.put("partyId", DesUtil.encryptToHex(partyId, "DES_KEY_PLACEHOLDER"));
			SharedPrefs.put("userMd5Password", Md5Util.md5(password));
			SharedPrefs.put("partyType", DesUtil.encryptToHex(partyType, "DES_KEY_PLACEHOLDER"));
			SharedPrefs.put("userName", DesUtil.encryptToHex(username, "DES_KEY_PLACEHOLDER"));
			SharedPrefs.put("userPassword", DesUtil.encryptToHex(password, "DES_KEY_PLACEHOLDER"));
			// Built from username, so it holds the same encrypted value as userName.
			SharedPrefs.put("mobileNumber", DesUtil.encryptToHex(username, "DES_KEY_PLACEHOLDER"));
			SharedPrefs.put("token", DesUtil.encryptToHex(userToken, "DES_KEY_PLACEHOLDER"));
			// 记录登录时间
			SharedPrefs.put("loginTime", System.currentTimeMillis());
			SharedPrefs.put("macAddress", AppUtil.getMacAddress(this));
			// createInstance must run before CookieSyncManager.getInstance, which throws
			// IllegalStateException otherwise.
			CookieSyncManager.createInstance(this);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			CookieSyncManager.getInstance().sync();
			// The WebView cookie string for the API endpoint becomes the shared session key; it is
			// null when no cookie is held.
			CacheManager.sessionKey = cookieManager.getCookie("http://api.freight.example/tradeView/tradecs/get");
			getPermissionRequest();
			// Only "delivedGoodsSource" and "me" navigate; any other non-empty pageName stores the
			// data and leaves this screen open.
			if ("delivedGoodsSource".equals(pageName)) {
				Intent intent = new Intent(this,FindGoodsActivity.class);
				// REORDER_TO_FRONT brings an existing instance of the target to the front instead
				// of stacking a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
				finish();
			}else if ("me".equals(pageName)) {
				// Stored before MeActivity starts, so the flag is already saved when that screen
				// opens.
				SharedPrefs.put("urlFlag", "updateUser");
				Intent intent = new Intent(this,MeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
				finish();
			}

		}
	}

	/**
	 * Builds a new dialog into confirmDialog on each call, and it ignores outside touches and the
	 * back key. Its two choices go to separate listener classes.
	 */
	final void showConfirmDialog(Context context)
	{

		confirmDialog = new Dialog(context, R.style.pauseDialog);
		confirmDialog.setCanceledOnTouchOutside(false);
		confirmDialog.setCancelable(false);
		LayoutInflater inflater = LayoutInflater.from(context);
		View dialogView = inflater.inflate(R.layout.alert_confrm_reg1, null);

		confirmDialog.setContentView(dialogView);
		TextView falseButton = (TextView) dialogView.findViewById(R.id.tv_false);
		TextView trueButton = (TextView) dialogView.findViewById(R.id.tv_true);

		falseButton.setOnClickListener(new PersonalTypeClickListener(this));
		trueButton.setOnClickListener(new DeliveredGoodsSourceClickListener(this));

		Window dialogWindow = confirmDialog.getWindow();

		// 设置对话框显示在中间
		dialogWindow.setGravity(Gravity.CENTER);

		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// For example, a 720 px wide display gives 648.
		p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
		dialogWindow.setAttributes(p);

		confirmDialog.show();
	}

}
