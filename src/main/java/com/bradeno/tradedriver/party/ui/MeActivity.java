/*
 * Shows the me tab from a bundled HTML page, marks bottom tab index 4 as selected, and publishes a
 * RefreshHandler through AccountManager's static field. Code elsewhere can then post message 14 to
 * run refreshSum on the main thread. Back opens FindGoodsActivity instead of closing this screen.
 */
package com.bradeno.tradedriver.party.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.bradeno.tradedriver.base.BaseTabActivity;
import com.bradeno.tradedriver.common.storage.AccountManager;
import com.bradeno.tradedriver.trade.ui.FindGoodsActivity;
import com.umeng.analytics.MobclickAgent;

public class MeActivity extends BaseTabActivity {
	private static final String mePagePath = "view/my_me.html";
	private boolean isNeedToRefresh=false;
	private RefreshHandler refreshHandler;
	private final static String aboutAppPagePath = "view/my_aboutApp.html";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setWebView("file:///android_asset/" + mePagePath);
		initBottomView();
		setButtomSelectedIndex(4);
		webView.setOnKeyListener(new BackKeyListener(this));
		// 注册消息监听
		refreshHandler = new RefreshHandler();
		AccountManager.refreshHandler = refreshHandler;
	}

	@Override
	protected void onDestroy() {
		// Clears the static field only while it still holds this instance's handler, so a newer
		// MeActivity that registered its own handler is left in place.
		if (AccountManager.refreshHandler == refreshHandler) {
			AccountManager.refreshHandler = null;
		}
		// Drops queued messages so none reach refreshSum after this activity is gone.
		refreshHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	// 通过静态变量接收刷新消息
	public class RefreshHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 14:
				// 刷新计数
				refreshSum();
				break;
			default:
				break;
			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		refreshSum();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			Intent i = new Intent(this, FindGoodsActivity.class);
			// With CLEAR_TOP, if FindGoodsActivity is already in the task, the activities above it
			// are finished, this one included.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
			// Back is reported as handled, so it never reaches the default handling that would
			// finish this activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
