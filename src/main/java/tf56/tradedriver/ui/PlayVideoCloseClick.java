package tf56.tradedriver.ui;

import android.view.View;

class PlayVideoCloseClick implements View.OnClickListener {
	final PlayVideoActivity a;

	PlayVideoCloseClick(PlayVideoActivity aPlayVideoActivity) {
		this.a = aPlayVideoActivity;
	}

	@Override
	public void onClick(View v) {
		a.finish();
	}
}
