/*
 * Deletes the stored messages between the activity's user and the current chat, then shows an
 * alert whose button ends the screen through ClearChatDoneListener.
 */
package tf56.tradedriver.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import tf56.tradedriver.storage.CacheManager;
import tf56.tradedriver.util.DialogUtils;

class ClearChatConfirmListener implements DialogInterface.OnClickListener {
    final ClearChatClickListener clickListener;

    ClearChatConfirmListener(ClearChatClickListener clearChatClickListener) {
        this.clickListener = clearChatClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both ids must be non-empty. Otherwise nothing is deleted, no alert appears, and the
        // screen stays open.
        if (!TextUtils.isEmpty(this.clickListener.activity.userId) && !TextUtils.isEmpty(this.clickListener.activity.currentChat)) {
            CacheManager.messageDb.deleteChatMessages(this.clickListener.activity.userId, this.clickListener.activity.currentChat);
            DialogUtils.showAlert(this.clickListener.activity, "消息", "聊天记录已清除", new ClearChatDoneListener(this));
        }
    }
}
