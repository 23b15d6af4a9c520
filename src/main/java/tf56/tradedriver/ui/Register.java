/*
 * First step of driver sign-up. The user enters a mobile number, gets a verification code by SMS
 * or voice call, ticks the agreement box and submits the code for validation. Every server call
 * goes through the inherited asyncTaskManager. Before each send, the endpoint URL is set, and the
 * call carries one of two callback objects plus a request code. isPhoneValid both checks the
 * number and stores it in phoneNumber. The SMS and validation requests read that field, so
 * isPhoneValid must run before either.
 */
package tf56.tradedriver.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyvedex.project.uc.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import tf56.tradedriver.net.RequestTask;
import tf56.tradedriver.ui.base.BaseWebViewActivity;
import tf56.tradedriver.util.AppUtil;
import tf56.tradedriver.util.NetworkUtil;
import tf56.tradedriver.view.ClearEditorText;
import tf56.tradedriver.view.CodeCountDownTimer;

@SuppressWarnings("deprecation")
/**
 * 注册页面
 */
public class Register extends BaseWebViewActivity implements View.OnClickListener

{
	ClearEditorText phoneEdit;
	ClearEditorText codeEdit;
	Button checkCodeButton;
	Button nextButton;

	Dialog voiceDialog;

	CodeCountDownTimer progressView;
	
