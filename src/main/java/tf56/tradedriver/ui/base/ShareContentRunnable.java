package tf56.tradedriver.ui.base;

import android.content.Intent;

import com.bradeno.baselib.ui.ShareActivity;

class ShareContentRunnable implements Runnable {
    private final BaseWebViewActivity activity;
    final String shareStr;
    final String shareUrl;
    final String shareDataSource;
    final String shareBid;
    ShareContentRunnable(BaseWebViewActivity paramBaseWebViewActivity, String paramString1, String paramString2, String paramString3, String paramString4) {
        this.activity = paramBaseWebViewActivity;
        this.shareStr = paramString1;
        this.shareUrl = paramString2;
        this.shareDataSource = paramString3;
        this.shareBid = paramString4;
    }

    public void run() {
        Intent localIntent = new Intent(this.activity, ShareActivity.class);
        // The share screen takes these extras only with sharePlugin "true", the text as shareContent.
        localIntent.putExtra("sharePlugin", "true");
        localIntent.putExtra("shareContent", this.shareStr);
        localIntent.putExtra("shareUrl", this.shareUrl);
        localIntent.putExtra("shareDataSource", this.shareDataSource);
        localIntent.putExtra("shareBid", this.shareBid);
        this.activity.startActivity(localIntent);
    }
}
