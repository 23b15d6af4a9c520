/*
 * Handles the revoke request's result for ComplaintDetailFragment. On success, the result is read
 * as a two-string array of message then time: the message is toasted, the time is shown, and a
 * fixed text built around selectedReason replaces the result view's text. On failure, the error is
 * toasted.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;
import android.widget.TextView;

import com.bradeno.logic.common.ResultHandler;

class RevokeCallback extends ResultHandler {
    final ComplaintDetailFragment fragment;

    RevokeCallback(ComplaintDetailFragment fragment, Object context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        fragment.dismissLoading();
        // The cast and the reads at indexes 0 and 1 require an array of at least two strings.
        String[] timeAndMsg = (String[]) result;
        fragment.showToast(timeAndMsg[0]);
        fragment.resultTimeView.setText(timeAndMsg[1]);
        TextView resultView = fragment.resultView;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\u5c0a\u656c\u7684").append(fragment.selectedReason).append("\u4f1a\u5458,\u8be5\u7b14\u6295\u8bc9\u5df2\u5904\u7406\u5b8c\u6bd5\uff0c\u7ed3\u679c\u4e3a\u5df2\u64a4\u9500\u6295\u8bc9\uff0c\u611f\u8c22\u60a8\u7684\u53cd\u9988\uff01");
        resultView.setText(stringBuilder.toString());
        // The button keeps its space in the layout but can no longer be seen
        // or tapped.
        fragment.cancelButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        fragment.dismissLoading();
        fragment.showToast(errorMessage);
    }
}
