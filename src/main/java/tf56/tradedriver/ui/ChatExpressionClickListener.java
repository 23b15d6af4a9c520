/*
 * Switches the chat's bottom area from the app panel to the expression panel by swapping the
 * visibility of the two panels.
 */
package tf56.tradedriver.ui;

import android.view.View;

class ChatExpressionClickListener implements View.OnClickListener {

    private final Chat chat;

    ChatExpressionClickListener(Chat chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View v) {
        chat.appPanel.setVisibility(View.GONE);
        chat.expressionPanel.setVisibility(View.VISIBLE);
    }
}
