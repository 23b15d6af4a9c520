package com.bradeno.ljspeech;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

/**
 * Reports the end of a text-to-voice playback to the helper's callback: completed, or the
 * engine's error text.
 */
class SynthesizerListenerImpl implements SynthesizerListener {
    final VoiceHelper helper;

    SynthesizerListenerImpl(VoiceHelper voiceHelper) {
        this.helper = voiceHelper;
    }

    @Override
    public void onSpeakBegin() {
        // nothing to report until playback ends
    }

    @Override
    public void onCompleted(SpeechError error) {
        VoiceHelper.TextToVoiceCallback callback = helper.mITextToVoiceCallback;
        if (callback == null) {
            return;
        }
        if (error == null) {
            callback.onCompleted();
        } else {
            callback.onError(String.valueOf(error.getErrorDescription()));
        }
    }
}
