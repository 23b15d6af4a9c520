package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 会员库页面共用的加载框：同一时间只显示一个，再次 show 时先关闭上一个。
 */
public class LoadingDialog {

    private static ProgressDialog dialog;

    public static void show(Context context, String message, DialogInterface.OnCancelListener cancelListener) {
        dismiss();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelListener != null);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
    }

    /**
     * Not cancelable by the user.
     */
    public static void show(Context context, String message) {
        show(context, message, null);
    }

    public static void showLoading(Context context, String message, DialogInterface.OnCancelListener cancelListener) {
        show(context, message, cancelListener);
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public static void hide() {
        dismiss();
    }
}
