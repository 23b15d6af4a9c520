package tf56.tradedriver.ui.base;

import com.bradeno.baselib.utils.SmsUtil;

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
        // Opens the SMS editor with the text; the user picks the recipient.
        SmsUtil.sendSms(this.activity, null, this.text);
    }
}
