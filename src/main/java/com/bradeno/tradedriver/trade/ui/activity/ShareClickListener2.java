/*
 * Shares the page shown in WebViewPureActivitu through ShareActivity. It first moves http URLs on
 * known hosts to https. Then, for logged-in users only, it fills the static ShareParams fields and
 * picks the target URL from keywords in pageTitle. The ShareParams fields are static, so a field
 * not set here keeps its value from an earlier share.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bradeno.share.config.ShareParams;
import com.bradeno.share.ui.ShareActivity;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.config.AppConfig;
import com.bradeno.tradedriver.common.login.LoginStateChecker;
import com.bradeno.tradedriver.trade.utils.TradeUtil;

import tf56.tradedriver.test.R;

class ShareClickListener2 implements View.OnClickListener {

    final WebViewPureActivitu activity;

    ShareClickListener2(WebViewPureActivitu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 已知域名的 http 地址改为 https
        String url = activity.pageUrl;
        if (!TextUtils.isEmpty(url) && !url.startsWith("https://")
                && (activity.pageUrl.startsWith("http://static-test.example") || url.startsWith("http://static.example"))) {
            url = url.replaceFirst("http", "https");
        }
        if (!TextUtils.isEmpty(url) && !url.startsWith("https://")
                && (activity.pageUrl.startsWith("http://www.app.example/") || url.startsWith("http://www.app.example/"))) {
            url = url.replaceFirst("http", "https");
        }

        // While needsLogin() is true, the tap does nothing and gives no feedback.
        if (!LoginStateChecker.needsLogin()) {
            ShareParams.platforms = new int[]{1, 4, 2, 3, 6, 7};
            ShareParams.title = activity.shareTitle;
            ShareParams.content = activity.description;
            // Branch order matters: a title holding several keywords takes the first match. With
            // no match, targetUrl is the page URL.
            if (activity.pageTitle.contains("签到有奖")) {
                ShareParams.targetUrl = AppConfig.burryPointBaseUrl + "epeihuo/mobile.html?source=lujingopen&goto=qiandaoyoujiang&key=title-url&value=" +
                        TradeUtil.encodeUtf8("签到有奖") + "-" + url + "?";
                // String.replace changes every "https", so an https page URL inside the value
                // becomes http as well.
                if (ShareParams.targetUrl.startsWith("https")) {
                    ShareParams.targetUrl = ShareParams.targetUrl.replace("https", "http");
                }
            }else if(activity.pageTitle.contains("发货有奖")){
                ShareParams.targetUrl = AppConfig.burryPointBaseUrl + "epeihuo/mobile.html?source=lujingopen&goto=fahuoyoujiang&key=title-url&value=" +
                        TradeUtil.encodeUtf8("发货有奖") + "-" + url + "?";
                if (ShareParams.targetUrl.startsWith("https")) {
                    ShareParams.targetUrl = ShareParams.targetUrl.replace("https", "http");
                }
            }else if (activity.pageTitle.contains("ETC")) {
                // The ETC branch shares a fixed page; the page URL is not used.
                ShareParams.targetUrl = AppConfig.burryPointBaseUrl + "activities/aprilActivitie/signIn/etcShare.html";
                if (ShareParams.targetUrl.startsWith("https")) {
                    ShareParams.targetUrl = ShareParams.targetUrl.replace("https", "http");
                    // The ETC text replaces activity.description only when the base URL started
                    // with https; otherwise content stays the page description.
                    ShareParams.content = "示例ETC充值刮奖活动火热进行中........大奖送不停,快快登录参与吧";
                }
            } else {
                ShareParams.targetUrl = url;
            }
            // With no remote image, imageUrl is set to "" and the bundled default drawable is
            // used. When an image URL exists, imageResId is left as it was.
            if (!TextUtils.isEmpty(activity.shareImageUrl)) {
                ShareParams.imageUrl = activity.shareImageUrl;
            } else {
                ShareParams.imageUrl = "";
                ShareParams.imageResId = R.drawable.share_default_image;
            }
            ShareParams.source = "fromActivity";
            ShareParams.token = PartyPrefs.getToken();
            ShareParams.appType = "driverapp";
            ShareParams.apiUrl = ApiUrls.tradeDetailView;
            // Set to true here; ShareSimpleClickListener sets it to false.
            ShareParams.activityShare = true;
            activity.startActivity(new Intent(activity, ShareActivity.class));
        }
    }
}
