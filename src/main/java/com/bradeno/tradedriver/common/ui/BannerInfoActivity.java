/*
 * Opens a promotion page in a web view from the intent's "url" and "title" extras, using "活动详情"
 * when the title is empty. It also copies the title and URL into the static AppConstants.pageTitle
 * and pageUrl. The title bar's left button closes the page. The right button writes the title and
 * URL into static ShareParams fields. When a result with request code 1000 arrives while
 * ShareParams.shareCallbackPending is set and the share target was WeChat friends or moments,
 * "shareCallBack()" is passed to doMethonNow.
 */
package com.bradeno.tradedriver.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.bradeno.baselib.view.LJWebView;
import com.bradeno.share.config.ShareParams;
import com.bradeno.tradedriver.base.BaseWebViewActivity;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.view.TitleBar;
import com.umeng.socialize.bean.SHARE_MEDIA;

import tf56.tradedriver.test.R;

/*
* 广告页面详情
* */
public class BannerInfoActivity extends BaseWebViewActivity {

    private TitleBar titleBar;
    String url;       // 传入的活动页面url
    private LinearLayout contentLayout = null;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.g.aj);
        // initTitle must run first, because initData sets the title and listeners on the titleBar
        // it finds.
        initTitle();
        initData();
    }

    @Override protected void initTitle() {
        titleBar = findView(R.id.banner_title);
        titleBar.setRightIcon(R.f.oj);
    }

    @Override protected void initView() {

    }

    @Override protected void initData() {
        url = getIntent().getStringExtra("url");
        final String title = getIntent().getStringExtra("title");
        // These static fields are overwritten each time this page initialises, replacing values
        // left by an earlier page.
        AppConstants.pageTitle=title;
        AppConstants.pageUrl = url;
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        } else {
            titleBar.setTitle("活动详情");
        }
        if(!TextUtils.isEmpty(url)){
            setWebView(url, R.id.webview);
        }else{
            // Without a URL the web view is only looked up and nothing is loaded into it.
            webView = (LJWebView) findViewById(R.id.webview);
        }

        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Both the share title and the share content take the page title; this handler
                // only fills the fields.
                ShareParams.mShareTitle = title;
                ShareParams.mShareContent = title;
                ShareParams.mShareUrl = url;
            }
        });
    }

    @Override protected void initListener() {

    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000 && ShareParams.shareCallbackPending) {
            SHARE_MEDIA type = ShareParams.shareMedia;
            // With no media recorded, this returns before super.onActivityResult runs.
            if (type == null) {
                return;
            }
            switch (type) {
                // Both WeChat targets fall through to the same callback; every other media is
                // ignored.
                case WEIXIN:          //微信好友
                case WEIXIN_CIRCLE:   //微信圈
                    doMethonNow("shareCallBack()");
                    break;

                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
