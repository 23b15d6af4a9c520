package com.bradeno.tradedriver.tfmessage.business.model.chat;

import android.media.MediaPlayer;

import com.bradeno.logic.common.ResultHandler;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener
{
	final AudioMessage player;
	final ResultHandler callback;

	PlayerPreparedListener(AudioMessage player, ResultHandler callback)
	{
		this.player = player;
		this.callback = callback;
	}

	@Override
	public void onPrepared(MediaPlayer mp)
	{
		// Replaces the focus-abandoning completion listener set in startPlaying with one that
		// also releases focus, clears playing and notifies the handler.
		player.player.setOnCompletionListener(new PlayCompletionListener(this));
		player.player.start();
	}

}
