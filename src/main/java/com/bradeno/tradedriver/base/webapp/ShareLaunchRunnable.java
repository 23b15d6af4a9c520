/*
 * Fills the static ShareParams with a web page's share data, then opens ShareActivity for a result
 * on the bridge's activity under request code 1000. The values travel in these static fields, not
 * in the Intent, so they stay set until the next share overwrites them. The URL, token, app source
 * and detail URL are also set here before the launch.
 */
package com.bradeno.tradedriver.base.webapp;

import android.content.Intent;

import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.share.config.ShareParams;
import com.bradeno.share.ui.ShareActivity;
import com.bradeno.tradedriver.common.config.ApiUrls;

import tf56.tradedriver.test.R;

class ShareLaunchRunnable implements Runnable {
    final WebAppBridge host;
    final String fromSource;
    final String shareTitle;
    final String shareContent;
    final String shareUrl;
    final String shareImage;

    ShareLaunchRunnable(WebAppBridge host, String fromSource, String shareTitle,
                        String shareContent, String shareUrl, String shareImage) {
        this.host = host;
        this.fromSource = fromSource;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        this.shareImage = shareImage;
    }

    @Override
    public void run() {
        // fromSource must not be null; any value other than this exact string selects
        // "fromBrocast".
        if (fromSource.equals("fromActivities")) {
            ShareParams.shareFrom = "fromActivity";
            ShareParams.shareTypes = new int[]{};
        } else {
            ShareParams.shareFrom = "fromBrocast";
            ShareParams.shareTypes = new int[]{};
        }
        ShareParams.title = shareTitle;
        ShareParams.content = shareContent;
        // an empty content falls back to the title
        if (shareContent == null || shareContent.equals("")) {
            ShareParams.content = shareTitle;
        }
        if (shareUrl != null && shareUrl.startsWith("https")) {
            ShareParams.url = shareUrl.replaceFirst("https", "http");
        } else {
            ShareParams.url = shareUrl;
        }
        // Cleared on every share, so a target URL left from an earlier share does not carry over.
        ShareParams.targetUrl = null;
        ShareParams.iconRes = R.Drawable2.share_icon;
        ShareParams.imageUrl = shareImage;
        ShareParams.token = PartyPrefs.getToken();
        ShareParams.appSource = "driverapp";
        ShareParams.detailUrl = ApiUrls.tradeDetailView;
        ShareParams.extra = "";

        // launch
        host.activity.startActivityForResult(new Intent(host.activity,
                ShareActivity.class), 1000);
    }
}
