/*
 * Shows or hides the soft keyboard for one view through InputMethodManager. Null arguments or a
 * missing service make the call do nothing.
 */
package com.bradeno.lbc.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public class KeyboardUtils {

    /**
     * 显示（show 为 true，并让 view 获得焦点）或隐藏 view 的软键盘。
     */
    public static void toggleSoftInput(Context context, View view, boolean show) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (show) {
            // Focus is requested first because showSoftInput only acts on the view that currently
            // has input focus.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding works through the window token, so the view must be attached to a window for
            // this to take effect.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
