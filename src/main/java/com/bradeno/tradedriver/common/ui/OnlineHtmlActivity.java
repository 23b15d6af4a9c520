/*
 * Shows the page named by the "url" intent extra in a WebView, under a title bar taken from the
 * "title" extra, with a share button when a "share" extra is present. onCreate sets the layout
 * before initView finds the title bar, and runs initData after that, because its helpers use
 * titleBar. share() fills static ShareParams fields and then opens ShareActivity with request code
 * 1000. The back key walks the WebView history before leaving the screen.
 */
package com.bradeno.tradedriver.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.share.config.ShareParams;
import com.bradeno.share.ui.ShareActivity;
import com.bradeno.pratylibrary.utils.UserInfoUtil;
import com.bradeno.tradedriver.base.BaseWebViewActivity;
import com.bradeno.view.LJTitleBar;

import tf56.tradedriver.test.R;

public class OnlineHtmlActivity extends BaseWebViewActivity {
	private LJTitleBar titleBar;
	private String url;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_html);
		initView();
		initData();
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	protected void initView() {
		titleBar = (LJTitleBar) findViewById(R.id.title_bar);
		titleBar.setLeftClickListener(new WebBackClickListener(this));
		initListener();
	}

	@Override
	protected void initData() {
		url = getIntent().getStringExtra("url");
		final String titleText = getIntent().getStringExtra("title");
		final String share = getIntent().getStringExtra("share");
		loadUrl(url);
		// A null title hides the whole bar; any non-null title, even "", shows it.
		setTitleText(titleText);
		showShareButton(share);
		
		webView.setWebViewClient(new OnlineHtmlWebViewClient(this));
	}

	private void loadUrl(String url) {
		if(!TextUtils.isEmpty(url)){
			// A null or empty url skips this call, so no page is loaded.
			setWebView(url, R.id.webview);
		}
	}


	private void setTitleText(String titleText) {
		if(titleText != null) {
			titleBar.setVisibility(View.VISIBLE);
			titleBar.setTitleText(titleText + "");
		}else {
			titleBar.setVisibility(View.GONE);
		}
	}

	public void showShareButton(String share) {
		// Only the presence of the "share" extra matters, not its value: any non-null string, even
		// "", shows the share icon.
		if(share != null) {
			titleBar.setRightDrawable(getResources().getDrawable(R.drawable.ic_title_share));
			titleBar.setRightClickListener(new OnlineHtmlClickListener(this));
		}else {
			titleBar.getRightView().setVisibility(View.GONE);
		}
	}
	
	final void share() {
		// These are static fields, not intent extras, so they must all be set before the share
		// screen starts.
		ShareParams.shareFrom="fromBrocast";
		ShareParams.platforms=new int[] {
				1,4,2,3,6,7
		};
		ShareParams.title="分享网址";
		ShareParams.content="网页详情";
		if(url!=null && url.startsWith("https")) {
			url=url.replaceFirst("https","http");
		}
		ShareParams.url=url;
		ShareParams.targetUrl=null;
		ShareParams.imageResId=R.drawable.ic_share_thumb;
		ShareParams.imageUrl=null;
		ShareParams.token = AppSessionUtils.getToken();
		ShareParams.userId = UserInfoUtil.getUserId();
		Intent intent = new Intent(OnlineHtmlActivity.this, ShareActivity.class);
		startActivityForResult(intent, 1000);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the previous page only while the WebView has history; otherwise, and for
		// every other key, default handling runs.
		if (webView != null && webView.canGoBack()) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				webView.goBack(); // goBack()表示返回WebView的上一页面
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
