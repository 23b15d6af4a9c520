/*
 * Starts BaiduMapActivity from the given activity with no extras, so the screen switch can be
 * posted and run later.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import tf56.tradedriver.ui.BaiduMapActivity;

class OpenBaiduMapRunnable implements Runnable {
    private final BaseWebViewActivity activity;
    OpenBaiduMapRunnable(BaseWebViewActivity activity) { this.activity = activity; }
    public void run() { activity.startActivity(new Intent(activity, BaiduMapActivity.class)); }
}
