/*
 * An EditText that watches its own focus and text to put the clear icon in, or take it out of, the
 * right compound drawable slot. setClearIconVisible is the one place that writes this slot, and it
 * also applies the clearEnabled switch. On ACTION_UP inside the icon's box, onTouchEvent empties
 * the input. The change then reaches onTextChanged, which hides the icon when the field has focus.
 */
package com.bradeno.pratylibrary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bradeno.pratylibrary.R;

/**
 * Input with a tap-to-clear icon in the right compound drawable slot, shown while the input has
 * focus and holds text. setClearEnabled(false) keeps the icon away altogether (read-only fields).
 */
public class ClearEditorText extends EditText implements View.OnFocusChangeListener, TextWatcher {
    private Drawable clearDrawable;
    private boolean clearEnabled = true;

    public ClearEditorText(Context context) {
        this(context, null);
    }

    public ClearEditorText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditorText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A right drawable set in XML is kept as the clear icon.
        clearDrawable = getCompoundDrawables()[2];
        // Without a right drawable from XML, the library's clear_icon is used.
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.clear_icon);
        }
        // setCompoundDrawables needs explicit bounds; this height is also the one the touch test
        // uses.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // Starts hidden; the icon appears only once the field has focus and text.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * A tap on the icon empties the input.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The horizontal hit box spans the right drawable area inside the plain padding. For
            // example, width 300, total right padding 60 and right padding 10 accept x between 240
            // and 290.
            boolean inX = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            int height = getCompoundDrawables()[2].getBounds().height();
            // The drawable is centred vertically, so the hit band starts halfway through the spare
            // height. A height of 100 with a 40-pixel icon gives a band from 30 to 70.
            int margin = (getHeight() - height) / 2;
            boolean inY = event.getY() > margin && event.getY() < margin + height;
            if (inX && inY) {
                setText("");
            }
        }
        // The event always reaches EditText as well, so focus and caret handling still happen on a
        // tap of the icon.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus hides the icon even when text remains.
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable right = visible && clearEnabled ? clearDrawable : null;
        // The other three slots are reread and kept; only the right one changes.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    public void setClearVisible(boolean visible) {
        setClearIconVisible(visible);
    }

    public void setClearEnabled(boolean enabled) {
        this.clearEnabled = enabled;
        // Re-enabling shows the icon only under the same focus-and-text rule.
        setClearIconVisible(enabled && hasFocus() && getText().length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text set while the field is unfocused, for example from code, leaves the icon hidden.
        if (hasFocus()) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
