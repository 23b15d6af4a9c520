/*
 * Toggles the chat's bottom panel on click: a shown panel is hidden, and a hidden one opens with
 * the app panel in front and the expression panel hidden.
 */
package tf56.tradedriver.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ChatPanelToggleListener implements View.OnClickListener {

    private final Chat chat;

    ChatPanelToggleListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View v) {
        if (chat.chattingBottomPanel.isShown()) { // 如果面板正显示
            chat.chattingBottomPanel.setVisibility(View.GONE);
        } else {
            // The soft keyboard is closed first, using the input field's window token, before the
            // panel becomes visible.
            InputMethodManager imm = (InputMethodManager) chat.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(chat.chattingContent.getWindowToken(), 0);
            chat.expressionPanel.setVisibility(View.GONE);
            chat.appPanel.setVisibility(View.VISIBLE);
            chat.chattingBottomPanel.setVisibility(View.VISIBLE);

        }
    }
}
