/*
 * Back button handler for the contact detail screen that chooses between returning a result,
 * asking before discarding edits, or simply closing.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.view.AlertDialogBuilder;

@NBSInstrumented
class DetailBackClickListener implements View.OnClickListener {

    final PartyLinkDetailActivity activity;

    DetailBackClickListener(PartyLinkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // When a save has already happened, the caller gets RESULT_OK. This check comes first, so
        // a screen that has saved never shows the discard prompt.
        if (activity.changed) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if (!activity.isUnchanged()) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.builder().setCancelable(false).setTitle("提示").setMessage("是否放弃修改联系人信息").setPositiveButton("确定", new DetailDiscardListener(this))
                    .setNegativeButton("取消", null).show();
        } else {
            // Nothing changed, so the screen finishes with no result set and the caller sees the
            // default canceled result.
            activity.finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
