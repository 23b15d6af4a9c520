package tf56.tradedriver.ui.base;

class VoiceApiBRunnable implements Runnable {
    private final BaseWebViewActivity activity;
    VoiceApiBRunnable(BaseWebViewActivity paramBaseWebViewActivity) {this.activity = paramBaseWebViewActivity; }
    public void run() { this.activity.voiceApi.release(); } 
}
