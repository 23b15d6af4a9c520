/*
 * Builds a small notice dialog entirely in code: a rounded, semi-transparent black panel holding
 * one centred white text with an optional icon above it. show posts the dialog itself as a
 * Runnable on a Handler, and run dismisses it 2000 ms later if it is still up.
 */
package com.bradeno.tradedriver.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A short notice in the middle of the screen (a message, optionally with an icon above it) that
 * closes itself after two seconds.
 */
public class MessageDialog extends Dialog implements Runnable {

    /**
     * Milliseconds between show and the automatic close in run.
     */
    private static final long SHOW_TIME = 2000;

    private final Activity activity;

    public MessageDialog(Activity activity, int messageResId) {
        this(activity, messageResId, 0);
    }

    public MessageDialog(Activity activity, int messageResId, int iconResId) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;
        // 16 dp in pixels, truncated: a density of 2.0 gives 32 px, and 1.5 gives 24 px.
        int padding = (int) (16 * density);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xcc makes the black panel about 80% opaque.
        background.setColor(0xcc000000);
        background.setCornerRadius(8 * density);
        content.setBackgroundDrawable(background);

        TextView message = new TextView(activity);
        message.setText(messageResId);
        message.setTextColor(Color.WHITE);
        message.setGravity(Gravity.CENTER);
        // An icon id of 0, as the two-argument constructor passes, means no icon.
        if (iconResId != 0) {
            message.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
            message.setCompoundDrawablePadding(padding / 2);
        }
        content.addView(message);
        setContentView(content);
        if (getWindow() != null) {
            // A transparent window background lets only the rounded panel show.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void show() {
        // On a finishing activity the dialog is neither shown nor is its close scheduled.
        if (activity.isFinishing()) {
            return;
        }
        super.show();
        // new Handler() binds to the calling thread's looper, so show must be called on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(this, SHOW_TIME);
    }

    @Override
    public void run() {
        // The dialog may already be closed or its activity finishing by now; only then is dismiss
        // skipped.
        if (isShowing() && !activity.isFinishing()) {
            dismiss();
        }
    }
}
