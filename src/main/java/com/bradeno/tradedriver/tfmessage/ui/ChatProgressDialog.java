package com.bradeno.tradedriver.tfmessage.ui;

import android.content.Context;

import com.bradeno.tradedriver.contact.ui.activity.RecordDialog;

class ChatProgressDialog extends RecordDialog {
	final ChatActivity activity;

	ChatProgressDialog(ChatActivity activity, Context context, int i) {
		super(context, i);
		this.activity = activity;
	}

	@Override
	public void onCountdownFinished() {
 		// Recording is stopped before the recorded voice message is sent.
 		activity.stopVoiceRecord();
 		activity.handleVoice(activity.voiceMessage);
 	}

}
