/*
 * Builds a settings-style row in code: an icon, a title column with a hidden description, a
 * weighted content area whose first child is an EditText holding the value, an optional right
 * image and an arrow. The value is read-only until setEditable(true). While the row has a click
 * listener it intercepts every touch, so the row handles the tap instead of the EditText. Extra
 * views go into the content area after the value, and the removeView override takes them back out.
 * The constructor reads the title from the layout's android:text, as a string resource or as
 * literal text.
 */
package com.bradeno.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One table row: an icon, the title (with an optional description under it), the value on the
 * right (an EditText that is only editable after setEditable(true)), extra views, a right image
 * and an arrow. The children are built here.
 */
public class LJTableView extends LinearLayout {

    /** status colors of setRightTextStyle / setRightMode: 0 warning, 1 passed, others pending */
    private static final int COLOR_WARNING = 0xffff3b30;
    private static final int COLOR_PASSED = 0xff4caf50;
    private static final int COLOR_PENDING = 0xffff9800;

    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private LinearLayout contentLayout;
    private EditText valueView;
    private ImageView rightImageView;
    private TextView arrowView;

    public LJTableView(Context context) {
        this(context, null);
    }

    public LJTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildViews(context);
        // A row's title may be given in its layout as android:text, a word or a string resource.
        String ns = "http://schemas.android.com/apk/res/android";
        // A resource reference is tried first. A result of 0 means the attribute is literal or
        // absent, so the literal value is used instead; a null there leaves the title unset.
        int titleRes = attrs == null ? 0 : attrs.getAttributeResourceValue(ns, "text", 0);
        CharSequence title = titleRes != 0 ? context.getText(titleRes) : attrs == null ? null : attrs.getAttributeValue(ns, "text");
        if (title != null) {
            titleView.setText(title);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Children are added in a fixed order (icon, title column, content area, right image, arrow),
     * and setRightView swaps the right image by its index in that order.
     */
    private void buildViews(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // A 48dp minimum keeps rows even when they hold only a title.
        setMinimumHeight(dp(48));
        setPadding(dp(15), dp(8), dp(15), dp(8));

        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams(dp(24), dp(24));
        iconParams.rightMargin = dp(10);
        addView(iconView, iconParams);

        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTextColor(0xff333333);
        titleLayout.addView(titleView);
        descView = new TextView(context);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        descView.setTextColor(0xff999999);
        descView.setVisibility(GONE);
        titleLayout.addView(descView);
        // The title column wraps its content, while the content area added next takes the rest of
        // the width through weight 1.
        addView(titleLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(HORIZONTAL);
        contentLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        contentLayout.setPadding(dp(10), 0, 0, 0);
        valueView = new EditText(context);
        valueView.setBackgroundDrawable(null);
        valueView.setPadding(0, 0, 0, 0);
        valueView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        valueView.setTextColor(0xff666666);
        // The value takes the content width left over by any extra views, and its right gravity
        // keeps the text against the right edge.
        contentLayout.addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(contentLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Every row starts read-only.
        setEditable(false);

        rightImageView = new ImageView(context);
        rightImageView.setVisibility(GONE);
        LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageParams.leftMargin = dp(6);
        addView(rightImageView, imageParams);

        arrowView = new TextView(context);
        // The arrow is a text glyph that is visible by default; setArrowVisible(false) removes it
        // along with its space.
        arrowView.setText("\u203A");
        arrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        arrowView.setTextColor(0xffbbbbbb);
        arrowView.setPadding(dp(6), 0, 0, 0);
        addView(arrowView);
    }

    // ---- title ----

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public void setLeftText(String text) {
        titleView.setText(text);
    }

    public void setDescText(String text) {
        descView.setText(text);
        // Null or empty text hides the description, so the title sits alone in the vertically
        // centred column.
        descView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public void setDetailText(String text) {
        setDescText(text);
    }

    public ImageView getIconView() {
        return iconView;
    }

    public void setIconResource(int resId) {
        iconView.setImageResource(resId);
        // Setting an icon also reveals the icon view, which starts GONE.
        iconView.setVisibility(VISIBLE);
    }

    // ---- value ----

    public EditText getRightTextView() {
        return valueView;
    }

    public EditText getContentView() {
        return valueView;
    }

    public EditText getValueView() {
        return valueView;
    }

    public EditText getValueTextView() {
        return valueView;
    }

    public EditText getContentTextView() {
        return valueView;
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public void setRightText(String text) {
        valueView.setText(text);
    }

    public void setValue(String text) {
        setRightText(text);
    }

    public void setValueText(String text) {
        setRightText(text);
    }

    public void setContent(String text) {
        setRightText(text);
    }

    public void setContentText(String text) {
        setRightText(text);
    }

    /** the value can be typed in (true) or only shown (false) */
    public void setEditable(boolean editable) {
        // Focus, click and long-click are switched together, so a read-only value cannot take
        // focus, open the keyboard or show its selection menu.
        valueView.setFocusable(editable);
        valueView.setFocusableInTouchMode(editable);
        valueView.setClickable(editable);
        valueView.setCursorVisible(editable);
        valueView.setLongClickable(editable);
    }

    /** A row with a handler takes the tap wherever it lands: the value's EditText would keep it. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Without a click listener nothing is intercepted, so an editable value still receives its
        // own touches.
        return hasOnClickListeners();
    }

    /** colors the value by status: 0 warning, 1 passed, any other pending */
    public void setRightTextStyle(int style) {
        setRightTextStyle(valueView, style);
    }

    public void setRightTextStyle(TextView textView, int style) {
        // The style is mapped as 0 to COLOR_WARNING, 1 to COLOR_PASSED, and 2 or -1 to
        // COLOR_PENDING. The overload accepts any TextView, such as an extra view.
        textView.setTextColor(style == 0 ? COLOR_WARNING : style == 1 ? COLOR_PASSED : COLOR_PENDING);
    }

    public void setRightMode(int mode) {
        setRightTextStyle(valueView, mode);
    }

    /** adds a view after the value */
    public void addExtraView(TextView view) {
        // Extra views are appended after the value inside the content area, so they sit before the
        // right image and the arrow.
        contentLayout.addView(view);
    }

    @Override
    public void removeView(View view) {
        // Views in the content area are not direct children of the row, so this check sends them
        // to their real parent; anything else goes to the normal removal.
        if (view != null && view.getParent() == contentLayout) {
            contentLayout.removeView(view);
        } else {
            super.removeView(view);
        }
    }

    // ---- right ----

    public ImageView getRightImageView() {
        return rightImageView;
    }

    /** shows the image view in place of the right image */
    public void setRightView(ImageView view) {
        // The index is read before removal, so the new view takes the old one's place between the
        // content area and the arrow.
        int index = indexOfChild(rightImageView);
        // The view is detached from any earlier parent first, because addView throws for a view
        // that already has a parent.
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        // Calls super directly, bypassing this class's removeView routing, since the right image
        // is a direct child.
        super.removeView(rightImageView);
        // The field is updated so that later getRightImageView calls and swaps use the new view,
        // which keeps its own visibility.
        rightImageView = view;
        addView(view, index);
    }

    public View getArrowView() {
        return arrowView;
    }

    public View getIndicatorView() {
        return arrowView;
    }

    public void setArrowVisible(boolean visible) {
        arrowView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setShowArrow(boolean visible) {
        setArrowVisible(visible);
    }
}
