/*
 * Calls startListening on the owning activity's voiceApi, which is read when run rather than at
 * construction.
 */
package tf56.tradedriver.ui.base;

class VoiceApiARunnable implements Runnable {
    private final BaseWebViewActivity activity;
    VoiceApiARunnable(BaseWebViewActivity activity) {this.activity = activity; }
    public void run() { this.activity.voiceApi.startListening(); } 
}
