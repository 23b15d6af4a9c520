/*
 * Click handler that closes the picture screen by finishing it.
 */
package tf56.tradedriver.ui;

import android.view.View;

class ShowPictureCloseListener implements View.OnClickListener {
	
	final ShowPicture picture;
	
	ShowPictureCloseListener(ShowPicture picture) {
		this.picture = picture;
	}
	
	@Override
	public void onClick(View v) {
		picture.finish();
	}
}
