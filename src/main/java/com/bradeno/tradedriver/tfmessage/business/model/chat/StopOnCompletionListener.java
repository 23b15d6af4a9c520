/*
 * Completion listener that only releases audio focus; the playing flag and the handler are left
 * unchanged.
 */
package com.bradeno.tradedriver.tfmessage.business.model.chat;

import android.media.MediaPlayer;

class StopOnCompletionListener implements MediaPlayer.OnCompletionListener {
	final AudioMessage message;
	
	StopOnCompletionListener(AudioMessage message) {
		this.message = message;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		message.abandonFocus();
	}

}
