package tf56.tradedriver.ui.base;

class VoiceApiARunnable implements Runnable {
    private final BaseWebViewActivity activity;
    VoiceApiARunnable(BaseWebViewActivity paramBaseWebViewActivity) {this.activity = paramBaseWebViewActivity; }
    public void run() { this.activity.voiceApi.startListening(); } 
}
