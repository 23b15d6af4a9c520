/*
 * Starts a voice recording in the background. It names a new AMR file in the audio cache after the
 * current milliseconds, stores that name as the message path so a later sendTo uploads it, and
 * starts a VoiceRecorder that stopRecording later stops.
 */
package com.bradeno.tradedriver.tfmessage.business.model.chat;

import com.bradeno.logic.common.BackgroundTask;
import com.bradeno.logic.common.BusinessException;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.tfmessage.business.VoiceRecorder;

class RecorderStartTask extends BackgroundTask {
	final AudioMessage audio;

	RecorderStartTask(AudioMessage audio) {
		this.audio = audio;
	}

	@Override
	public void doInBackground() throws BusinessException {
		audio.path = TfApplication.getInstance().audioCacheDir + System.currentTimeMillis() + ".amr";
		audio.recorder = new VoiceRecorder();
		audio.recorder.setAmrPath(audio.path);
		audio.recorder.startRecording();
	}

}
