package tf56.tradedriver.ui.base;

import android.content.Intent;

import tf56.tradedriver.ui.SharkImgActivity;

class OpenSharkImgRunnable implements Runnable {
    private final BaseWebViewActivity activity;
    OpenSharkImgRunnable(BaseWebViewActivity paramBaseWebViewActivity) {this.activity = paramBaseWebViewActivity; }
    public void run() { this.activity.startActivity(new Intent(activity, SharkImgActivity.class)); } 
}
