/*
 * On a long press of an inner message that has a message id, opens a two-button dialog labelled
 * "删除". The dialog's buttons go to a DeleteConfirmListener that holds this listener and the
 * entity.
 */
package com.bradeno.square.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.tradedriver.contact.entity.InnerMessageEntity;
import com.bradeno.square.helper.SquareUiHelper;

class InnerMessageLongClickListener implements AdapterView.OnItemLongClickListener {

	final InnerMessageFragment fragment;

	InnerMessageLongClickListener(InnerMessageFragment innerMessageFragment) {
		fragment = innerMessageFragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView,
			View view, int position, long id) {
		// 减去ListView的header数量
		int index = position - fragment.listView.getHeaderViewsCount();
		final InnerMessageEntity entity = (InnerMessageEntity) fragment.adapter
				.getItem(index);

		if (!TextUtils.isEmpty(entity.getMessageid())) {
			SquareUiHelper
					.showDualButtonDialog(fragment.getActivity(), null, "删除",
							new DeleteConfirmListener(this, entity));
		}
		// Returning true consumes the long press, even when no dialog is shown.
		return true;
	}
}
