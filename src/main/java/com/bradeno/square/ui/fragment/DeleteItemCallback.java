/*
 * Result handler for deleting one comment on the detail screen. On a true result it shows a toast,
 * drops the matching entry from the fragment's comments list, lowers totalCount and refreshes the
 * adapter footer. If praiseRequested is set, it clears that flag and pushes the new count through
 * apiClient.updateCounts. A failure only toasts a non-empty message, and nothing happens once the
 * fragment is detached.
 */
package com.bradeno.square.ui.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.square.common.SquareGlobals;

//删除评论的回调
class DeleteItemCallback extends ResultHandler {
    final SquareDetailFragment fragment;

    DeleteItemCallback(SquareDetailFragment fragment, Object id){
        super(id);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        LogUtil.log("sss", "删除--------->" + data);
        if (this.fragment.isAdded()) {
            boolean result = (Boolean) data;
            if (result == true) {
                Toast toast = Toast.makeText(this.fragment.getActivity(), "删除成功", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                toast.show();

                String commentid;
                // The linear scan stops at the first match, so a duplicated discussion id removes
                // only one entry. A null commentId matches nothing and leaves the list as it is.
                for (int i = 0; i < this.fragment.comments.size(); i++) {
                    commentid = this.fragment.comments.get(i).getDiscussid();
                    if (this.fragment.commentId != null && this.fragment.commentId.equals(commentid)) {
                        this.fragment.comments.remove(i);
                        break;
                    }
                }

                // totalCount is lowered by one and the footer is given the new value, so 5 becomes 4.
                if (this.fragment.commentAdapter != null && this.fragment.totalCount.intValue() > 0) {
                    this.fragment.totalCount = this.fragment.totalCount - 1;
                    this.fragment.commentAdapter.setFooterState(this.fragment.totalCount.intValue());
                    // praiseRequested works as a one-shot flag: the count is pushed once, then the
                    // flag is cleared, so later deletions skip the update until it is set true
                    // again.
                    if (SquareGlobals.apiClient != null && this.fragment.praiseRequested) {
                        this.fragment.praiseRequested = false;
                        SquareGlobals.apiClient.updateCounts(this.fragment.dynamicsId, null, this.fragment.totalCount.intValue());
                    }
                }
                this.fragment.commentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(int error, String msg) {
        if (this.fragment.isAdded()) {
            if (!TextUtils.isEmpty(msg)) {
                this.fragment.showToast(msg);
            }
        }
    }
}
