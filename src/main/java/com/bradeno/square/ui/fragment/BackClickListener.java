/*
 * Handles the title bar's back button on the publish screen: with no photos and empty text it
 * finishes the host activity at once, otherwise it shows an exit confirm dialog whose buttons go
 * to DialogConfirmListener and DialogCancelListener.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

import com.bradeno.view.AlertDialogBuilder;

class BackClickListener implements View.OnClickListener {

    final SquarePublishFragment fragment;

    BackClickListener(SquarePublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // content holds trimmed text, so whitespace-only input counts as empty here and leaves
        // without asking.
        if (fragment.photoPaths != null && fragment.photoPaths.size() == 0 && "".equals(fragment.content)) {
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        } else {
            fragment.confirmDialog = new AlertDialogBuilder(fragment.getActivity());
            fragment.confirmDialog.create().setTitle("退出本次编辑？")
                    .setMessage("所有内容将丢失哦~")
                    .setPositiveButton("确定", new DialogConfirmListener(this))
                    .setNegativeButton("取消", new DialogCancelListener(this)).show();
        }

    }
}
