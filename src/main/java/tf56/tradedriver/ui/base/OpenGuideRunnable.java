package tf56.tradedriver.ui.base;

import android.content.Intent;

import tf56.tradedriver.ui.GuideViewActivity;

class OpenGuideRunnable implements Runnable {
    private final BaseWebViewActivity activity;
    OpenGuideRunnable(BaseWebViewActivity paramBaseWebViewActivity) {this.activity = paramBaseWebViewActivity; }
    public void run() { this.activity.startActivity(new Intent(activity, GuideViewActivity.class)); } 
}
