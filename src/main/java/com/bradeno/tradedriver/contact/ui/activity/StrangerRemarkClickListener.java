/*
 * Opens the remark editor for a user who is already followed, passing the relationship id and
 * current remark, and logs an analytics event; without a relationship id it only shows a toast.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.tradedriver.test.R;

@NBSInstrumented
class StrangerRemarkClickListener implements android.view.View.OnClickListener {

    private final StrangerInfoActivity activity;

    StrangerRemarkClickListener(StrangerInfoActivity activity) { this.activity = activity; }

    @Override
    public void onClick(android.view.View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (TextUtils.isEmpty(this.activity.relationshipId)) {
            com.bradeno.baselib.utils.AppUtil.showToast(this.activity, "您未添加关注此人，不能添加备注");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        Intent intent = new Intent(this.activity, RemarkActvity.class);
        intent.putExtra("relationshipid", this.activity.relationshipId);
        intent.putExtra("remarkContent", this.activity.remark);
        // Request code 100 lets the activity's result handling pick out the remark that
        // RemarkSaveCallback returns under "remark".
        this.activity.startActivityForResult(intent, 100);
        // Uses activity_enter as the opening animation and no exit animation for this page.
        this.activity.overridePendingTransition(R.anim.activity_enter, 0);
        this.activity.onEvent("goToRemarkSquare", "用户主页添加备注");
        NBSEventTraceEngine.onClickEventExit();
    }
}
