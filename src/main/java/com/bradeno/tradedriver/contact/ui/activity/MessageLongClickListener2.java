/*
 * Opens a delete confirmation dialog when a wallet message is long-pressed. The dialog is 70
 * percent of the screen width, and its confirm button is wired to DeleteConfirmClickListener.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.app.AlertDialog;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bradeno.tradedriver.contact.entity.ChatMessage;

import tf56.tradedriver.test.R;

class MessageLongClickListener2 implements AdapterView.OnItemLongClickListener {

    final BradenoWalletMessageActivity activity;

    MessageLongClickListener2(BradenoWalletMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A position past the end of messages opens nothing, but true is still returned so the
        // press counts as handled.
        if (position < activity.messages.size()) {
            int messageId = ((ChatMessage) activity.messages.get(position)).getMessageId();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The dialog is stored on the activity so the confirm handler can dismiss it later.
            activity.dialog = builder.create();
            // show comes before the window is read and given its content, so the width and layout
            // apply to a dialog that has been created; on a 1080-pixel-wide display the width is
            // 756.
            activity.dialog.show();
            activity.dialog.setCanceledOnTouchOutside(true);
            Window window = activity.dialog.getWindow();
            Display display = activity.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (display.getWidth() * 0.7);
            window.setAttributes(params);
            window.setContentView(R.layout.deleteConfirmDialog);
            TextView confirmBtn = (TextView) window.findViewById(R.id.login_tips);
            // The message id is put on the button's tag, and the confirm handler reads it back
            // from there.
            confirmBtn.setTag(Integer.valueOf(messageId));
            confirmBtn.setOnClickListener(new DeleteConfirmClickListener(this));
        }
        return true;
    }
}
