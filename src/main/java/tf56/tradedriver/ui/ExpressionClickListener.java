package tf56.tradedriver.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Appends the tapped expression's text, wrapped in square brackets, to the chat input box, and
 * switches the bottom bar to text input if that input is hidden.
 */
class ExpressionClickListener implements AdapterView.OnItemClickListener{
    final Chat chat;

    public ExpressionClickListener(Chat chat) {
        this.chat=chat;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes expressionTextArray directly, so the grid's items must be in the same
        // order as that array.
        String textContent = chat.chattingContent.getText().toString()
                + "["
                + chat.expressionTextArray[position] + "]";
        chat. chattingContent.setText(textContent);
        if (chat. textInputLayout.getVisibility() == View.GONE) {
            chat. voiceRecordBtn.setVisibility(View.GONE);
            chat. textInputLayout.setVisibility(View.VISIBLE);
            chat. recordVideoBtn.setVisibility(View.GONE);
        }

    }
}
