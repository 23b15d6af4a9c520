/*
 * Receives the speech SDK initialisation result: it logs the code and shows a failure toast
 * through the owning helper for any non-zero code.
 */
package tf56.tradedriver.helper;

import com.iflytek.cloud.InitListener;

import tf56.tradedriver.util.AppLog;

class VoiceInitListener implements InitListener {
    final VoiceRecognizerHelper owner;

    VoiceInitListener(VoiceRecognizerHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onInit(int code) {
        AppLog.debug("SpeechRecognizer init() code = " + code);
        if (code != 0) {
            owner.showToast("语音初始化失败！");
        }
    }
}
