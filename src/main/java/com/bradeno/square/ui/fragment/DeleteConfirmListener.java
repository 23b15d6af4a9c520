/*
 * Reacts to a button of the delete dialog opened by a long press on an inner message, and reaches
 * the InnerMessageFragment through the long-click listener that created it.
 */
package com.bradeno.square.ui.fragment;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.resource.AppResources;
import com.bradeno.tradedriver.contact.entity.InnerMessageEntity;

@NBSInstrumented
class DeleteConfirmListener implements View.OnClickListener {

	final InnerMessageLongClickListener parent;
	final InnerMessageEntity entity;

	DeleteConfirmListener(InnerMessageLongClickListener innerMessageLongClickListener,
			InnerMessageEntity innerMessageEntity) {
		parent = innerMessageLongClickListener;
		entity = innerMessageEntity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The dialog is read from the clicked view's tag, so the dialog helper has to store it
		// there. A tag that is not a Dialog throws at this cast, and a null tag fails at dismiss.
		Dialog dialog = (Dialog) view.getTag();
		// The dialog closes for any button, but only the right-hand button (tv_ok, "删除") sends the delete.
		dialog.dismiss();
		int i = view.getId();
		if (i == AppResources.IdRes.tv_ok) {
			// 删除消息
			parent.fragment.sendReply(entity.getMessageid(), "1");
		}
		
		NBSEventTraceEngine.onClickEventExit();
	}
}
