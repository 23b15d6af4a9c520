package com.bradeno.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * Progress dialog of a screen. show(...) puts up one progress dialog with the message (a second
 * show replaces the first); dismiss() closes it. With a listener the dialog can be cancelled by
 * the back key and the listener's onCancel is told; without one it closes only by dismiss().
 */
public class DialogActionHandler {

    /** dialog callbacks; the boolean results are the listener's own */
    public interface ActionListener {
        boolean onCancel(DialogInterface dialog);

        boolean onPositive(DialogInterface dialog, Object userData);

        boolean onNegative(DialogInterface dialog, Object userData);
    }

    /** the same callbacks under the name some screens use */
    public interface Listener extends ActionListener {
    }

    /** the same callbacks under the name some screens use */
    public interface OnDialogListener extends ActionListener {
    }

    private ProgressDialog dialog;

    public DialogActionHandler() {
    }

    public void show(Activity activity, String message) {
        open(activity, message, false, null);
    }

    public void show(Activity activity, String message, final ActionListener listener) {
        open(activity, message, listener != null, listener == null ? null
                : new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        listener.onCancel(dialogInterface);
                    }
                });
    }

    public void showProgress(Activity activity, String message) {
        show(activity, message);
    }

    public void showProgress(Activity activity, String message, ActionListener listener) {
        show(activity, message, listener);
    }

    public void showDialog(Activity activity, String message, ActionListener listener) {
        show(activity, message, listener);
    }

    public void showProcessDialog(Activity activity, String message, ActionListener listener) {
        show(activity, message, listener);
    }

    public void showCancelable(Activity activity, String message,
            DialogInterface.OnCancelListener cancelListener) {
        open(activity, message, true, cancelListener);
    }

    private void open(Activity activity, String message, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        dismiss();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public void dismissDialog() {
        dismiss();
    }
}
