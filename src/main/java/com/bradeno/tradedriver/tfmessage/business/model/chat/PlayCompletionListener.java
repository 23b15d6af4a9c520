package com.bradeno.tradedriver.tfmessage.business.model.chat;

import android.media.MediaPlayer;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener
{
	final PlayerPreparedListener playerListener;

	PlayCompletionListener(PlayerPreparedListener plListener)
	{
		playerListener = plListener;
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
		// When playback ends, audio focus is released, playing is cleared and 1000 is sent, the
		// same code used on start and stop.
		playerListener.player.abandonFocus();
		playerListener.player.playing = false;

		playerListener.callback.sendEmptyMessage(1000);
	}

}
