/*
 * Opens ShareActivity with the text, URL, data source and bid captured at construction, so a share
 * requested by the page can be posted and run later.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import com.bradeno.baselib.ui.ShareActivity;

class ShareContentRunnable implements Runnable {
    private final BaseWebViewActivity activity;
    final String shareStr;
    final String shareUrl;
    final String shareDataSource;
    final String shareBid;
    ShareContentRunnable(BaseWebViewActivity activity, String shareStr, String shareUrl, String shareDataSource, String shareBid) {
        this.activity = activity;
        this.shareStr = shareStr;
        this.shareUrl = shareUrl;
        this.shareDataSource = shareDataSource;
        this.shareBid = shareBid;
    }

    public void run() {
        Intent intent = new Intent(this.activity, ShareActivity.class);
        // The share screen takes these extras only with sharePlugin "true", the text as shareContent.
        intent.putExtra("sharePlugin", "true");
        intent.putExtra("shareContent", this.shareStr);
        intent.putExtra("shareUrl", this.shareUrl);
        // The source and bid go out as given, null included, under their own key names.
        intent.putExtra("shareDataSource", this.shareDataSource);
        intent.putExtra("shareBid", this.shareBid);
        this.activity.startActivity(intent);
    }
}
