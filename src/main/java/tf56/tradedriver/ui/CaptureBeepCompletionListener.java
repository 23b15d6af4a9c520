/*
 * Rewinds the beep player to its start when playback ends, so the same sound can play again.
 */
package tf56.tradedriver.ui;

import android.media.MediaPlayer;

class CaptureBeepCompletionListener implements MediaPlayer.OnCompletionListener {
	final CaptureActivity activity;
	CaptureBeepCompletionListener(CaptureActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}
}
