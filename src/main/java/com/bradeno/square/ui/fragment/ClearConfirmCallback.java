/*
 * Runs once the user confirms the clear dialog, and calls the owning InnerMessageFragment's
 * sendReply with a null id and operation "3".
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.square.listener.ActionCallback;

/**
 * 清空确认回调。
 * <p>
 * 用户确认清空后，发送清空请求。
 *
 */
class ClearConfirmCallback implements ActionCallback {

    final TitleBarClearClickListener parent;

    ClearConfirmCallback(TitleBarClearClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAction() {
        parent.parent.sendReply(null, "3");
    }
}
