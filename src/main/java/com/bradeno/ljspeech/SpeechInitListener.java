/*
 * Receives the speech recognizer's init result and logs its code.
 */
package com.bradeno.ljspeech;

import com.iflytek.cloud.InitListener;
import com.bradeno.baselib.utils.LogUtil;

class SpeechInitListener implements InitListener {
    final VoiceHelper helper;

    SpeechInitListener(VoiceHelper voiceHelper) {
        this.helper = voiceHelper;
    }

    @Override
    public void onInit(int code) {
        LogUtil.log("SpeechRecognizer init() code = " + code);
        // Zero counts as success. Any other code sends an init-failure message to the find-goods
        // callback, if one is set.
        if (code != 0) {
            if (this.helper.mIVoiceFindGoodsCallback != null) {
                this.helper.mIVoiceFindGoodsCallback.onError("语音初始化失败!");
            }
        }
    }
}
