/*
 * An EditText that shows the platform clear icon, 20dp square, in its right compound-drawable
 * slot. A TextWatcher, the focus callback and setClearEnabled all call updateClearIcon, which
 * decides each time whether the icon should be present. onTouchEvent checks for a release on the
 * icon's area and empties the text. That fires the watcher, and the watcher removes the icon
 * again.
 */
package com.bradeno.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Input with a clear icon at its right end, shown while it is focused and holds text (and
 * clearing is enabled); a tap on the icon empties the input.
 */
public class LJClearEditText extends EditText {

    private Drawable clearIcon;
    /**
     * Starts true; setClearEnabled(false) hides the icon whatever the focus or text.
     */
    private boolean clearEnabled = true;

    public LJClearEditText(Context context) {
        this(context, null);
    }

    public LJClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public LJClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        clearIcon = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables uses the drawable's current bounds, so they must be set here: at
        // density 3 the icon is 60 px square.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        clearIcon.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Sets the starting state, since no focus or text change has fired yet.
        updateClearIcon();
    }

    public void setClearEnabled(boolean enabled) {
        this.clearEnabled = enabled;
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean show = clearEnabled && isFocused() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; left, top and bottom drawables, e.g. from XML, are passed
        // back unchanged.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Counts only a release while the icon is shown, with x past width minus right padding
        // minus icon width. Width 600, padding 30 and a 60 px icon give x > 510. Other touches and
        // releases go to the normal EditText handling.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            // Emptying the text fires afterTextChanged, which removes the icon.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
