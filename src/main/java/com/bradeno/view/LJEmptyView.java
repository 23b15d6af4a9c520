/*
 * Shows an empty-state panel with an icon, a message, a sub-message and an optional action button.
 * The constructor inflates one layout and keeps the first three children in fields, and the button
 * is built only when it is first asked for. The message setters also make their text view visible.
 * Many public methods are aliases that forward to the icon, message or button methods, so either
 * name changes the same child.
 */
package com.bradeno.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LJEmptyView extends RelativeLayout {

    private ImageView iconView;

    private TextView messageView;

    private TextView subMessageView;

    public LJEmptyView(Context context) {
        this(context, null);
    }

    public LJEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LJEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Clears the will-not-draw flag that a ViewGroup carries by default, so the framework runs
        // this view's own drawing pass.
        setWillNotDraw(false);
        // Passing true attaches the layout's children to this RelativeLayout, and the three
        // lookups below depend on that having happened first.
        LayoutInflater.from(context).inflate(
                AppResources.LayoutRes.pt_empty_view, this, true);
        iconView = (ImageView) findViewById(AppResources.IdRes.empty_icon);
        messageView = (TextView) findViewById(AppResources.IdRes.message);
        subMessageView = (TextView) findViewById(AppResources.IdRes.sub_message);

    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public TextView getSubMessageView() {
        return subMessageView;
    }

    public void setIconDrawable(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    public void setIconResource(int resId) {
        iconView.setImageResource(resId);
    }

    public void setMessageResource(int resId) {
        // The message is made visible on every call, even for empty text, so hiding it has to go
        // through getMessageView.
        messageView.setText(resId);
        messageView.setVisibility(VISIBLE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(VISIBLE);
    }

    public void setSubMessageResource(int resId) {
        subMessageView.setVisibility(VISIBLE);
        subMessageView.setText(resId);
    }

    public void setSubMessage(String message) {
        subMessageView.setVisibility(VISIBLE);
        subMessageView.setText(message);
    }


    /**
     * Null until getButton runs, and every button method goes through getButton, so callers never
     * see it unset.
     */
    private TextView actionButton;

    /**
     * The action button under the messages, made on first use and added after the sub-message
     * in the same container.
     */
    public TextView getButton() {
        if (actionButton == null) {
            actionButton = new TextView(getContext());
            // Padding is 10dp vertically and 20dp horizontally; at density 2.0 that gives 20px and
            // 40px.
            int padding = (int) (10 * getResources().getDisplayMetrics().density);
            actionButton.setPadding(padding * 2, padding, padding * 2, padding);
            actionButton.setTextColor(0xff2a7de1);
            // Starts hidden, and setButtonText is what makes it visible.
            actionButton.setVisibility(GONE);
            android.view.ViewParent parent = subMessageView.getParent();
            // If the sub-message sits in a LinearLayout, the button is appended after that
            // layout's existing children. Otherwise it goes straight into this RelativeLayout,
            // centred horizontally and pinned to the bottom edge.
            if (parent instanceof android.widget.LinearLayout) {
                ((android.widget.LinearLayout) parent).addView(actionButton);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.addRule(CENTER_HORIZONTAL);
                params.addRule(ALIGN_PARENT_BOTTOM);
                addView(actionButton, params);
            }
        }
        return actionButton;
    }

    public TextView getActionView() {
        return getButton();
    }

    /** sets the button text; an empty text hides the button */
    public void setButtonText(String text) {
        TextView button = getButton();
        button.setText(text);
        // Null and empty strings both hide the button, but the text is still set first, so the
        // button's text always reflects the last call.
        button.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public void setActionText(String text) {
        setButtonText(text);
    }

    /** the icon, the top of the content */
    public ImageView getContentView() {
        return iconView;
    }

    public void setEmptyText(String message) {
        setMessage(message);
    }

    public void setTipText(String message) {
        setMessage(message);
    }

    public void setImage(Drawable drawable) {
        setIconDrawable(drawable);
    }

    public void setImageDrawable(Drawable drawable) {
        setIconDrawable(drawable);
    }

    public void setImageResource(int resId) {
        setIconResource(resId);
    }

    public void setEmptyImage(int resId) {
        setIconResource(resId);
    }
}
