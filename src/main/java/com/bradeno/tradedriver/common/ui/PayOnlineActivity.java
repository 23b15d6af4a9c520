/*
 * Shows a payment page in a web view and hands the caller the page it ended on. onCreate sets the
 * layout, then builds the title bar and loads the "url" extra; the back key leads to confirmExit,
 * and finish always sets RESULT_OK with a "result" extra, whatever way the screen closes.
 */
package com.bradeno.tradedriver.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.bradeno.tradedriver.base.BaseWebViewActivity;
import com.bradeno.view.LJTitleBar;

import tf56.tradedriver.test.R;

/**
 * 在线支付：在网页中打开收银台地址（extra "url"，由 lujing://common/pay30?url=… 路由而来）。
 * 离开前先确认；关闭后把结果交回调用方（RESULT_OK，"result" 为最后打开的页面地址），
 * 调用方再向服务器查询订单是否已支付。
 */
public class PayOnlineActivity extends BaseWebViewActivity {
	private LJTitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, whose findViewById looks up title_bar in it.
		setContentView(R.layout.activity_pay_online);
		initView();
		initData();
	}

	@Override
	protected void initView() {
		titleBar = (LJTitleBar) findViewById(R.id.title_bar);
		titleBar.setTitleText("在线支付");
		titleBar.setLeftClickListener(new PayOnlineClickListener(this));
	}

	@Override
	protected void initData() {
		String url = getIntent().getStringExtra("url");
		// With a missing or empty url nothing is loaded into the web view.
		if (!TextUtils.isEmpty(url)) {
			setWebView(url, R.id.webview);
		}
	}

	/**
	 * 确认是否离开支付页面；确定后关闭（PayOnlineFinishListener）。
	 */
	final void confirmExit() {
		showAlertDialog("", "确定要离开支付页面吗？", "确定", new PayOnlineFinishListener(this), "取消", null, true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the back key, so the screen stays open until the dialog is
			// confirmed.
			confirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		Intent data = new Intent();
		// When webView is null, the extra the screen was opened with is reported instead of a
		// loaded page.
		data.putExtra("result", webView != null ? webView.getUrl() : getIntent().getStringExtra("url"));
		setResult(Activity.RESULT_OK, data);
		super.finish();
	}
}
