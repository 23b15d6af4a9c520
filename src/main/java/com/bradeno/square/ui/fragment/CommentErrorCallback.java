/*
 * Handles a request result for the detail fragment. Success goes on to submitComment. Failure
 * dismisses the progress indicator and shows a toast. Nothing happens unless the fragment is
 * added.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.logic.common.ResultHandler;

class CommentErrorCallback extends ResultHandler {
    final SquareDetailFragment squareDetailFr;

    CommentErrorCallback(SquareDetailFragment squareDetailFragmentVar, Object target) {
        super(target);
        this.squareDetailFr = squareDetailFragmentVar;
    }

    @Override
    public void onSuccess(Object result) {
        if (this.squareDetailFr.isAdded())
            this.squareDetailFr.submitComment();
    }

    @Override
    public void onFailure(int code, String errorString) {
        if (this.squareDetailFr.isAdded())
            if (code == 4001) {
                this.squareDetailFr.progressHelper.dismiss();
                String words = errorString;
                // For code 4001, a message wrapped in brackets loses them: "[abc]" gives "abc"
                // between the fixed prefix and suffix. Unbracketed text is inserted as it is.
                if ((errorString.startsWith("[")) && (errorString.endsWith("]")))
                    words = errorString.substring(1, errorString.indexOf("]"));
                this.squareDetailFr.showToast("内容中包含不和谐词汇" + words + "，请修改后重发");
            } else {
                this.squareDetailFr.progressHelper.dismiss();
                this.squareDetailFr.showToast(errorString);
            }
    }
}
