/*
 * Handles the existence check for the source of a tapped reply. A result of "1" opens the square
 * detail through SquareUiHelper with selectedReply's source and relation ids. Other results show
 * one fixed toast, and a failure shows any non-empty message.
 */
package com.bradeno.square.ui.fragment;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.square.helper.SquareUiHelper;

class SquareReplyDetailCallback extends ResultHandler {

    @Override
    public void onSuccess(Object obj) {
        String s = (String)obj;
        if ("0".equals(s))
            fragment.showToast("\u539F\u6587\u5DF2\u88AB\u5220\u9664");
        else 
        if ("1".equals(s))
            SquareUiHelper.openSquareDetail(fragment.getActivity(), fragment.selectedReply.getSourceid(), fragment.selectedReply.getRelationid());
        else
            fragment.showToast("\u539F\u6587\u5DF2\u88AB\u5220\u9664");
    }

    @Override
    public void onFailure(int code, String message) {
        if (!TextUtils.isEmpty(message))
            fragment.showToast(message);
    }

    SquareReplyDetailCallback(SquareReplyFragment replyFragment, Object owner) {
        super(owner);
        fragment = replyFragment;
    }

    final SquareReplyFragment fragment;
}
