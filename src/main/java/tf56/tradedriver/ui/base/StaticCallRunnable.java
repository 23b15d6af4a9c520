package tf56.tradedriver.ui.base;

import tf56.tradedriver.helper.GpsServiceHelper;

class StaticCallRunnable implements Runnable {

    private final BaseWebViewActivity activity;
    final String text;
    final String extra;

    StaticCallRunnable(BaseWebViewActivity paramBaseWebViewActivity, String paramString1, String paramString2) {
        this.activity = paramBaseWebViewActivity;
        this.text = paramString1;
        this.extra = paramString2;
    }

    @Override
    public void run() {
        GpsServiceHelper.openRouterActivity(this.activity, this.text, this.extra);
    }
}
