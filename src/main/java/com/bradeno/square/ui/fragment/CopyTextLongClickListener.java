/*
 * On a long press of the content text, stores its trimmed text in pendingText and opens the "复制动态"
 * two-button dialog with optionClickListener.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

import com.bradeno.square.helper.SquareUiHelper;

/**
 * 文本长按复制监听器。
 * <p>
 * 长按文本弹出复制对话框。
 *
 */
class CopyTextLongClickListener implements View.OnLongClickListener {

    final SquareDetailFragment fragment;

    CopyTextLongClickListener(SquareDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        fragment.pendingText = fragment.contentTextView.getText().toString().trim();
        SquareUiHelper.showDualButtonDialog(fragment.getActivity(), "复制动态", null,
                fragment.optionClickListener);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
