/*
 * Handles a request result for the detail fragment and acts only while the fragment is still
 * added. A true Boolean result reloads comments and shows a centered long toast. A failure with
 * non-empty text shows that text as a toast.
 */
package com.bradeno.square.ui.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.bradeno.logic.common.ResultHandler;

class CommentCallback extends ResultHandler {
    final SquareDetailFragment squareDetailFr;

    CommentCallback(SquareDetailFragment squareDetailFragmentVar, Object target) {
        super(target);
        this.squareDetailFr = squareDetailFragmentVar;
    }

    @Override
    public void onSuccess(Object result) {
        // Skipping when the fragment is not added avoids calling getActivity after detach, when it
        // can return null.
        if (this.squareDetailFr.isAdded()) {
            boolean isCommented = (Boolean) result;
            if (isCommented) {
                this.squareDetailFr.loadComments();
                Toast toast = Toast.makeText(this.squareDetailFr.getActivity(), "回复成功", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                toast.show();
            }
        }
    }

    @Override
    public void onFailure(int code, String errorString) {
        if (this.squareDetailFr.isAdded()) {
            if (!TextUtils.isEmpty(errorString))
                this.squareDetailFr.showToast(errorString);
        }
    }
}
