/*
 * Click listener that closes the video playback activity by calling finish on it.
 */
package tf56.tradedriver.ui;

import android.view.View;

class PlayVideoCloseClick implements View.OnClickListener {
	final PlayVideoActivity activity;

	PlayVideoCloseClick(PlayVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
