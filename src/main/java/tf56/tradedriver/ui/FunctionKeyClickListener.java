/*
 * Forwards every click on its view to chat's functionKey method and does nothing else.
 */
package tf56.tradedriver.ui;

import android.view.View;

class FunctionKeyClickListener implements View.OnClickListener{
    final Chat chat;

    public FunctionKeyClickListener(Chat chat) {
        this.chat=chat;
    }

    @Override
    public void onClick(View v) {
        chat. functionKey();
    }
}
