/*
 * Settings screen that routes its rows to one click handler and, on start, finds the user's phone
 * number so it can check GPS authorization. initData reads the number from
 * PartyFacade.getPartyToken. If that is empty, it opens the party page, and
 * SettingPartyInfoCallback later supplies the number and calls checkGpsAuth. GpsAuthCallback
 * writes gpsAuthorized and gpsStateText back into this activity, and the GPS row uses that flag
 * and phoneNumber to choose an SMS action by operator type. The logout, account and GPS-failure
 * paths hand off to package-private callbacks that reach back into these fields.
 */
package com.bradeno.tradedriver.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mato.sdk.proxy.Proxy;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.SmsUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.bridge.PartyFacade;
import com.bradeno.tradedriver.common.config.AppConfig;
import com.bradeno.tradedriver.common.ui.DispatchActivity;
import com.bradeno.tradedriver.common.ui.MainActivity;
import com.bradeno.tradedriver.common.ui.OnlineHtmlActivity;
import com.bradeno.tradedriver.lbc.plugin.PlugManager2;
import com.bradeno.tradedriver.mine.account.PhoneOperatorUtils;
import com.bradeno.tradedriver.mine.business.manager.FunctionManager;
import com.bradeno.view.LJTableView;
import com.bradeno.view.LJTitleBar;

import tf56.tradedriver.test.R;

/**
 * 设置界面
 */

