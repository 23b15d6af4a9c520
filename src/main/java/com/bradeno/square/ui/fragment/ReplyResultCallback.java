/*
 * Result of a message status update for InnerMessageFragment. Success shows the returned string
 * and reloads page 0. Failure shows any non-empty message. Nothing happens once the fragment is
 * detached.
 */
package com.bradeno.square.ui.fragment;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;

/**
 * 消息操作结果回调。
 * <p>
 * 成功后提示并重新加载第一页，失败时提示错误。
 *
 */
class ReplyResultCallback extends ResultHandler {

    final InnerMessageFragment fragment;

    ReplyResultCallback(InnerMessageFragment fragment, Object lifecycle) {
        super(lifecycle);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        if (!fragment.isAdded())
            return;
        // The success result must be a String, and it is shown as is.
        String msg = (String) result;
        fragment.showMessage(msg);
        fragment.loadPage(0);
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
