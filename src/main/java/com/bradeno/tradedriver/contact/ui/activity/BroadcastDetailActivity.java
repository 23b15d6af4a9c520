/*
 * Shows a broadcast page in a web view and reports activity around it to the server. onCreate
 * reads the url, broadcast id and source from the intent before loading the page. It then requests
 * the detail, whose response goes to ShareInfoCallback, and sends a read report when the source is
 * "notifaction". The title bar's right button leads to share(), which fills the static ShareParams
 * and opens ShareActivity with request code 1000; onActivityResult maps the chosen platform to a
 * number and reports it. onDestroy sends the entry and leave times as a stay record, and every
 * request carries the same base parameters plus the stored token.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.http.HttpClient;
import com.bradeno.net.listener.SimpleResponseListener;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.share.config.ShareParams;
import com.bradeno.share.ui.ShareActivity;
import com.bradeno.tradedriver.base.BaseWebViewActivity;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.view.LJTitleBar;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import tf56.tradedriver.test.R;

public class BroadcastDetailActivity extends BaseWebViewActivity {

    /**
     * Request codes that tag the detail, stay-time and share-report calls to HttpClient; the read
     * report passes 100 instead.
     */
    private static final int REQUEST_DETAIL = 4097;
    private static final int REQUEST_TIME_RECORD = 4098;
    private static final int REQUEST_SHARE_STAT = 4099;

    private LJTitleBar titleBar;

    private String url;
    private String broadcastId;
    /**
     * enterTime is stamped once in initData, while leaveTime is restamped by both submitStayTime
     * and reportShare.
     */
    private String enterTime;
    private String leaveTime;
    /**
     * These are package-visible; share() copies them into ShareParams as they stand when sharing
     * starts.
     */
    String shareTitle;
    String shareContent;
    String shareLogo;
    /**
     * initData overwrites this default, leaving null when the intent has no "source" extra.
     * onCreate puts the literal on the left of equals, so a null source just skips the read
     * report.
     */
    private String source = "normal";

    /**
     * Receives the REQUEST_DETAIL response from loadDetail.
     */
    SimpleResponseListener<String> callback = new ShareInfoCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcast_detail);
        // initData runs first because setWebView needs the url it reads, and the requests need its
        // broadcastId.
        initData();
        initView();
        initListener();
        initTitle();
        setWebView(url, R.id.webview);
        // Installs the custom WebViewClient after setWebView has been given the url and the layout
        // id.
        initWebView();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        loadDetail();
        if ("notifaction".equals(source)) {
            reportRead();
        }
    }

    @Override
    protected void initView() {
        titleBar = (LJTitleBar) findViewById(R.id.tf_bc_detail_title);
        titleBar.setBackVisible(false);
        titleBar.getRightImageView().setImageDrawable(getResources().getDrawable(R.drawable.ic_broadcast_share));
    }

    @Override
    protected void initTitle() {
        titleBar.setIconResource(R.drawable.image_title_back);
    }

    private void reportRead() {
        Map<String, String> params = new HashMap<>();
        params.put("sourcecode", "0101010101");
        params.put("broadcastid", broadcastId);
        params.put("datasource", AppConstants.APP_NAME_DRIVER);
        params.put("callback", "jsonp");
        params.put("app_stoken", PartyPrefs.getToken());

        HttpClient httpClient = HttpClient.getInstance();
        // No listener is passed, so the response to the read report is not handled here.
        httpClient.getAsync(ApiUrls.notificationDetail, 100, null, params, String.class, null);
    }

    @Override
    protected void initData() {
        enterTime = TimeFormatter.getCurrentTime();
        url = getIntent().getStringExtra("url");
        broadcastId = getIntent().getStringExtra("bid");
        source = getIntent().getStringExtra("source");
    }

    @Override
    protected void initListener() {
        titleBar.setOnRightClickListener(new ShareClickListener(this));
    }

    private void initWebView() {
        webView.setWebViewClient(new LujingWebViewClient(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the web history first, and the key is handled normally only when
        // there is no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The stay record is sent while the activity is torn down, so it covers the span from
        // initData to destruction.
        submitStayTime();
        super.onDestroy();
    }

    final void share() {

        // ShareParams fields are static, so each value set here replaces whatever a previous share
        // left behind.
        ShareParams.shareFrom = "fromBrocast";

        ShareParams.platforms = new int[]{1, 4, 2, 3, 6};
        //标题
        ShareParams.title = shareTitle;
        //内容
        ShareParams.content = shareContent;
        // Missing or empty content falls back to the title.
        if (shareContent == null || shareContent.equals("")) {
            ShareParams.content = shareTitle;
        }
        //Url
        if (url != null && url.startsWith("https")) {
            url = url.replaceFirst("https", "http");
        }
        ShareParams.url = url;
        //默认本地Logo
        ShareParams.defaultLogo = R.drawable.default_share_logo;
        //id
        ShareParams.id = broadcastId;
        //token
        ShareParams.token = PartyPrefs.getToken();
        //数据源
        ShareParams.dataSource = "driverapp";
        //请求地址
        ShareParams.requestUrl = ApiUrls.tradeDetailView;
        //Logo
        ShareParams.logo = shareLogo;

        // Request code 1000 is the value onActivityResult checks to recognise a finished share.
        startActivityForResult(new Intent(this, ShareActivity.class), 1000);
    }

    private void loadDetail() {

        Map<String, String> params = new HashMap<>();
        params.put("sourcecode", "0101010101");
        params.put("broadcastid", broadcastId);
        params.put("datasource", AppConstants.APP_NAME_DRIVER);
        params.put("callback", "jsonp");
        params.put("app_stoken", PartyPrefs.getToken());

        HttpClient httpClient = HttpClient.getInstance();
        httpClient.getAsync(ApiUrls.shareDetail, REQUEST_DETAIL,
                null, params, String.class, callback);
    }

    private void submitStayTime() {
        leaveTime = TimeFormatter.getCurrentTime();

        Map<String, String> params = new HashMap<>();
        params.put("sourcecode", "0101010101");
        params.put("broadcastid", broadcastId);
        params.put("datasource", AppConstants.APP_NAME_DRIVER);
        params.put("callback", "jsonp");
        params.put("app_stoken", PartyPrefs.getToken());

        params.put("indate", enterTime);
        params.put("outdate", leaveTime);

        HttpClient httpClient = HttpClient.getInstance();
        httpClient.getAsync(ApiUrls.visitDetail, REQUEST_TIME_RECORD, null, params, String.class, null);
    }

    private void reportShare(int code) {
        leaveTime = TimeFormatter.getCurrentTime();

        Map<String, String> params = new HashMap<>();
        params.put("app_stoken", PartyPrefs.getToken());
        params.put("callback", "jsonp");
        params.put("datasource", AppConstants.APP_NAME_DRIVER);
        params.put("sourcecode", "0101010101");
        params.put("broadcastid", broadcastId);

        // The platform number chosen in onActivityResult, sent as a decimal string.
        params.put("platform", code + "");

        HttpClient httpClient = HttpClient.getInstance();
        httpClient.getAsync(ApiUrls.insertShareDetail, REQUEST_SHARE_STAT, null, params, String.class, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only when the share request returns and ShareParams marks success; resultCode is
        // not consulted.
        if (requestCode == 1000 && ShareParams.shareSuccess) {
            SHARE_MEDIA med = ShareParams.shareMedia;
            if (med == null) return;
            // Mapping: WeChat 1, Moments 2, QZone 3, QQ 4, SMS 5. Any other media keeps 0, which
            // is still reported.
            int code = 0;
            switch (med) {
                case WEIXIN:
                    //微信
                    code = 1;
                    break;
                case WEIXIN_CIRCLE:
                    //朋友圈
                    code = 2;
                    break;
                case QQ:
                    //QQ
                    code = 4;
                    break;
                case QZONE:
                    //QQ空间
                    code = 3;
                    break;
                case SMS:
                    //短信
                    code = 5;
                    break;
            }
            //上报分享成功
            reportShare(code);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
