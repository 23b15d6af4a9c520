/*
 * Shows the settings screen and dispatches its rows and logout button through one click handler.
 * onCreate binds views, then sets the title and listeners, then resolves the current user id,
 * either straight from ListenerManager or by requesting user info, querying party info through
 * PartyDataManager when an id is known. Clicks lead to SMS sending, a location authorization
 * request, a plugin service call, a confirm dialog or an activity start. currentUserId and
 * gpsRequestPending gate the location row.
 */
package com.bradeno.tradedriver.party.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.SmsUtil;
import com.bradeno.interf.Interface;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.config.UrlConfig;
import com.bradeno.tradedriver.common.manager.ListenerManager;
import com.bradeno.tradedriver.common.helper.plugin.PluginManager;
import com.bradeno.tradedriver.common.ui.DispatchActivity;
import com.bradeno.tradedriver.common.ui.MainActivity;
import com.bradeno.tradedriver.common.ui.OnlineHtmlActivity;
import com.bradeno.tradedriver.party.business.manager.PartyDataManager;
import com.bradeno.tradedriver.party.util.OperatorUtil;
import com.bradeno.view.LJTableView;
import com.bradeno.view.LJTitleBar;

import java.util.Hashtable;

import tf56.tradedriver.test.R;

public class SettingActivity extends BaseActivity implements
		View.OnClickListener {

	private LJTitleBar titleBar;
	private RelativeLayout gpsRow;
	TextView gpsStateText;
	private LJTableView accountManageView;
	private LJTableView helpCenterView;
	private LJTableView feedBackView;
	private LJTableView aboutView;
	private Button logoutButton;
	private LJTableView functionManageView;
	private LJTableView addressManageView;
	String currentUserId;
	/**
	 * The location row ignores clicks while this is true.
	 */
	boolean gpsRequestPending = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.g.J);
		initView();
		initTitle();
		initListener();
		initData();
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		titleBar.setTitleText("设置");
		titleBar.setBackClickListener(new SettingTitleBackListener(this));
	}

	@Override
	protected void initData() {
		super.initData();
		// A null or empty id means no user is known yet, so user info is requested through
		// SettingLoginCallback instead of querying party info.
		currentUserId = ListenerManager.getCurrentUserId();
		if (TextUtils.isEmpty(currentUserId)) {
			ListenerManager.requestUserInfo(this, new SettingLoginCallback(this));
		} else {
			loadPartyInfo();
		}
	}

	/**
	 * 按当前用户查询信息
	 */
	final void loadPartyInfo() {
		// Uses whatever currentUserId holds at call time; the result arrives asynchronously
		// through PartyInfoCallback.
		PartyDataManager
				.getInstance().queryPartyInfo(currentUserId,
						new PartyInfoCallback(this, this));
	}

	@Override
	protected void initView() {
		super.initView();
		titleBar = (LJTitleBar) findViewById(R.id.mSettingTitleBar);
		gpsRow = (RelativeLayout) findViewById(R.id.mOpenGpsRl);
		gpsStateText = (TextView) findViewById(R.id.mGpsOpenStateTv);
		accountManageView = (LJTableView) findViewById(R.id.mAccountManageView);
		helpCenterView = (LJTableView) findViewById(R.id.mHelpCenterView);
		feedBackView = (LJTableView) findViewById(R.id.mFeedBackView);
		aboutView = (LJTableView) findViewById(R.id.mAboutView);
		logoutButton = (Button) findViewById(R.id.mLogoutBtn);
		functionManageView = (LJTableView) findViewById(R.id.mFunctionManageView);
		addressManageView = (LJTableView) findViewById(R.id.mAddressManageView);
	}

	@Override
	protected void initListener() {
		super.initListener();
		gpsRow.setOnClickListener(SettingActivity.this);
		accountManageView.setOnClickListener(SettingActivity.this);
		helpCenterView.setOnClickListener(SettingActivity.this);
		feedBackView.setOnClickListener(SettingActivity.this);
		aboutView.setOnClickListener(SettingActivity.this);
		logoutButton.setOnClickListener(SettingActivity.this);
		functionManageView.setOnClickListener(SettingActivity.this);
		addressManageView.setOnClickListener(SettingActivity.this);
	}

	@Override
	public void onClick(View v) {
		// When AppUtil.clickFilter() returns true the click is dropped before any branch runs.
		if (AppUtil.clickFilter()) {
			return;
		}
		Intent intent;
		switch (v.getId()) {
		case R.id.mOpenGpsRl:
			// Without a user id the operator type cannot be worked out, so the row does nothing.
			if (!gpsRequestPending && !TextUtils.isEmpty(currentUserId)) {
				// Types 1 and 2 send an SMS with body "Y" to a fixed number, type 3 shows a toast
				// and calls requestLocationAuth, and any other value does nothing.
				switch (OperatorUtil.getOperatorType(currentUserId)) {
				case 1:
					SmsUtil.sendSms(SettingActivity.this,
							"10658012809", "Y");
					break;
				case 2:
					SmsUtil.sendSms(SettingActivity.this,
							"10655057890007", "Y");
					break;
				case 3:
					showToast("授权短信已发送，请在收到后回复Y开通定位");
					requestLocationAuth();
					break;
				default:
					break;
				}
			}
			break;
		case R.id.mAccountManageView:
			// Passes a null result listener; AccountManageCallback is registered separately with
			// ListenerManager right after.
			ListenerManager.requestUserInfo((Context) SettingActivity.this, (TFPartyClient.ResultListener) null);
			ListenerManager.registerListener(new AccountManageCallback(this));
			break;
		case R.id.mFunctionManageView:
			// The service is called only when the plugin named here reports ready; otherwise a
			// toast reports the failure and nothing opens.
			if (PluginManager.getInstance().isPluginReady("管理插件")) {
				Hashtable<String, String> hashtable = new Hashtable<>();
				hashtable.put("serviceName", "manager");
				PluginManager.getInstance()
						.callService(Interface.class, hashtable, new PluginServiceCallback(SettingActivity.this));
			} else {
				showToast("管理插件启动失败了");
			}
			break;
		case R.id.mAddressManageView:
			ListenerManager.openAddressManage(SettingActivity.this);
			break;
		case R.id.mHelpCenterView:
			openHtmlPage(UrlConfig.BASE_URL+"/h5/view/p_help.html?type=0", "帮助中心");
			break;
		case R.id.mFeedBackView:
			openDispatchUrl(UrlConfig.BASE_URL+ "/h5/view/my_advise.html?type=0");
			break;
		case R.id.mAboutView:
			intent = new Intent(SettingActivity.this, AboutActivity.class);
			startActivity(intent);
			break;
		case R.id.mLogoutBtn:
			// Nothing is logged out here; the click only shows a confirm dialog whose buttons are
			// handled by LogoutConfirmListener and LogoutCancelListener.
			showAlertDialog("是否退出登录", "您将无法收到星途的推送消息", "确定",
					new LogoutConfirmListener(this), "取消", new LogoutCancelListener(this), true);
			break;
		default:
			break;
		}
	}

	public void openDispatchUrl(String uri) {
		// A null uri starts nothing; any other string, even an empty one, goes to DispatchActivity
		// as the url extra.
		if (uri != null) {
			Intent intent = new Intent(this, DispatchActivity.class);
			intent.putExtra("url", uri);
			startActivity(intent);
		}
	}

	/**
	 * 返回主界面
	 */
	static void returnToMain(Activity activity) {
		// The launching intent's data URI, when present, is copied onto the MainActivity intent,
		// which is also tagged type=setting; the given activity is then finished.
		Intent mainIntent = new Intent(activity, MainActivity.class);
		if (activity.getIntent() != null
				&& activity.getIntent().getData() != null) {
			mainIntent.setData(activity.getIntent().getData());
		}
		mainIntent.putExtra("type", "setting");
		activity.startActivity(mainIntent);
		activity.finish();
	}

	/**
	 * 打开内部跳转网页
	 */
	public void openHtmlPage(String url, String title) {
		Intent intent = new Intent(this, OnlineHtmlActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		startActivity(intent);
	}

	/**
	 * 请求位置权限授权
	 */
	final void requestLocationAuth() {
		// Only the type-3 branch of the location row calls this, and that branch has already
		// checked that the id is non-empty; the reply goes to LocationAuthCallback.
		PartyDataManager
				.getInstance()
				.requestLocationAuth(currentUserId,
						new LocationAuthCallback(this, this));
	}

}
