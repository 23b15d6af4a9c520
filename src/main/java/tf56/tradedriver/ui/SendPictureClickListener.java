package tf56.tradedriver.ui;

import android.content.Intent;
import android.view.View;

import com.bradeno.tradedriver.contact.ui.activity.EncyleBottomDialog;

/**
 * The chat's picture button: opens the photo chooser, whose choice ("photo" or "gallery" as
 * btnName) comes back to Chat under SELECT_PICTURE.
 */
class SendPictureClickListener implements View.OnClickListener {

	final Chat chat;

	SendPictureClickListener(Chat chat) {
		this.chat = chat;
	}

	@Override
	public void onClick(View v) {
		chat.startActivityForResult(new Intent(chat, EncyleBottomDialog.class), Chat.SELECT_PICTURE);
	}
}
