/*
 * Handles the answer to a check on whether the original post of the selected inner message still
 * exists. It either opens that post's detail or tells the user the post was deleted.
 */
package com.bradeno.square.ui.fragment;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.square.helper.SquareUiHelper;

class OriginalCheckCallback extends ResultHandler {

	final InnerMessageFragment fragment;

	OriginalCheckCallback(InnerMessageFragment innerMessageFragment,
			Object object) {
		super(object);

		fragment = innerMessageFragment;
	}

	@Override
	public void onFailure(int code, String message) {
		if (!fragment.isAdded()) {
			return;
		}

		if (!TextUtils.isEmpty(message)) {
			fragment.showMessage(message);
		}
	}

	// 如果0，表示被删除了。 如果是1，表示没删除，点击可以进入详情。
	@Override
	public void onSuccess(Object obj) {
		if (!fragment.isAdded()) {
			return;
		}

		String is_original_post = (String) obj;
		if ("0".equals(is_original_post)) {
			fragment.showMessage("原文已被删除");
			return;
		}

		if ("1".equals(is_original_post)) {
			// Both ids come from the fragment's message field, which the last item tap set, so
			// that tap has to come before this reply.
			SquareUiHelper.openSquareDetail(fragment.getActivity(),
					fragment.message.getSourceid(),
					fragment.message.getRelationid());
			return;
		}

		// 其他返回值按已删除处理
		fragment.showMessage("原文已被删除");
	}
}
