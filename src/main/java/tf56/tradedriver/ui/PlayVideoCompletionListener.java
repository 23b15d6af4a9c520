/*
 * Closes the playback activity as soon as the media player reports that the video has finished
 * playing.
 */
package tf56.tradedriver.ui;

import android.media.MediaPlayer;

class PlayVideoCompletionListener implements MediaPlayer.OnCompletionListener {

	final PlayVideoActivity activity;

	PlayVideoCompletionListener(PlayVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.finish();
	}
}
