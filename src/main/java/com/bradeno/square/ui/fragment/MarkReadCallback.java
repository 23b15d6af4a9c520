/*
 * Handles the mark-read result for InnerMessageFragment. A true result marks fragment.message read
 * and redraws the list. A failure shows any non-empty message. Both paths stop if the fragment is
 * detached.
 */
package com.bradeno.square.ui.fragment;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;

/**
 * 标记已读回调。
 * <p>
 * 成功标记后刷新消息项状态。
 *
 */
class MarkReadCallback extends ResultHandler {

    final InnerMessageFragment fragment;

    MarkReadCallback(InnerMessageFragment fragment, Object lifecycle) {
        super(lifecycle);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        if (!fragment.isAdded())
            return;
        boolean success = (Boolean) result;
        if (success) {
            // The message is read when the callback runs, not when the request was sent, so it
            // must still be the item that was marked.
            fragment.message.setRead();
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if (!fragment.isAdded())
            return;
        if (!TextUtils.isEmpty(msg)) {
            fragment.showMessage(msg);
        }
    }
}
