/*
 * Builds an alert dialog's whole view tree in code and keeps the parts in fields for the setters
 * to change. Every setter goes through dialog(), which builds the tree on first use, so builder()
 * need not come first. Calling builder() or any alias again replaces the dialog and drops all
 * earlier settings. show() fills in the default button, sets the divider, and shows the dialog
 * unless the Activity is finishing.
 */
package com.bradeno.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Alert dialog with a title, a message (or a custom view) and up to two buttons, built in
 * code. builder()/init()/create()/build()/prepare() start a new dialog; the setters return this
 * so they chain. A button runs its listener (may be null) and closes the dialog. A dialog given
 * no button gets one "确定" button that closes it.
 */
public class AlertDialogBuilder {

    /**
     * Used for all views, dp sizes and resources; when it is an Activity, show() checks whether
     * that Activity is finishing.
     */
    protected final Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView messageView;
    private LinearLayout contentLayout;
    private TextView positiveButton;
    private TextView negativeButton;
    private View buttonDivider;
    /**
     * Reset by builder(), set by the button setters, and read by show() to pick the default button
     * and divider visibility.
     */
    private boolean hasPositive;
    private boolean hasNegative;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    private int dp(float value) {
        // Truncates: 8dp at density 2.75 is 22 px, not 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /** starts a new dialog */
    public AlertDialogBuilder builder() {
        // The older dialog object is replaced, not dismissed; dismiss() and isShowing() afterwards
        // refer only to the new one.
        hasPositive = false;
        hasNegative = false;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        // Rounded white card; the window background is made transparent further down so the
        // corners show.
        root.setBackgroundDrawable(background);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(0xff333333);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dp(16), dp(16), dp(16), 0);
        // Stays hidden until setTitle gets non-empty text.
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setPadding(dp(16), dp(16), dp(16), dp(16));
        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setTextColor(0xff666666);
        messageView.setGravity(Gravity.CENTER);
        contentLayout.addView(messageView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(contentLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(0xffdddddd);
        // The 1 here is one raw pixel, not dp.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = newButton(0xff666666);
        // Width 0 and weight 1 share the row equally between the buttons; a GONE button takes no
        // space, so a single visible button fills the row.
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(0xffdddddd);
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        positiveButton = newButton(0xff2a7de1);
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // 80% of the screen width, e.g. 864 px on a 1080 px screen.
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
            window.setAttributes(params);
        }
        return this;
    }

    private TextView newButton(int color) {
        TextView button = new TextView(context);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        // Both buttons stay hidden until bindButton makes one visible.
        button.setVisibility(View.GONE);
        return button;
    }

    private Dialog dialog() {
        if (dialog == null) {
            builder();
        }
        return dialog;
    }

    public AlertDialogBuilder init() {
        return builder();
    }

    public AlertDialogBuilder create() {
        return builder();
    }

    public AlertDialogBuilder build() {
        return builder();
    }

    public AlertDialogBuilder prepare() {
        return builder();
    }

    public AlertDialogBuilder setTitle(String title) {
        dialog();
        titleView.setText(title);
        // Null or empty text hides the title line again.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    /** colorRes: a color resource */
    public AlertDialogBuilder setTitleColor(int colorRes) {
        dialog();
        // getColor takes a resource id; an ARGB value here would fail the resource lookup with
        // Resources.NotFoundException.
        titleView.setTextColor(context.getResources().getColor(colorRes));
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        dialog();
        messageView.setText(message);
        return this;
    }

    public AlertDialogBuilder setMsg(String message) {
        return setMessage(message);
    }

    /** shows the view in place of the message */
    public AlertDialogBuilder setView(View view) {
        dialog();
        // This also removes messageView, so setMessage after setView changes text that is no
        // longer shown.
        contentLayout.removeAllViews();
        // A View can have only one parent; adding it while still attached elsewhere would throw
        // IllegalStateException.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        contentLayout.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        dialog();
        hasPositive = true;
        // Empty text falls back to the default label; a second call replaces the text and the
        // listener.
        bindButton(positiveButton, TextUtils.isEmpty(text) ? "确定" : text, listener);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        dialog();
        hasNegative = true;
        bindButton(negativeButton, TextUtils.isEmpty(text) ? "取消" : text, listener);
        return this;
    }

    private void bindButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first and the dialog then always closes, so a listener cannot
                // keep it open.
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        dialog().setCancelable(cancelable);
        return this;
    }

    public AlertDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        dialog().setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        Dialog d = dialog();
        // The default button is added even if the Activity check below then skips showing.
        if (!hasPositive && !hasNegative) {
            setPositiveButton("确定", null);
        }
        buttonDivider.setVisibility(hasPositive && hasNegative ? View.VISIBLE : View.GONE);
        // On a finishing Activity the dialog is built but never shown.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        d.show();
    }

    public void showDialog() {
        show();
    }

    public void dismiss() {
        // The dialog object is kept, so a later show() shows it again with the same settings.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
