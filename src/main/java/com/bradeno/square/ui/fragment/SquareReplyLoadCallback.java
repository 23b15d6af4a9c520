/*
 * Handles the reply-list request of SquareReplyFragment. Non-empty JSON goes to handleReplies. An
 * empty result, or a failure, stops the refresh, disables load-more, and calls loadMessages(true)
 * when no replies are held. A failure also shows any non-empty message.
 */
package com.bradeno.square.ui.fragment;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;

class SquareReplyLoadCallback extends ResultHandler {

    @Override
    public void onSuccess(Object obj) {
        if(fragment.isAdded()){
            String s = (String)obj;
            if (!TextUtils.isEmpty(s)) {
                fragment.handleReplies(s);
            } else {
                // An empty result skips handleReplies, so pageNo and the existing replies stay as
                // they were.
                fragment.refreshLayout.setRefreshing(false);
                fragment.refreshLayout.setLoadMoreEnabled(false);
                if (fragment.replies.size() == 0)
                    fragment.loadMessages(true);
            }
        }
    }

    @Override
    public void onFailure(int code, String message) {
        if (!TextUtils.isEmpty(message))
            fragment.showToast(message);
        fragment.refreshLayout.setRefreshing(false);
        // 加载更多完成
        fragment.refreshLayout.setLoadMoreEnabled(false);
        if (fragment.replies.size() == 0)
            fragment.loadMessages(true);
    }

    SquareReplyLoadCallback(SquareReplyFragment replyFragment, Object owner) {
        super(owner);
        fragment = replyFragment;
    }

    final SquareReplyFragment fragment;
}
