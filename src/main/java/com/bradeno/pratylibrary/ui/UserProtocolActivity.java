/*
 * Loads the page at AppConfig.channel into a web view under the title
 * AppConfig.userAgreementTitle. When channel is empty, no page loads but the title is still set.
 */
package com.bradeno.pratylibrary.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.base.BaseWebViewActivity;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.view.LJTitleBar;

/**
 * 用户协议页
 */
public class UserProtocolActivity extends BaseWebViewActivity {
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because the web view setup and the title bar lookup both use ids
        // inside it.
        setContentView(AppResources.LayoutRes.activityUserProtocol);
        String url = AppConfig.channel;
        if (!TextUtils.isEmpty(url)) {
            setWebView(url, AppResources.IdRes.webView);
        }
        initTitleBar();
    }
	
	private void initTitleBar() {
        LJTitleBar titleBar = (LJTitleBar) findViewById(AppResources.IdRes.titleBar);
        titleBar.setTitle(AppConfig.userAgreementTitle);
    }
}
