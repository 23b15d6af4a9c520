/*
 * Click handler that closes the chat screen by finishing it.
 */
package tf56.tradedriver.ui;

import android.view.View;

class ChatCloseListener implements View.OnClickListener {
	final Chat activity;
	ChatCloseListener (Chat activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
