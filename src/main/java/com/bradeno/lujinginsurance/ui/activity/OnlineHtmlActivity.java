/*
 * Shows a web page on a titled screen. The page address comes from the launching intent's "url"
 * extra. initTitle gives the title bar a fixed agreement title and a back listener. initData then
 * has the base class's web view helper load the page into the layout's webview. Both run after
 * setContentView, because they look up views in that layout.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.bradeno.baselib.ui.BaseWebViewActivity;
import com.bradeno.lujinginsurance.R;
import com.bradeno.view.LJTitleBar;

public class OnlineHtmlActivity extends BaseWebViewActivity {

    private LJTitleBar titleBar;
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_html);
        // Null when the extra is absent; loadUrl allows for that.
        url = getIntent().getStringExtra("url");
        initTitle();
        initData();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        titleBar = (LJTitleBar) findViewById(R.id.titlebar);
        titleBar.setTitle("海鸥保险协议");
        titleBar.setLeftClickListener(new OnlineHtmlBackClickListener(this));
    }

    @Override
    protected void initData() {
        super.initData();
        loadUrl(url);
    }

    private void loadUrl(String url) {
        // TextUtils.isEmpty treats null and "" alike, so with a missing or empty extra the web
        // view is never loaded.
        if (!TextUtils.isEmpty(url)) {
            setWebView(url, R.id.webview);
        }
    }

}
