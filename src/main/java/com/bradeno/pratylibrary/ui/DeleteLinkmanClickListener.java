/*
 * Asks for confirmation before deleting one saved contact from the list screen. The click only
 * shows a dialog. The deletion itself runs in DeleteLinkmanConfirmListener, which reads this
 * object's activity and linkman fields, so both must stay set for as long as the dialog is open.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.bean.LinkmanEntity;
import com.bradeno.view.AlertDialogBuilder;

@NBSInstrumented
class DeleteLinkmanClickListener implements View.OnClickListener {

    final PartyLinkMainActivity activity;
    final LinkmanEntity linkman;

    DeleteLinkmanClickListener(PartyLinkMainActivity activity, LinkmanEntity linkman) {
        this.activity = activity;
        this.linkman = linkman;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        // Only the positive button gets a listener; the negative button passes null, so declining
        // never reaches the presenter.
        builder.builder().setMessage("你确定要删除此常用联系人吗？")
                .setPositiveButton("确定", new DeleteLinkmanConfirmListener(this))
                .setNegativeButton("取消", null).show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
