package tf56.tradedriver.ui;

import android.media.MediaPlayer;

class PlayVideoCompletionListener implements MediaPlayer.OnCompletionListener {

	final PlayVideoActivity a;

	PlayVideoCompletionListener(PlayVideoActivity aPlayVideoActivity) {
		this.a = aPlayVideoActivity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		a.finish();
	}
}
