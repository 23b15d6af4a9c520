package tf56.tradedriver.ui.base;

import android.content.Intent;

import com.bradeno.baselib.ui.ShareActivity;

class ShareAppRunnable implements Runnable {
    private final BaseWebViewActivity activity;
    ShareAppRunnable(BaseWebViewActivity activity) {this.activity = activity; }
    public void run() {
        Intent intent = new Intent(this.activity, ShareActivity.class);
        // The share screen takes these extras only with sharePlugin "true", the text as shareContent.
        intent.putExtra("sharePlugin", "true");
        intent.putExtra("shareContent", "这个手机配货软件感觉还不错，上面货很多，你装一个试试看。下载网址：http://t.cn/Rh6GA9K");
        intent.putExtra("shareUrl", "http://www.freight.example");
        activity.startActivity(intent);
    }
}
