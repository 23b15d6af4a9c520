/*
 * Turns a long-press menu choice into a call on the adapter's actionListener for one message.
 * Options are matched by label text, not by position, so one listener serves every menu variant
 * ChatMessageAdapter builds. The first label resends, the second deletes and the third copies,
 * with the earlier branch winning if two labels are equal.
 */
package com.bradeno.tradedriver.tfmessage.ui;

import com.bradeno.tradedriver.tfmessage.business.model.chat.ChatMessage;
import com.bradeno.view.ItemPopupWindow;

class MessageMenuListener implements ItemPopupWindow.ItemSelectListener {
    final ChatMessageAdapter adapter;
    final String firstOption;
    final ChatMessage message;
    final String secondOption;
    final String thirdOption;

    MessageMenuListener(ChatMessageAdapter adapter, String firstOption, ChatMessage message, String secondOption, String thirdOption) {
        this.adapter = adapter;
        this.firstOption = firstOption;
        this.message = message;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
    }

    @Override
    public void onItemSelected(int position, String itemString) {
        if (firstOption.equals(itemString)) {
            // actionListener is read from the adapter when the item is chosen, so a listener set
            // after the menu opened is the one that gets called.
            adapter.actionListener.resendMessage(message);
        } else if (secondOption.equals(itemString)) {
            adapter.actionListener.deleteMessage(message);
        } else if (thirdOption.equals(itemString)) {
            adapter.actionListener.copyMessage(message);
        }
    }
}
