/*
 * A long press on a comment row stores its content in pendingText and its discussion id in
 * commentId. It then opens a two-button dialog wired to the fragment's optionClickListener. The
 * second, delete, button appears only when the session party id is non-empty, equals the comment's
 * party id, and a token is present.
 */
package com.bradeno.square.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.square.adapter.CommentAdapter;
import com.bradeno.square.helper.SquareUiHelper;

class CommentLongClickListener implements AdapterView.OnItemLongClickListener {
    final SquareDetailFragment squareDetailFr;

    CommentLongClickListener(SquareDetailFragment squareDetailFragmentVar) {
        this.squareDetailFr = squareDetailFragmentVar;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                   long id) {
        // Maps the list position to a comments index by removing the header views and one more
        // row. With 1 header, position 2 gives index 0. Rows before that return false, so the
        // press is not consumed.
        int i = position - this.squareDetailFr.commentList.getHeaderViewsCount() - 1;
        if ((i >= 0) && (this.squareDetailFr.comments.size() >= 0) && (i <= this.squareDetailFr.comments.size() - 1)) {
            CommentAdapter.CommentItem commentItem = (CommentAdapter.CommentItem) this.squareDetailFr.comments.get(i);
            this.squareDetailFr.pendingText = commentItem.getCommentContent();
            if ((commentItem != null) && (!TextUtils.isEmpty(AppSessionUtils.getPartyId())) && (AppSessionUtils.getPartyId().equals(commentItem.getPartyid())) && (!TextUtils.isEmpty(AppSessionUtils.getToken()))) {
                SquareUiHelper.showDualButtonDialog(this.squareDetailFr.getActivity(), "复制回复", "删除", this.squareDetailFr.optionClickListener);
            } else {
                SquareUiHelper.showDualButtonDialog(this.squareDetailFr.getActivity(), "复制回复", null, this.squareDetailFr.optionClickListener);
            }
            this.squareDetailFr.commentId = commentItem.getDiscussid();
            return true;
        }
        return false;
    }
}
