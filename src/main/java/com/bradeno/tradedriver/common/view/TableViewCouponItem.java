/*
 * Builds a horizontal row entirely in code, without a layout file. init creates the child views in
 * a fixed left-to-right order and keeps a reference to each, and the getters and setters then act
 * on those references. The middle column takes all the spare width, which keeps the right-hand
 * texts packed at the end. Setters only change text or visibility; callers use the getters for
 * anything else, such as styling or an icon image.
 */
package com.bradeno.tradedriver.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of the payment pages for a coupon or package choice: an icon and title on the left, the
 * chosen label and a hint in the middle, and on the right a count badge, the coupon count, the
 * coupon choice, the value and a trailing text.
 */
public class TableViewCouponItem extends LinearLayout {

    /**
     * Starts GONE, so an unused icon takes no space until a caller makes it visible through
     * getLeftIconView.
     */
    private ImageView leftIconView;
    private TextView leftTextView;
    private TextView selectLabel;
    private TextView hintView;
    private TextView countView;
    private TextView couponCountView;
    private TextView couponSelView;
    private TextView valueView;
    private TextView rightTextView;

    public TableViewCouponItem(Context context) {
        super(context);
        init(context);
    }

    public TableViewCouponItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TableViewCouponItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor calls this after super, so all child views exist before any setter can
     * run. The order of the addView calls is the order on screen.
     */
    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);

        leftIconView = new ImageView(context);
        leftIconView.setVisibility(GONE);
        addView(leftIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        leftTextView = addText(context, 0);

        LinearLayout middle = new LinearLayout(context);
        middle.setOrientation(VERTICAL);
        selectLabel = new TextView(context);
        hintView = new TextView(context);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        middle.addView(selectLabel);
        middle.addView(hintView);
        // Width 0 with weight 1 makes this column take whatever width is left after the other
        // views are measured.
        LayoutParams middleParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        middleParams.leftMargin = dp(8);
        addView(middle, middleParams);

        // The count badge starts hidden and appears only after setCountVisible(true). The other
        // right-hand texts are visible from the start but empty.
        countView = addText(context, dp(4));
        countView.setVisibility(GONE);
        couponCountView = addText(context, dp(4));
        couponSelView = addText(context, dp(4));
        valueView = addText(context, dp(4));
        rightTextView = addText(context, dp(4));
    }

    /**
     * The view joins this row at once, so the order of the calls decides its position.
     */
    private TextView addText(Context context, int leftMargin) {
        TextView text = new TextView(context);
        text.setTextColor(Color.DKGRAY);
        text.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = leftMargin;
        addView(text, params);
        return text;
    }

    /**
     * Truncates toward zero: 12 dp at density 1.5 gives 18 px, and 1 dp at density 0.75 gives 0
     * px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public ImageView getLeftIconView() {
        return leftIconView;
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public void setLeftText(String text) {
        leftTextView.setText(text);
    }

    /**
     * Same as setLeftText.
     */
    public void setTitle(String title) {
        setLeftText(title);
    }

    public TextView getSelectLabel() {
        return selectLabel;
    }

    public void setSelectLabelText(String text) {
        selectLabel.setText(text);
    }

    public void setLabel(String text) {
        setSelectLabelText(text);
    }

    public TextView getHintView() {
        return hintView;
    }

    public TextView getCountView() {
        return countView;
    }

    /**
     * Shows the number as plain text with no cap. Visibility is set separately through
     * setCountVisible.
     */
    public void setCount(int count) {
        countView.setText(String.valueOf(count));
    }

    public void setCountVisible(boolean visible) {
        countView.setVisibility(visible ? VISIBLE : GONE);
    }

    public TextView getCouponCountView() {
        return couponCountView;
    }

    public TextView getCouponSelView() {
        return couponSelView;
    }

    public void setCouponSelText(String text) {
        couponSelView.setText(text);
    }

    public TextView getValueView() {
        return valueView;
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
    }

    public void setRightTextVisible(boolean visible) {
        rightTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * A disabled row neither reacts to taps nor looks active.
     */
    public void setItemEnabled(boolean enabled) {
        setEnabled(enabled);
        setClickable(enabled);
        // Alpha 0.5 dims the whole row, children included, while it is disabled. Enabling the row
        // again restores full opacity.
        setAlpha(enabled ? 1f : 0.5f);
    }
}
