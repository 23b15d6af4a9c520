/*
 * Collapses the chat's bottom panel on click when it is shown; when it is already hidden, the
 * click does nothing.
 */
package tf56.tradedriver.ui;

import android.view.View;

class ChatPanelHideListener implements View.OnClickListener {

    private final Chat chat;

    ChatPanelHideListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View v) {
        if (chat.chattingBottomPanel.isShown()) {
            chat.chattingBottomPanel.setVisibility(View.GONE);
        }
    }
}
