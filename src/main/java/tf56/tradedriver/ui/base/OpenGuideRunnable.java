/*
 * Starts GuideViewActivity from the given activity with no extras when run.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import tf56.tradedriver.ui.GuideViewActivity;

class OpenGuideRunnable implements Runnable {
    private final BaseWebViewActivity activity;
    OpenGuideRunnable(BaseWebViewActivity activity) {this.activity = activity; }
    public void run() { this.activity.startActivity(new Intent(activity, GuideViewActivity.class)); } 
}
