/*
 * A row holding a left text and a right text, inflated from one layout and configured from XML
 * attributes in the constructor. After that, each setter passes its value straight to one of the
 * two text views.
 */
package com.bradeno.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LJLeftRightTextView extends RelativeLayout {

    private TextView leftText;
    private TextView rightText;

    public LJLeftRightTextView(Context context) {
        this(context, null);
    }

    public LJLeftRightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LJLeftRightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.pt_left_right_text_view, this, true);
        leftText = (TextView) findViewById(AppResources.IdRes.left_text);
        rightText = (TextView) findViewById(AppResources.IdRes.right_text);

        // Every attribute is read before recycle, since the TypedArray may not be used afterwards;
        // the values are applied to the views only after that.
        TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.StyleableRes.LJLeftRightTextView);
        String leftValue = ta.getString(AppResources.StyleableRes.LJLeftRightTextView_left_text);
        // Sizes are plain integers defaulting to 16 and go to setTextSize(float), which reads them
        // as sp, so a value of 14 gives 14sp.
        int leftSize = ta.getInt(AppResources.StyleableRes.LJLeftRightTextView_left_textSize, 16);
        ColorStateList leftColors = ta.getColorStateList(AppResources.StyleableRes.LJLeftRightTextView_left_textColor);

        String rightValue = ta.getString(AppResources.StyleableRes.LJLeftRightTextView_right_text);
        int rightSize = ta.getInt(AppResources.StyleableRes.LJLeftRightTextView_right_textSize, 16);
        ColorStateList rightColors = ta.getColorStateList(AppResources.StyleableRes.LJLeftRightTextView_right_textColor);
        boolean alignRight = ta.getBoolean(AppResources.StyleableRes.LJLeftRightTextView_right_text_alignRight, true);
        boolean singleLine = ta.getBoolean(AppResources.StyleableRes.LJLeftRightTextView_right_text_single_line, false);
        ta.recycle();
        leftText.setText(leftValue);
        leftText.setTextSize(leftSize);
        // A colour is applied only when its attribute is present, so a missing colour keeps
        // whatever the layout set.
        if (leftColors != null) {
            leftText.setTextColor(leftColors);
        }
        rightText.setTextSize(rightSize);
        if (rightColors != null) {
            rightText.setTextColor(rightColors);
        }
        rightText.setText(rightValue);
        // When right_text_alignRight is false, the right text gets Gravity.RIGHT. When it is true
        // or missing, the layout's own gravity is left as it is.
        if (!alignRight) {
            rightText.setGravity(Gravity.RIGHT);
        }
        // Applied on every construction and defaults to false, which turns single-line mode off
        // for the right text.
        rightText.setSingleLine(singleLine);
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setLeftTextResource(int textResId) {
        leftText.setText(textResId);
    }

    public void setLeftText(CharSequence text) {
        leftText.setText(text);
    }

    public void setLeftTextColor(int textColor) {
        leftText.setTextColor(textColor);
    }

    public void setLeftTextSize(float textSize) {
        // As with setTextSize(float), the value is taken in sp.
        leftText.setTextSize(textSize);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public void setRightTextResource(int textResId) {
        rightText.setText(textResId);
    }

    public void setRightText(CharSequence text) {
        rightText.setText(text);
    }

    public void setRightTextColor(int textColor) {
        rightText.setTextColor(textColor);
    }

    public void setRightTextSize(float textSize) {
        rightText.setTextSize(textSize);
    }

    /**
     * Replaces the right text's gravity outright, including any Gravity.RIGHT the constructor set.
     */
    public void setRightGravity(int gravity) {
        rightText.setGravity(gravity);
    }

}
