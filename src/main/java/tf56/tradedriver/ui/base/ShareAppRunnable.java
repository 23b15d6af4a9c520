package tf56.tradedriver.ui.base;

import android.content.Intent;

import tf56.tradedriver.ui.ShareQQandWeixinActivity;

class ShareAppRunnable implements Runnable {
    private final BaseWebViewActivity activity;
    ShareAppRunnable(BaseWebViewActivity paramBaseWebViewActivity) {this.activity = paramBaseWebViewActivity; }
    public void run() {
        Intent localIntent = new Intent(this.activity, ShareQQandWeixinActivity.class);
        localIntent.putExtra("shareStr", "这个手机配货软件感觉还不错，上面货很多，你装一个试试看。下载网址：http://t.cn/Rh6GA9K");
        localIntent.putExtra("shareUrl", "http://www.freight.example");
        activity.startActivity(localIntent);
    }
}
