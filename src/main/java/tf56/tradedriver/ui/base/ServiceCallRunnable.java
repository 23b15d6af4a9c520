package tf56.tradedriver.ui.base;

import com.bradeno.baselib.utils.SmsUtil;

class ServiceCallRunnable implements Runnable {

    private final BaseWebViewActivity activity;
    final String text;
    final String extra;

    ServiceCallRunnable(BaseWebViewActivity activity, String text, String extra) {
        this.activity = activity;
        this.text = text;
        this.extra = extra;
    }

    @Override
    public void run() {
        // Opens the SMS editor with the text; the user picks the recipient.
        SmsUtil.sendSms(this.activity, null, this.text);
    }
}
