/*
 * Handles the result of a SquareCommentFragment message request. A success hands the JSON string
 * to onMessagesLoaded. A failure shows any non-empty message, stops the refresh and load-more
 * states, and checks whether the list is empty.
 */
package com.bradeno.square.ui.fragment;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;

class SquareFragmentLoadCallback extends ResultHandler {

    SquareFragmentLoadCallback(SquareCommentFragment commentFragment, Object owner) {
        super(owner);
        fragment = commentFragment;
    }

    @Override
    public void onSuccess(Object result) {
        // Once the fragment is no longer added, the result is dropped before any view or list is
        // touched.
        if(fragment.isAdded()){
            String jsonStr = (String) result;
            fragment.onMessagesLoaded(jsonStr);
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        if(fragment.isAdded()){
            if (!TextUtils.isEmpty(message)) {
                fragment.showToast(message);
            }
            fragment.refreshLayout.setRefreshing(false);
            // 加载更多完成
            fragment.refreshLayout.setLoadMoreEnabled(false);
            // 检查列表数据
            if (fragment.messages.size() == 0) {
                // Only an empty list gets loadMessages(true), so a failure after earlier pages
                // loaded skips the call.
                fragment.loadMessages(true);
            }
        }
    }

    final SquareCommentFragment fragment;
}
