/*
 * Hands text and extra unchanged to GpsServiceHelper.openRouterActivity, with the owning activity
 * as context, when run.
 */
package tf56.tradedriver.ui.base;

import tf56.tradedriver.helper.GpsServiceHelper;

class StaticCallRunnable implements Runnable {

    private final BaseWebViewActivity activity;
    final String text;
    final String extra;

    StaticCallRunnable(BaseWebViewActivity activity, String text, String extra) {
        this.activity = activity;
        this.text = text;
        this.extra = extra;
    }

    @Override
    public void run() {
        GpsServiceHelper.openRouterActivity(this.activity, this.text, this.extra);
    }
}