@NBSInstrumented
public class SettingActivity extends BaseActivity implements View.OnClickListener {
	/** 标题栏 **/
	private LJTitleBar titleBar;
	/** 开通定位布局 **/
	private RelativeLayout openGpsLayout;
	/**
	 * Package-private so that GpsAuthCallback can set its text after the authorization check.
	 */
	TextView gpsStateText;
	private LJTableView accountManageView;
	private LJTableView helpCenterView;
	private LJTableView feedBackView;
	private LJTableView netDiagnoseView;
	private LJTableView aboutView;
	private Button logoutButton;
	private LJTableView functionManageView;
	private LJTableView addressManageView;
	/**
	 * Filled by initData or later by SettingPartyInfoCallback; while it is null or empty, the GPS
	 * row click does nothing.
	 */
	String phoneNumber;
	/**
	 * Set by GpsAuthCallback; while it is false, a GPS row click may send an authorization SMS.
	 */
	boolean gpsAuthorized = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must bind the views before initTitle and initListener use titleBar and the
		// rows, or those calls would hit null fields.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initView();
		initTitle();
		initListener();
		initData();
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		titleBar.setTitleText("");
		titleBar.setBackClickListener(new SettingCloseListener(this));
	}

	@Override
	protected void initData() {
		super.initData();
		// The party token is used as the phone number here, and SettingPartyInfoCallback does the
		// same after login.
		phoneNumber = PartyFacade.getPartyToken();
		if (TextUtils.isEmpty(phoneNumber)) {
			PartyFacade.openPage(this, new SettingPartyInfoCallback(this));
    	} else {
    		checkGpsAuth();
    	}
	}

	/**
	 * Results go to GpsAuthCallback, which updates gpsAuthorized and calls unbindGpsAuth on
	 * failure.
	 */
	final void checkGpsAuth() {
		FunctionManager.getInstance().loadGroupFunctions(phoneNumber, new GpsAuthCallback(this, this));
	}


	@Override
	protected void initView() {
		super.initView();
		titleBar = (LJTitleBar) findViewById(R.id.mSettingTitleBar);
		openGpsLayout = (RelativeLayout) findViewById(R.id.mOpenGpsRl);
		gpsStateText = (TextView) findViewById(R.id.mGpsOpenStateTv);
		accountManageView = (LJTableView) findViewById(R.id.mAccountManageView);
		helpCenterView = (LJTableView) findViewById(R.id.mHelpCenterView);
		feedBackView = (LJTableView) findViewById(R.id.mFeedBackView);
		netDiagnoseView = (LJTableView) findViewById(R.id.mNetDiagnoseView);
		aboutView = (LJTableView) findViewById(R.id.mAboutView);
		logoutButton = (Button) findViewById(R.id.mLogoutBtn);
		functionManageView = (LJTableView) findViewById(R.id.mFunctionManageView);
		addressManageView = (LJTableView) findViewById(R.id.mAddressManageView);

	}

	@Override
	protected void initListener() {
		super.initListener();
		openGpsLayout.setOnClickListener(this);
		accountManageView.setOnClickListener(this);
		helpCenterView.setOnClickListener(this);
		feedBackView.setOnClickListener(this);
		netDiagnoseView.setOnClickListener(this);
		aboutView.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
        functionManageView.setOnClickListener(this);
        addressManageView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Repeated taps are dropped, and the trace exit is called before returning so that enter
		// and exit stay paired.
		if (AppUtil.isDoubleClick()){
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		Intent intent = null;
		switch (v.getId()) {

		  case R.id.mAddressManageView:
              PartyFacade.resetParty(this);
            break;
            case R.id.mFunctionManageView:
                PlugManager2.startPlugin(this, new FunctionManagerStartCallback(this), "管理插件");
                break;
		case R.id.mOpenGpsRl :
			// Acts only when authorization is not yet recorded as granted and a phone number
			// exists; operator types other than 1, 2 and 3 do nothing.
			if (!gpsAuthorized && !TextUtils.isEmpty(phoneNumber)) {
				switch (PhoneOperatorUtils.getOperatorType(phoneNumber)) {
				case 1:
					SmsUtil.sendSms(this, "", "");
					break;
                case 2:
					SmsUtil.sendSms(this, "", "");
                    break;
                case 3:
                	// Operator type 3 sends no SMS from here; it shows a toast and requests
                	// unbindGpsAuth instead.
                	showToast("授权短信已发送，请在收到后回复Y开通定位");
                	unbindGpsAuth();
                	break;
                default:
                    break;
                }
			}
			break;
		case R.id.mAccountManageView:
		    PartyFacade.requestUpdate(this, null);
			// A true result on this listener installs LogoutRedirectCallback, which restarts
			// MainActivity.
			PartyFacade.registerListener(new LogoutConfirmCallback(this));
			break;

		case R.id.mHelpCenterView :
            openDispatchUrl(AppConfig.burryPointBaseUrl + "/h5/view/p_help.html?type=0&title="+ "帮助中心");
			break;
		case R.id.mFeedBackView :
            openDispatchUrl(AppConfig.burryPointBaseUrl + "/h5/view/my_advise.html?vCode=20170316&type=0&title="+ "意见反馈");
			break;
        case R.id.mNetDiagnoseView:
            // Any exception from the diagnosis call is swallowed, so the handler still reaches the
            // trace exit.
            try {
                Proxy.networkDiagnosis(this);
            } catch (Exception e) {
            }
            break;
            case R.id.mAboutView :
			intent = new Intent(this, AboutActivity.class);
			startActivity(intent);
			break;
		case R.id.mLogoutBtn :
			showAlertDialog("是否退出登录", "您将无法收到示例物流的推送消息", "", new LogoutFirstButtonListener(this), "", new LogoutSecondButtonListener(this), true);
			break;

		default :
			break;
		}
		NBSEventTraceEngine.onClickEventExit();

	}

	/**
	 * A null URL is ignored; otherwise DispatchActivity receives it as the "url" extra.
	 */
	public void openDispatchUrl(String url) {
	    if (url != null) {
	        final Intent intent = new Intent(this, DispatchActivity.class);
	        intent.putExtra("url", url);
	        this.startActivity(intent);
	    }
	}

	/**
	 * Static so that LogoutRedirectCallback can pass in whichever activity is current. That
	 * activity's intent data, if any, is carried to MainActivity along with type "setting", and
	 * the source activity is then finished.
	 */
	static void startMainActivity(Activity activity) {
		Intent intent = new Intent(activity, MainActivity.class);
		if (activity.getIntent() != null && activity.getIntent().getData() != null)
			intent.setData(activity.getIntent().getData());
		intent.putExtra("type", "setting");
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * Uses the same "url" and "title" extras that PartyVipHelpListener passes to
	 * OnlineHtmlActivity.
	 */
	public void openOnlineUrl(String url, String title) {
	    final Intent intent = new Intent(this, OnlineHtmlActivity.class);
	    intent.putExtra("url", url);
	    intent.putExtra("title", title);
	    this.startActivity(intent);
	}

	/**
	 * Results go to SettingRequestCallback. This is called from GpsAuthCallback on failure and
	 * from the GPS click for operator type 3.
	 */
	final void unbindGpsAuth() {
		FunctionManager.getInstance().loadRoleFunctions(phoneNumber, new SettingRequestCallback(this, this));
	}

}
