/*
 * Toggles the chat's bottom bar between the hold-to-talk voice button and the text input layout.
 * Before toggling, it closes the expanded bottom panel and the soft keyboard.
 */
package tf56.tradedriver.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class InputModeToggleListener implements View.OnClickListener{
    final Chat chat;
    public InputModeToggleListener(Chat chat) {
        this.chat=chat;
    }

    @Override
    public void onClick(View v) {
        if (chat. chattingBottomPanel.isShown())
            chat.chattingBottomPanel.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) chat
                .getSystemService(Chat.INPUT_METHOD_SERVICE);
        // The keyboard is hidden on every click, so switching to text mode does not open it.
        imm.hideSoftInputFromWindow(
                chat. chattingContent.getWindowToken(), 0);
        if (chat. voiceRecordBtn.getVisibility() == View.VISIBLE) {
            chat. voiceRecordBtn.setVisibility(View.GONE);
            chat. textInputLayout.setVisibility(View.VISIBLE);
            chat. recordVideoBtn.setVisibility(View.GONE);
        } else {
            // If neither the voice button nor the text layout is visible, the click only hides the
            // panel and the keyboard. The video button ends up hidden in both branches.
            if (chat. textInputLayout.getVisibility() == View.VISIBLE) {
                chat. textInputLayout.setVisibility(View.GONE);
                chat. voiceRecordBtn.setVisibility(View.VISIBLE);
                chat. recordVideoBtn.setVisibility(View.GONE);
            }
        }
    }
}
