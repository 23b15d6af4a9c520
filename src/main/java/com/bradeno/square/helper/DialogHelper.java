/*
 * Owns at most one confirmation dialog and one LoadingDialogHelper, plus stateless shortcuts for
 * toasts and list pickers. Because the confirm dialog is kept in a field, each new
 * showConfirmDialog call on the same instance first dismisses the one before it. showLoading and
 * dismissLoading work through the same LoadingDialogHelper field.
 */
package com.bradeno.square.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bradeno.view.AlertDialogBuilder;
import com.bradeno.view.ListPickerDialog;
import com.bradeno.view.LoadingDialogHelper;
import com.bradeno.view.ListItem;

import java.util.List;

/**
 * 提示框辅助类
 * AlertDialogBuilder(Wrapper)
 * LoadingDialogHelper
 */
public class DialogHelper {
    /**
     * Holds the last confirm dialog shown, kept only so the next showConfirmDialog call can
     * dismiss it.
     */
    private AlertDialogBuilder dialog;
    private LoadingDialogHelper mLoadingHelper = new LoadingDialogHelper();

    public void showConfirmDialog(Activity ctx, String title, String msg, 
            String okText, final View.OnClickListener mOkListener, String baseNagativeBtnText,
            final View.OnClickListener mNagativeListener, boolean cancelOutSide) {
        // 显示确认框
        // 如果已经显示，则消隐
        if (null == ctx || ctx.isFinishing()) {
            return;
        }

        // Dismissing first stops two confirm dialogs from stacking when this is called again
        // before the user answers.
        if (dialog != null) {
            dialog.dismiss();
        }

        // 没有Title直接显示到Title上
        if (TextUtils.isEmpty(title)) {
            title = msg;
            msg = "";
        }

        dialog = new AlertDialogBuilder(ctx).create()
            .setTitle(title)
            .setMessage(msg)
            .setPositiveButton(okText, mOkListener)
            .setNegativeButton(baseNagativeBtnText, mNagativeListener);
        dialog.setCanceledOnTouchOutside(cancelOutSide);
        dialog.show();
    }

    public void showToast(Activity ctx, String msg, int duration) {
        // A null context or empty text skips the toast silently.
        if (ctx != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(ctx, msg, duration).show();
        }
    }

    /**
     * Uses Toast.LENGTH_LONG as the default duration.
     */
    public void showToast(Activity ctx, String msg) {
        showToast(ctx, msg, Toast.LENGTH_LONG);
    }

    public void showLoading(Activity ctx, String msg) {
        mLoadingHelper.show(ctx, msg);
    }

    public void showLoading(Activity ctx, String msg, LoadingDialogHelper.LoadingCancelCallback cancelCallback) {
        mLoadingHelper.showCancellable(ctx, msg, cancelCallback);
    }

    public void dismissLoading() {
        mLoadingHelper.dismiss();
    }

    public void showListDialog(Activity ctx, String title, String msg, List<ListItem> items,
        ListPickerDialog.ListPickerListener mPickerlistener) {
        // Delegates with adaptHeight set to false.
        showListDialog(ctx, title, msg, items, mPickerlistener, false);
    }

    public void showListDialog(Activity ctx, String title, String msg, List<ListItem> items,
        ListPickerDialog.ListPickerListener mPickerlistener, boolean adaptHeight) {

        // Unlike showConfirmDialog, this has no null check, so ctx must be non-null.
        if (ctx.isFinishing()) {
            return;
        }

        ListPickerDialog listDialog = new ListPickerDialog(ctx);
        listDialog.setTitle(title);
        listDialog.setHeaderAndItems(msg, items);

        listDialog.setListener(mPickerlistener);
        // The adaptHeight flag is passed as the argument to setCheckable.
        listDialog.setCheckable(adaptHeight);
        listDialog.show();
    }
}
