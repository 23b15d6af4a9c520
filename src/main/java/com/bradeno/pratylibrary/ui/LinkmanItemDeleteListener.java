/*
 * Delete button for a row in the contact list adapter. Pressing it only shows a confirmation
 * dialog tied to the adapter's activity. The deletion itself happens in
 * LinkmanItemDeleteConfirmListener, which reads this object's owner and linkman fields.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.bean.LinkmanEntity;
import com.bradeno.view.AlertDialogBuilder;

@NBSInstrumented
class LinkmanItemDeleteListener implements View.OnClickListener {

    final PartyLinkMainActivity.LinkmanAdapter owner;
    final LinkmanEntity linkman;

    LinkmanItemDeleteListener(PartyLinkMainActivity.LinkmanAdapter owner, LinkmanEntity linkman) {
        this.owner = owner;
        this.linkman = linkman;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        AlertDialogBuilder builder = new AlertDialogBuilder(owner.activity);
        // Cancel has no listener, so declining sends nothing to the presenter and the row stays.
        builder.builder().setMessage("你确定要删除此常用联系人吗？")
                .setPositiveButton("确定", new LinkmanItemDeleteConfirmListener(this))
                .setNegativeButton("取消", null).show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
