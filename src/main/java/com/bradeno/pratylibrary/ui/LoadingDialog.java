/*
 * Static gate over loading dialogs: current tracks the one on screen, show closes it before
 * opening another, and dismiss or hide clear it. Inside a BaseActivity the page's own helper is
 * reused; any other context gets a fresh helper.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.view.LoadingDialogHelper;

/**
 * 会员库页面共用的加载框：页面自己的加载框（BaseActivity.helper），同一时间只显示一个，再次 show 时先关闭上一个。
 * A screen's callbacks may close it through the helper or through this class.
 */
public class LoadingDialog {

    /**
     * Null while nothing is shown; one static slot shared by every screen.
     */
    private static LoadingDialogHelper current;

    public static void show(Context context, String message, final DialogInterface.OnCancelListener cancelListener) {
        dismiss();
        current = context instanceof BaseActivity ? ((BaseActivity) context).helper : new LoadingDialogHelper();
        if (cancelListener == null) {
            current.show(context, message);
        } else {
            current.showCancellable(context, message, new LoadingDialogHelper.LoadingCancelCallback() {
                @Override
                public void onCancelled() {
                    // The helper's callback has no dialog to pass, so the listener receives null.
                    cancelListener.onCancel(null);
                }
            });
        }
    }

    /**
     * Not cancelable by the user.
     */
    public static void show(Context context, String message) {
        show(context, message, null);
    }

    /**
     * Same as the three-argument show.
     */
    public static void showLoading(Context context, String message, DialogInterface.OnCancelListener cancelListener) {
        show(context, message, cancelListener);
    }

    public static void dismiss() {
        if (current != null) {
            current.dismiss();
            // Cleared so that a second dismiss does nothing.
            current = null;
        }
    }

    /**
     * Same as dismiss.
     */
    public static void hide() {
        dismiss();
    }
}
