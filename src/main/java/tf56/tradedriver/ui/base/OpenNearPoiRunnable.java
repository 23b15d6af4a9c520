/*
 * Opens NearPoiActivity with the keyword captured at construction under the extra "keyword",
 * passed as given even when null or empty.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import tf56.tradedriver.ui.NearPoiActivity;

class OpenNearPoiRunnable implements Runnable {
    private final BaseWebViewActivity activity;
    final String keyword;
    OpenNearPoiRunnable(BaseWebViewActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    public void run() {
        Intent intent = new Intent(this.activity, NearPoiActivity.class);
        intent.putExtra("keyword", this.keyword);
        this.activity.startActivity(intent);
    }
}
