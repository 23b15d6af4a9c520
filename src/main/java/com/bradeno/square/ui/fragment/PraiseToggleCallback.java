/*
 * Applies a successful praise or unpraise of one comment to SquareDetailFragment's local list. The
 * comment at pendingPraisePosition flips its can-praise flag and its praise count moves by one.
 * The adapter then receives the list again and redraws. Success and failure both reset canComment
 * to true and close the progress indicator. A false result leaves both of them untouched.
 */
package com.bradeno.square.ui.fragment;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.square.adapter.CommentAdapter;
import com.bradeno.square.entity.SquareCommentEntity;

/**
 * 点赞操作结果回调。
 * <p>
 * 点赞/取消点赞成功后更新列表项状态和计数。
 *
 */
class PraiseToggleCallback extends ResultHandler {

    final SquareDetailFragment fragment;

    PraiseToggleCallback(SquareDetailFragment fragment, Object lisObject) {
        super(lisObject);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        if (!fragment.isAdded())
            return;
        if ((Boolean) result) {
            // pendingPraisePosition must index comments, and that item must be both
            // SquareCommentEntity and CommentAdapter.CommentItem. Can-praise means not yet praised,
            // so praising adds one.
            if (((SquareCommentEntity) fragment.comments.get(fragment.pendingPraisePosition)).isCanpraise()) {
                ((SquareCommentEntity) fragment.comments.get(fragment.pendingPraisePosition)).setCanpraise(false);
                // The count is read as a string through CommentItem.getPraiseCount and written
                // back as a string. For example, praising turns "4" into "5", and a count that is
                // not numeric makes Integer.valueOf throw.
                int count = Integer
                        .valueOf(((CommentAdapter.CommentItem) fragment.comments.get(fragment.pendingPraisePosition))
                                .getPraiseCount()) + 1;
                ((SquareCommentEntity) fragment.comments.get(fragment.pendingPraisePosition))
                        .setPraisecount(count + "");
            } else {
                ((SquareCommentEntity) fragment.comments.get(fragment.pendingPraisePosition)).setCanpraise(true);
                // Unpraising subtracts one in the same way; for example, "5" becomes "4".
                int count = Integer
                        .valueOf(((CommentAdapter.CommentItem) fragment.comments.get(fragment.pendingPraisePosition))
                                .getPraiseCount()) - 1;
                ((SquareCommentEntity) fragment.comments.get(fragment.pendingPraisePosition))
                        .setPraisecount(count + "");
            }
            // Handing the list back before notifyDataSetChanged makes the adapter redraw from
            // fragment.comments.
            fragment.commentAdapter.setComments(fragment.comments);
            fragment.commentAdapter.notifyDataSetChanged();
            fragment.canComment = true;
            fragment.progressHelper.dismiss();
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        if (!fragment.isAdded())
            return;
        if (!TextUtils.isEmpty(message)) {
            fragment.showMessage(message);
        }
        fragment.canComment = true;
        fragment.progressHelper.dismiss();
    }
}
