package tf56.tradedriver.ui.base;

import tf56.tradedriver.util.ShareUtils;

class ServiceCallRunnable implements Runnable {

    private final BaseWebViewActivity activity;
    final String text;
    final String extra;

    ServiceCallRunnable(BaseWebViewActivity paramBaseWebViewActivity, String paramString1, String paramString2) {
        this.activity = paramBaseWebViewActivity;
        this.text = paramString1;
        this.extra = paramString2;
    }

    @Override
    public void run() {
        ShareUtils.call(this.activity, this.text, this.extra);
    }
}