	/**
	 * Request codes are distinct powers of two (1, 4, 8, 16), each sent together with its
	 * callback.
	 */
	static final int REQUEST_SEND_CODE = 1;
	private TextWatcher phoneWatcher = new PhoneInputWatcher(this);
	private TextWatcher codeWatcher = new CodeInputWatcher(this);
	/**
	 * Passed only by requestSmsCode; codeCallback serves both the validation and the voice-code
	 * requests.
	 */
	protected RequestTask.Callback sendCodeCallback = new RegisterCheckCallback(this);
	protected RequestTask.Callback codeCallback = new RegisterResponseCallback(this);
	static final int REQUEST_SMS_CODE=4;
	static final int REQUEST_VALIDATE_CODE =8 ;
	static final int REQUEST_VOICE_CODE = 16;
	Handler handler = new RegisterHandler(this);
	private String pendingText;
	String phoneNumber;
	private CheckBox agreementCheck;
	private TextView agreementLink;
	private Button voiceCodeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_register);
		initViews();
	}

	@Override
	protected void onDestroy()
	{
		// The null check covers the case where no countdown exists; a running one is cancelled
		// before the activity is torn down.
		if (progressView != null)
		{
			progressView.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = null;
		switch (v.getId())
		{
		case R.id.button_back:
			finish();
			break;
		case R.id.getcodevoice://语音验证码
			// The voice path checks the number straight from the field and does not update
			// phoneNumber.
			if(AppUtil.isMobileNumber(phoneEdit.getText().toString().trim())){
				showVoiceConfirmDialog(this);
			}else{
				showToast(getString(R.string.register_phoneinputright));
			}
			
			break;

		case R.id.register_btn_check://获取验证码
			requestSmsCode();
			break;
		case R.id.register_next:
			// Checks run in order: number, agreement box, network. The progress dialog appears
			// only when all pass. An unavailable network ends the click with no message.
			if (isPhoneValid())
			{
				if(!agreementCheck.isChecked()){
					showToast("请选择同意易配货用户协议");
					return;
				}
				
				if (NetworkUtil.isNetworkAvailable(this.getApplicationContext()))
				{
					processDlgAction.show(this, "验证码校验中");
					submitIdentifyCode();
				}

			}
			break;
		case R.id.tv_xieyi:
			intent = new Intent(this, UserProtocol.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private boolean isPhoneValid()
	{
		boolean mobilePass = true;
	    // Stores the trimmed number for later requests even when it then fails validation.
	    phoneNumber = phoneEdit.getText().toString().trim();
		if (!AppUtil.isMobileNumber(phoneNumber))
		{
			showToast(getString(R.string.register_phoneinputright));
			mobilePass = false;

		}
		return mobilePass;
	}

	private void submitIdentifyCode(){
		String registerType = null;
		try
		{
			// The literal has no % or + characters, so decoding returns it unchanged; UTF-8 is
			// always supported, so the catch is not reached in practice.
			registerType = URLDecoder.decode("司机APP注册", "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}	
		NameValuePair param1 = new BasicNameValuePair("mobilenumber", phoneNumber);
		NameValuePair param2 = new BasicNameValuePair("cmd", "party.validateIdentifyCode");
		NameValuePair param3 = new BasicNameValuePair("datasource", "driverapp");
		NameValuePair param4 = new BasicNameValuePair("callback", "json");
		NameValuePair param5 = new BasicNameValuePair("type", registerType);
		// The code is read from the field at send time; an empty field is sent as an empty value.
		NameValuePair param6 = new BasicNameValuePair("identifycode", codeEdit.getText().toString().trim());
		asyncTaskManager.setUrl("https://api.freight.example/tradeView/tradecs/get");
		// Six parameters, tagged REQUEST_VALIDATE_CODE (8) and handed to codeCallback.
		asyncTaskManager.send(codeCallback, REQUEST_VALIDATE_CODE,param1,param2,param3,param4,param5,param6);
	}
	
	private void requestSmsCode()
	{
		// Nothing is sent for an invalid number; isPhoneValid has already shown the toast.
		if (isPhoneValid()){
			NameValuePair param1 = new BasicNameValuePair("mobilenumber", phoneNumber);
			NameValuePair param2 = new BasicNameValuePair("cmd", "party.validateMobileNumber");
			NameValuePair param3 = new BasicNameValuePair("datasource", "driverapp");
			NameValuePair param4 = new BasicNameValuePair("callback", "json");
			asyncTaskManager.setUrl("http://api.freight.example/tradeView/tradecs/get");
			// Tagged REQUEST_SEND_CODE (1) and handed to sendCodeCallback.
			asyncTaskManager.send(sendCodeCallback, REQUEST_SEND_CODE,param1,param2,param3,param4);
		}
		
	}

	private void initViews()
	{
		// btnBack and tvTitle are inherited fields; clicks on the back button reach this class's
		// onClick, which finishes the activity.
		btnBack = (Button) findViewById(R.id.button_back);
		btnBack.setText("");
		btnBack.setOnClickListener(this);
		btnBack.setBackgroundResource(R.drawable.bt_backecliack);
		tvTitle = (TextView) findViewById(R.id.textview_title);

		tvTitle.setText(getResources().getString(R.string.header_register));
		tvTitle.setTextColor(Color.BLACK);
		phoneEdit = (ClearEditorText) findViewById(R.id.register_edit_user);
		codeEdit = (ClearEditorText) findViewById(R.id.register_edit_checkcode);
		checkCodeButton = (Button) findViewById(R.id.register_btn_check);
		checkCodeButton.setOnClickListener(this);
		nextButton = (Button) findViewById(R.id.register_next);
		agreementCheck = (CheckBox) findViewById(R.id.register_chbox);
		agreementLink = (TextView) findViewById(R.id.tv_xieyi);
		agreementLink.setOnClickListener(this);
		voiceCodeButton = (Button) findViewById(R.id.getcodevoice);
		voiceCodeButton.setOnClickListener(this);
		phoneEdit.addTextChangedListener(phoneWatcher);
		codeEdit.addTextChangedListener(codeWatcher);
	}

	/**
	 * Package-private, so other classes in this package can call it. It sends the number and type
	 * but no identify code, and it is tagged REQUEST_VOICE_CODE (16) with codeCallback.
	 */
	final void requestVoiceCode(){
		String registerType = null;
		try
		{
			registerType = URLDecoder.decode("司机APP注册", "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}	
		NameValuePair param2 = new BasicNameValuePair("cmd", "voiceCheckCode.getVoiceCheckCode");
		NameValuePair param3 = new BasicNameValuePair("callback", "json");
		NameValuePair param4 = new BasicNameValuePair("datasource", "driverapp");
		NameValuePair param5 = new BasicNameValuePair("type", registerType);
		NameValuePair param6 = new BasicNameValuePair("mobilenumber", phoneEdit.getText().toString().trim());
		asyncTaskManager.setUrl("http://api.freight.example/tradeView/tradecs/get");
		asyncTaskManager.send(codeCallback, REQUEST_VOICE_CODE,  param2,param3,param4,param5,param6);
	}
	
	/**
	 * Builds a new dialog on each call and stores it in voiceDialog. Because it ignores outside
	 * touches and the back key, the tv_false listener is the only handler this method attaches.
	 */
	private void showVoiceConfirmDialog(Context context)
	{
		
		voiceDialog = new Dialog(context, R.style.pauseDialog);
		voiceDialog.setCanceledOnTouchOutside(false);
		voiceDialog.setCancelable(false);
		LayoutInflater inflater = LayoutInflater.from(context);
		View dialogView = inflater.inflate(R.layout.alert_confrm_voice, null);
		voiceDialog.setContentView(dialogView);
		TextView falseButton = (TextView) dialogView.findViewById(R.id.tv_false);

		falseButton.setOnClickListener(new ResendDialogClick(this));

		Window dialogWindow = voiceDialog.getWindow();
		
		dialogWindow.setGravity(Gravity.CENTER);
		
		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// Truncated to int, e.g. a 1080 px wide display gives 972; the height is left as it was.
		p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
		dialogWindow.setAttributes(p);

		voiceDialog.show();
	}
}
