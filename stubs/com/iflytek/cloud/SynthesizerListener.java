// Stand-in for the iFlytek MSC synthesis callbacks.
package com.iflytek.cloud;

public interface SynthesizerListener {

    void onSpeakBegin();

    /** Called once speaking ends; error is null when it completed. */
    void onCompleted(SpeechError error);
}
