package tf56.tradedriver.ui;

import com.bradeno.tradedriver.contact.ui.activity.RecordDialog;

/**
 * The chat's voice recording dialog: elapsed seconds, then the last seconds' countdown. The chat
 * ends and sends the recording when the button is released; at the limit the dialog only closes.
 */
public class VoiceRecordDialog extends RecordDialog {

	final Chat chat;

	public VoiceRecordDialog(Chat chat) {
		super(chat, android.R.style.Theme_Translucent_NoTitleBar);
		this.chat = chat;
	}

	@Override
	public void onCountdownFinished() {
	}
}
