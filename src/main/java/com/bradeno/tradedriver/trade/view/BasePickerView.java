package com.bradeno.tradedriver.trade.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Base of the bottom picker dialogs: a dialog at the bottom of the screen whose content is titleBar,
 * the group a picker inflates its layout into.
 */
public class BasePickerView {
    protected final ViewGroup titleBar;
    private final Dialog dialog;

    public BasePickerView(Context context) {
        titleBar = new FrameLayout(context);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(titleBar);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public View findViewById(int id) {
        return titleBar.findViewById(id);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
