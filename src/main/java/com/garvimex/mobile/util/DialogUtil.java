/*
 * Shows a one-button confirm dialog with a given message through a lazily created shared instance;
 * show does the same as showMessage.
 */
package com.garvimex.mobile.util;

import android.content.Context;

import com.garvimex.mobile.widget.ConfirmDialog;

/**
 * Message dialogs of the ETC screens.
 */
public class DialogUtil {

    private static DialogUtil instance;

    /**
     * synchronized keeps two first callers from creating two instances.
     */
    public static synchronized DialogUtil getInstance() {
        if (instance == null) {
            instance = new DialogUtil();
        }
        return instance;
    }

    /** a message with one button that closes it */
    public void showMessage(Context context, String message) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setMessage(message);
        dialog.setPositiveText("确定");
        dialog.show();
    }

    public void show(Context context, String message) {
        showMessage(context, message);
    }
}
