/*
 * Starts SharkImgActivity from the given activity with no extras when run.
 */
package tf56.tradedriver.ui.base;

import android.content.Intent;

import tf56.tradedriver.ui.SharkImgActivity;

class OpenSharkImgRunnable implements Runnable {
    private final BaseWebViewActivity activity;
    OpenSharkImgRunnable(BaseWebViewActivity activity) {this.activity = activity; }
    public void run() { this.activity.startActivity(new Intent(activity, SharkImgActivity.class)); } 
}
