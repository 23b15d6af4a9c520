/*
 * Parses the dynamic's detail JSON for SquareDetailFragment into messageDetail. A detail whose
 * isdelete is "1" shows "原文已被删除" and finishes the activity. Otherwise the detail is bound to the
 * views and step 1 is recorded under square_message_detail. Failures show any non-empty message.
 */
package com.bradeno.square.ui.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.square.entity.SquareMessageDetailEntity;

/**
 * 消息详情回调。
 * <p>
 * 解析动态详情数据，刷新页面显示。
 *
 */
@NBSInstrumented
class MessageDetailCallback extends ResultHandler {

    final SquareDetailFragment fragment;

    MessageDetailCallback(SquareDetailFragment fragment, Object lisObject) {
        super(lisObject);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        if (!fragment.isAdded())
            return;

        Gson gson = new Gson();
        // The result must be the JSON string; any other type fails this cast.
        String json = (String) result;
        fragment.messageDetail = (SquareMessageDetailEntity) (!(gson instanceof Gson)
                ? gson.fromJson(json, SquareMessageDetailEntity.class)
                : NBSGsonInstrumentation.fromJson((Gson) gson, json, SquareMessageDetailEntity.class));
        // A null messageDetail skips the deleted check and is passed to bindMessage unchanged.
        if (fragment.messageDetail != null && "1".equals(fragment.messageDetail.getIsdelete())) {
            fragment.showMessage("原文已被删除");
            fragment.getActivity().finish();
            // Returning here stops bindMessage and the record step from running against a
            // finishing activity.
            return;
        }
        fragment.bindMessage(fragment.messageDetail);
        fragment.recordInt("square_message_detail", 1);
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
