/*
 * Calls release on the owning activity's voiceApi, which is read when run.
 */
package tf56.tradedriver.ui.base;

class VoiceApiBRunnable implements Runnable {
    private final BaseWebViewActivity activity;
    VoiceApiBRunnable(BaseWebViewActivity activity) {this.activity = activity; }
    public void run() { this.activity.voiceApi.release(); } 
}
