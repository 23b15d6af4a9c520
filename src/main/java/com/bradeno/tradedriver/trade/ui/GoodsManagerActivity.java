/*
 * Shows a goods-management H5 page from a local file under the app root directory in the tab
 * activity's WebView. When the page file is missing, both onCreate and onResume first copy the
 * bundled assets into the root directory, then load it. Each resume reloads the page with a
 * timestamp query, and a pending "tradeMessage" intent extra switches it once to the type=2 view.
 * Back steps through the WebView history before it opens FindGoodsActivity.
 */
package com.bradeno.tradedriver.trade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.bradeno.baselib.config.AppDirs;
import com.bradeno.tradedriver.base.BaseTabActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class GoodsManagerActivity extends BaseTabActivity {

	private static final String MENU_PAGE_PATH = "view/gsm_menu.html";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String path = AppDirs.getRootDir() + File.separator + MENU_PAGE_PATH;
		if (AppDirs.fileExists(path)) {
			setWebView("file:///" + path);
		} else {
			// 本地页面不存在时先准备本地文件
			AppDirs.copyAssetsByName(this, "", AppDirs.getRootDir());
			setWebView("file:///" + path);
		}

		initBottomView();
		// Marks the bottom bar item at index 2 as selected.
		setButtomSelectedIndex(2);
	}

	/*
	 * H5页面重新加载请求
	 */
	private void reloadPage(String path, long currentTimeMillis) {
		// The reload is skipped until the WebView has loaded a URL. Clearing the history first
		// keeps Back from returning to the earlier copy of the page.
		if (webView.getUrl() != null) {
			webView.clearHistory();
			// The random query carries the current millis, so each resume loads a URL that differs
			// from the last one.
			setWebView("file:///" + path + "?random=" + currentTimeMillis);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		long currentTimeMillis = System.currentTimeMillis();
		String path = AppDirs.getRootDir() + File.separator + MENU_PAGE_PATH;
		if (AppDirs.fileExists(path)) {
			reloadPage(path, currentTimeMillis);
		} else {
			AppDirs.copyAssetsByName(this, "", AppDirs.getRootDir());
			reloadPage(path, currentTimeMillis);
		}

		Intent intent = getIntent();
		String messageType = intent.getStringExtra("messageType");
		if ("tradeMessage".equals(messageType)) {
			// With the extra removed, a later resume with the same intent does not load the type=2
			// view again.
			intent.removeExtra("messageType");
			webView.loadUrl("file:///" + path + "?type=2");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
				webView.goBack();
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Back with no WebView history opens
				// FindGoodsActivity and still passes the key to super.
				Intent intent = new Intent(GoodsManagerActivity.this,
						FindGoodsActivity.class);
				startActivity(intent);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
