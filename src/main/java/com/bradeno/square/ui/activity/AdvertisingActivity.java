/*
 * Shows an advert page in a WebView and lets the user share it. initData reads the link and share
 * fields from the launching Intent. When the advert type equals contactAdvertType, initView
 * replaces the link with an H5 page built from the contact id, and loadContactInfo requests the
 * share details. Otherwise the share fields come straight from the Intent. Pages under
 * SquareUrls.H5_BASE get a JavaScript bridge offering jump, getToken and getSourceCode. openShare
 * fills the static ShareParams and starts ShareActivity, and onActivityResult turns the chosen
 * platform into a code and reports it through reportShare.
 */
package com.bradeno.square.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.baidu.mobstat.StatService;
import com.bradeno.baselib.ui.BaseWebViewActivity;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.resource.AppResources.DrawableRes;
import com.bradeno.resource.AppResources.IdRes;
import com.bradeno.resource.AppResources.LayoutIds;
import com.bradeno.share.config.ShareParams;
import com.bradeno.share.ui.ShareActivity;
import com.bradeno.square.api.SquareService;
import com.bradeno.square.config.SquareConstants;
import com.bradeno.square.url.SquareUrls;
import com.bradeno.view.LJTitleBar;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class AdvertisingActivity extends BaseWebViewActivity
{
    private String url = "";

    private String contactId = "";

    private String advertType = "";

    private LJTitleBar titleBar;

    /**
     * Package-visible share values that openShare reads; on the contact-advert path initData
     * leaves them empty.
     */
    String shareContent = "";

    String shareTitleValue = "";

    String shareImageValue = "";

    private String shareImageUrl = "";

    private String shareTitle = "";

    private String shareDescription = "";

    /**
     * Advert type value that switches both initData and initView to the contact-advert path.
     */
    private String contactAdvertType = "3";

    /**
     * 页面创建时执行
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityAdvertising);
        // initData must run before initView, because initView reads advertType and contactId to
        // decide the URL.
        initData();
        initView();
        initListener();
    }

    /**
     * 页面视图加载
     */
    @Override
    @SuppressLint("JavascriptInterface")
    protected void initView()
    {
        titleBar = (LJTitleBar) findViewById(IdRes.advertTitleBar);
        titleBar.setRightTextVisible(false);
        titleBar.getRightImageView().setImageDrawable(
            getResources().getDrawable(DrawableRes.titleRightIcon));
        titleBar.setTitleBackground(DrawableRes.titleBackground);
        // isEmpty is true for null, so a missing "adverttype" extra keeps the Intent's linkurl.
        if (!TextUtils.isEmpty(advertType)
            && contactAdvertType.equals(advertType))
        {
            // For example, contactId "12" gives H5_BASE +
            // "h5/view/tf_contactAdvert.html?contactrichmediaid=12&extra_role=" + role value +
            // "&extra_os=android". The role is DRIVER in the driver app and OWNER otherwise.
            url =
                SquareUrls.H5_BASE + "h5/view/tf_contactAdvert.html?contactrichmediaid="
                    + contactId
                    + "&extra_role="
                    + AppUtil.getRoleValue(SquareConstants.isDriverApp ? AppUtil.Role.DRIVER
                        : AppUtil.Role.OWNER) + "&extra_os=android";
        }
        // webView is only touched after setWebView has been given the URL and the container id.
        setWebView(url, IdRes.advertWebView);
        webView.getSettings().setUseWideViewPort(true);
        // 增加Intent跳转
        if (url != null && url.startsWith(SquareUrls.H5_BASE))
        {
            // The bridge is added only when the URL starts with H5_BASE, so other pages cannot
            // call jump or getToken; a null URL also skips it. Scripts reach these methods through
            // the object name "tf56".
            webView.addJavascriptInterface(this, "tf56");
        }
        webView.setWebViewClient(new AdvertisingWebViewClient(this));
    }

    /**
     * 跳转到相应的纯净版WebViewActivity
     */
    @JavascriptInterface
    public void jump(String tfurl)
    {
        // A null URL from the page is ignored rather than dispatched.
        if (tfurl != null)
        {
            AdvertisingActivity.this.openDispatch(tfurl);
        }
    }

    /**
     * 客户端提供当前登录用户的token给H5页面
     */
    @JavascriptInterface
    public String getToken()
    {
        return AppSessionUtils.getToken();
    }

    /**
     * 客户端提供相应渠道的SourceCode
     */
    @JavascriptInterface
    public String getSourceCode()
    {
        // Constant value, the same for every user.
        return "0101010101";
    }

    /**
     * 页面初始化获取Intent数据
     */
    @Override
    protected void initData()
    {
        // getStringExtra returns null for an absent extra, so url may be null; initView checks for
        // that before startsWith.
        url = getIntent().getStringExtra("linkurl");
        contactId = getIntent().getStringExtra("contactrichmediaid");
        advertType = getIntent().getStringExtra("adverttype");
        shareImageUrl = getIntent().getStringExtra("shareimageurl");
        shareTitle = getIntent().getStringExtra("sharetitle");
        shareDescription = getIntent().getStringExtra("sharedescription");
        if (!TextUtils.isEmpty(advertType)
            && contactAdvertType.equals(advertType))
        {
            loadContactInfo();
        }
        else
        {
            // Non-contact adverts take their share text, title and image directly from the Intent
            // extras.
            shareContent = shareDescription;
            shareTitleValue = shareTitle;
            shareImageValue = shareImageUrl;
        }
    }

    /**
     * 页面监听
     */
    @Override
    protected void initListener()
    {
        titleBar.setRightClickListener(new AdvertisingClickListener(this));
    }

    /**
     * 获取广告分享信息
     */
    private void loadContactInfo()
    {
        // Results go to AdvertisingInfoCallback asynchronously.
        SquareService.getInstance().getShareAdDetail(contactId,
            new AdvertisingInfoCallback(this, this));
    }

    /**
     * 上报分享信息
     */
    private void reportShare(String type)
    {
        SquareService.getInstance().recordShare(contactId, type,
            new EmptyAdvertisingCallback(this, this));
    }

    /**
     * ShareParams fields are static, so the values set here stay until the next share overwrites
     * them. Fields this method never sets, such as the imageRes, reportUrl and musicUrl that
     * RadioActivity writes, keep whatever an earlier share left.
     */
    final void openShare()
    {
        ShareParams.source = "fromActivity";
        ShareParams.platforms = new int[] {1, 4, 2, 3, 6, 7};
        ShareParams.title = shareTitleValue;
        ShareParams.content = shareContent;
        // An empty or null description falls back to the title, so the shared content is never
        // blank while a title exists.
        if (TextUtils.isEmpty(shareContent))
        {
            ShareParams.content = shareTitleValue;
        }
        if (url != null && url.startsWith("https"))
        {
            url = url.replaceFirst("https", "http");
        }
        ShareParams.targetUrl = url;
        ShareParams.contactId = contactId;
        ShareParams.token = AppSessionUtils.getToken();
        ShareParams.appType = "driverapp";
        ShareParams.imageUrl = shareImageValue;
        // Request code 1000 is the value onActivityResult checks.
        startActivityForResult(new Intent(this, ShareActivity.class), 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Reporting happens only when ShareActivity left ShareParams.shared true. A null
        // shareMedia returns before super.onActivityResult is reached.
        if (requestCode == 1000 && ShareParams.shared)
        {
            SHARE_MEDIA share_media = ShareParams.shareMedia;
            if (share_media == null)
            {
                return;
            }
            // Codes sent to recordShare: WEIXIN 1, WEIXIN_CIRCLE 2, QZONE 3, QQ 4, SMS 5, and any
            // other platform 0.
            String str = "0";
            switch (share_media)
            {
                case WEIXIN:
                    str = "1";
                    break;
                case WEIXIN_CIRCLE:
                    str = "2";
                    break;
                case QQ:
                    str = "4";
                    break;
                case QZONE:
                    str = "3";
                    break;
                case SMS:
                    str = "5";
                    break;
                default:
                    break;
            }
            reportShare(str);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    final void openDispatch(String tfurl)
    {
        Intent intent = new Intent();
        // The target is named by string at run time, choosing the driver or owner app's
        // DispatchActivity from SquareConstants.isDriverApp.
        if (SquareConstants.isDriverApp)
        {
            intent.setClassName(this,
                "com.bradeno.tradedriver.common.ui.DispatchActivity");
        }
        else
        {
            intent.setClassName(this,
                "com.bradeno.tradeowner.common.ui.DispatchActivity");
        }
        intent.putExtra("url", tfurl);
        startActivity(intent);
    }

    /**
     * 页面恢复时上报百度统计
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        // 发送统计信息
        StatService.onResume(this);
    }

    /**
     * 页面暂停时上报百度统计
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        // 发送统计信息
        StatService.onPause(this);
    }
}
