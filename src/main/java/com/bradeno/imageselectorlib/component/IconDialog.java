/*
 * Self-closing notice dialog built in code. The constructor lays out an icon and a text in a
 * vertical panel on a translucent black rounded background, and show() schedules the dismissal on
 * the main looper.
 */
package com.bradeno.imageselectorlib.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Short notice: an icon over a text on a dark rounded panel, closed by itself after 1.5 s or by
 * a tap outside.
 */
public class IconDialog extends Dialog {

    private static final long SHOW_MILLIS = 1500;

    public IconDialog(Context context, int textRes, int iconRes) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are dp values turned into pixels with the display density: at a density of 3 the
        // padding is 60 px and the corner radius 24 px.
        int padding = (int) (20 * density);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xcc000000);
        background.setCornerRadius(8 * density);
        panel.setBackgroundDrawable(background);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        panel.addView(icon);
        TextView text = new TextView(context);
        text.setText(textRes);
        text.setTextColor(Color.WHITE);
        text.setPadding(0, padding / 2, 0, 0);
        panel.addView(text);
        setContentView(panel);
        setCanceledOnTouchOutside(true);
        if (getWindow() != null) {
            // A transparent window background lets only the rounded panel show, without the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void show() {
        super.show();
        // The isShowing check makes the timer do nothing when the dialog has already been closed
        // by a tap outside.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }, SHOW_MILLIS);
    }
}
