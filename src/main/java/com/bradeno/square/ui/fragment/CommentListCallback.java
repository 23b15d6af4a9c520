/*
 * Processes the comment-list response for SquareDetailFragment. It parses the string result into a
 * BaseResult, stores its count in totalCount, and shows "回复(n)" in two text views and the adapter
 * footer. When requested, it reports that count through SquareGlobals.apiClient. It then passes
 * the data to handleCommentList and records step 2 under square_message_detail.
 */
package com.bradeno.square.ui.fragment;

import android.text.TextUtils;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.square.common.SquareGlobals;
import com.bradeno.square.entity.BaseResult;

/**
 * 评论列表回调。
 * <p>
 * 解析评论数据，更新评论数显示和适配器。
 *
 */
class CommentListCallback extends ResultHandler {

    final SquareDetailFragment fragment;

    CommentListCallback(SquareDetailFragment fragment, Object lisObject) {
        super(lisObject);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        if (!fragment.isAdded())
            return;
        LogUtil.log("sss", "查询评论列表---------->" + result);
        // The result must be the response string; BaseResult is built directly from it.
        BaseResult baseResult = new BaseResult((String) result);
        // A count that does not parse, such as null or "abc", is logged and skipped, so totalCount
        // keeps its previous value and the text views show that value.
        try {
            fragment.totalCount = Integer.parseInt(baseResult.getCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 更新评论计数显示
        fragment.countView.setText("回复(" + String.valueOf(fragment.totalCount) + ")");
        fragment.contentView.setText("回复(" + String.valueOf(fragment.totalCount) + ")");
        fragment.commentAdapter.setFooterState(fragment.totalCount);

        // 需要时回传最新评论数
        if (null != SquareGlobals.apiClient) {
            // praiseRequested is consumed here. Resetting it means the count is reported once per
            // request, and only when apiClient exists.
            if (fragment.praiseRequested) {
                fragment.praiseRequested = false;
                SquareGlobals.apiClient.updateCounts(fragment.dynamicsId, null, fragment.totalCount);
            }
        }
        fragment.handleCommentList(baseResult.getData());
        fragment.recordInt("square_message_detail", 2);
    }

    @Override
    public void onFailure(int errorCode, String message) {
        if (!fragment.isAdded())
            return;
        if (!TextUtils.isEmpty(message)) {
            fragment.showMessage(message);
        }
    }
}
