/*
 * Handles a click on the clear-history confirmation. It deletes the stored chat between myId and
 * currentChat through CacheManager, then shows an alert whose handler closes the activity.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import tf56.tradedriver.util.DialogUtils;

import bradeno.com.database.CacheManager;

class ConfirmClearDialogListener implements DialogInterface.OnClickListener {
    final ClearHistoryClickListener clearClick;

    ConfirmClearDialogListener(ClearHistoryClickListener clearClick) {
        this.clearClick = clearClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // If either id is null or empty, nothing is cleared and no alert is shown, so the activity
        // stays open.
        if (!TextUtils.isEmpty(clearClick.activity.myId) && !TextUtils.isEmpty(clearClick.activity.currentChat)) {
            CacheManager.getInstance().clearChat(clearClick.activity.myId, clearClick.activity.currentChat);

            DialogUtils.showAlert(clearClick.activity,
                    "消息", "聊天记录已清除", new ClearDoneDialogListener(this));

        }
    }

}
