/*
 * A Runnable that calls showVoiceDialog on the VoiceHelper it was built with whenever it runs.
 */
package com.bradeno.ljspeech;

class ShowVoiceDialogTask implements Runnable {
    final VoiceHelper helper;

    ShowVoiceDialogTask(VoiceHelper voiceHelper) {
        this.helper = voiceHelper;
    }

    @Override
    public void run() {
        this.helper.showVoiceDialog();
    }
}
