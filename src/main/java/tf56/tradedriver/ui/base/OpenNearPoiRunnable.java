package tf56.tradedriver.ui.base;

import android.content.Intent;

import tf56.tradedriver.ui.NearPoiActivity;

class OpenNearPoiRunnable implements Runnable {
    private final BaseWebViewActivity activity;
    final String keyword;
    OpenNearPoiRunnable(BaseWebViewActivity paramBaseWebViewActivity, String paramString) {
        this.activity = paramBaseWebViewActivity;
        this.keyword = paramString;
    }

    public void run() {
        Intent localIntent = new Intent(this.activity, NearPoiActivity.class);
        localIntent.putExtra("keyword", this.keyword);
        this.activity.startActivity(localIntent);
    }
}
