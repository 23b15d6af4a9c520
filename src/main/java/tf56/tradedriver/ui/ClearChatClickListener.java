/*
 * Asks the user to confirm clearing the chat history and hands the answer to
 * ClearChatConfirmListener.
 */
package tf56.tradedriver.ui;

import android.view.View;

import tf56.tradedriver.util.DialogUtils;

class ClearChatClickListener implements View.OnClickListener {
    final MoreActionsActivity activity;

    ClearChatClickListener(MoreActionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showConfirm(this.activity, "确认", "是否清空聊天记录", new ClearChatConfirmListener(this));
    }
}
