/*
 * Handles a tap on a row of InnerMessageFragment's list. It stores the tapped entity in the
 * fragment's message field, marks it read by its message id, and for most comment types loads
 * replies for its source id.
 */
package com.bradeno.square.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.contact.entity.InnerMessageEntity;

@NBSInstrumented
class InnerMessageItemClickListener implements AdapterView.OnItemClickListener {

	final InnerMessageFragment fragment;

	InnerMessageItemClickListener(InnerMessageFragment innerMessageFragment) {
		fragment = innerMessageFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		// 减去ListView的header数量
		int index = position - fragment.listView.getHeaderViewsCount();
		// The message field is shared, and OriginalCheckCallback reads its source id and relation
		// id from it.
		fragment.message = (InnerMessageEntity) fragment.adapter.getItem(index);

		if (!TextUtils.isEmpty(fragment.message.getMessageid())) {
			fragment.markRead(fragment.message.getMessageid());
		}

		// For comment types "4", "5" and "6" the listener stops after marking the message read. It
		// does the same when the source id is empty.
		if ("4".equals(fragment.message.getCommentType())||"5".equals(fragment.message.getCommentType())||"6".equals(fragment.message.getCommentType())) {
			NBSEventTraceEngine.onItemClickExit();
			return;
		}
		if (TextUtils.isEmpty(fragment.message.getSourceid())) {
			NBSEventTraceEngine.onItemClickExit();
			return;
		}
		fragment.loadReplies(fragment.message.getSourceid());
		
		NBSEventTraceEngine.onItemClickExit();
	}
}
