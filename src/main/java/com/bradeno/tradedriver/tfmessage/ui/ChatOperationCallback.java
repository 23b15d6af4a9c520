/*
 * Result handler for the play and stop calls made in ChatMessageAdapter.onClick. Each of its three
 * overridden outcomes calls notifyDataSetChanged so rows redraw their playing state, and onFailure
 * also shows a short toast with the audio-play-failed string.
 */
package com.bradeno.tradedriver.tfmessage.ui;

import android.widget.Toast;

import com.bradeno.logic.common.ResultHandler;

import tf56.tradedriver.test.R;

class ChatOperationCallback extends ResultHandler {
    final ChatMessageAdapter adapter;

    ChatOperationCallback(ChatMessageAdapter chatMessageAdapter, Object object) {
        super(object);
        adapter = chatMessageAdapter;
    }

    @Override
    public void onSuccess(Object t) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCode(int code) {
        // The code goes to ResultHandler's own handling first, and the list is refreshed
        // afterwards.
        super.onCode(code);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        adapter.notifyDataSetChanged();
        Toast.makeText(adapter.context, R.string.msgchat_message_audio_playfailed, Toast.LENGTH_SHORT).show();
    }
}
