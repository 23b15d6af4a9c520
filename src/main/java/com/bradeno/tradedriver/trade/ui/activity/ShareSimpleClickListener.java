/*
 * Shares the current web page for logged-in users only. pageTitle is used as both title and
 * content, share_logo as the image, and pageUrl as the target. Unlike ShareClickListener2, it
 * moves https to http and sets activityShare to false.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.view.View;

import com.bradeno.share.config.ShareParams;
import com.bradeno.share.ui.ShareActivity;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.common.login.LoginStateChecker;

import tf56.tradedriver.test.R;

class ShareSimpleClickListener implements android.view.View.OnClickListener {

    final WebViewPureActivitu activity;

    ShareSimpleClickListener(WebViewPureActivitu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!LoginStateChecker.needsLogin()) {
            ShareParams.platforms = new int[]{1, 4, 2, 3, 6, 7};
            ShareParams.title = activity.pageTitle;
            ShareParams.content = activity.pageTitle;
            if (activity.pageUrl != null && activity.pageUrl.startsWith("https")) {
                // The http form is written back to activity.pageUrl, so any later use of url sees it
                // too.
                activity.pageUrl = activity.pageUrl.replaceFirst("https", "http");
            }
            ShareParams.targetUrl = activity.pageUrl;
            ShareParams.imageResId = R.drawable.share_logo;
            // imageUrl is cleared so a remote image left in the static fields from an earlier
            // share is not reused.
            ShareParams.imageUrl = null;
            ShareParams.source = "fromActivity";
            ShareParams.token = PartyPrefs.getToken();
            ShareParams.appType = "driverapp";
            ShareParams.apiUrl = ApiUrls.tradeDetailView;
            ShareParams.activityShare = false;
            activity.startActivity(new Intent(activity, ShareActivity.class));
        }
    }
}
