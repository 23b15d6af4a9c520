/*
 * Input row pairing a label with a SpinerTextView: the constructor inflates the two and styles
 * them from the LabelSpinnerTextView attributes. The public methods mostly forward to the spinner.
 * Arrow visibility is handled by swapping the spinner's right compound drawable, which setEditable
 * also toggles together with the spinner's enabled state.
 */
package com.bradeno.lbc.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;

import java.util.List;

public class LabelSpinnerTextView extends RelativeLayout {

    private TextView labelView;
    private SpinerTextView spinner;
    private String labelText;
    private int labelColor;
    private int labelTextSize;

    public LabelSpinnerTextView(Context context) {
        this(context, null);
    }

    public LabelSpinnerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelSpinnerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clears the no-draw flag so the ViewGroup's own onDraw is called.
        setWillNotDraw(false);
        // Inflation must come before the lookups below, which find the label and spinner inside
        // the inflated layout.
        LayoutInflater.from(context).inflate(Resources2.Layout.labelSpinnerTextView, this, true);
        labelView = (TextView) findViewById(Resources2.Id.label);
        spinner = (SpinerTextView) findViewById(Resources2.Id.input);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, Resources2.Styleable.LabelSpinnerTextView);
        labelText = a.getString(Resources2.Styleable.LabelSpinnerTextView_labelText);
        labelColor = a.getColor(Resources2.Styleable.LabelSpinnerTextView_labelColor, DEFAULT_LABEL_COLOR);
        // The default label size is 12dp in pixels, for example 24px at density 2.0.
        labelTextSize = a.getDimensionPixelSize(Resources2.Styleable.LabelSpinnerTextView_labelTextSize,
                                               (int) (12 * getResources().getDisplayMetrics().density));
        String hint = a.getString(Resources2.Styleable.LabelSpinnerTextView_hint);
        // showArrow defaults to true, and only an explicit false changes anything here. Otherwise
        // the spinner keeps whatever right drawable its layout gave it.
        if (!a.getBoolean(Resources2.Styleable.LabelSpinnerTextView_showArrow, true)) {
            setArrowVisible(false);
        }
        a.recycle();
        labelView.setText(labelText);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        labelView.setTextColor(labelColor);
        // An empty or missing hint attribute leaves the spinner's existing hint in place.
        if (!TextUtils.isEmpty(hint)) {
            spinner.setHint(hint);
        }
    }

    /**
     * The left, top and bottom compound drawables are kept, and only the right slot, index 2,
     * receives the arrow or null.
     */
    public void setArrowVisible(boolean visible) {
        Drawable arrow = visible ? getResources().getDrawable(Resources2.Drawable2.spinnerArrow) : null;
        if (arrow != null) {
            // setCompoundDrawables uses each drawable's existing bounds, so the arrow needs bounds
            // set to its intrinsic size or it would draw with empty bounds.
            arrow.setBounds(0, 0, arrow.getIntrinsicWidth(), arrow.getIntrinsicHeight());
        }
        spinner.setCompoundDrawables(spinner.getCompoundDrawables()[0], spinner.getCompoundDrawables()[1], arrow,
                spinner.getCompoundDrawables()[3]);
    }

    /**
     * The spinner wraps each string and shows the entry at selectedIndex when that index is in
     * range.
     */
    public void setItems(List<String> items, int selectedIndex, SpinerTextView.OnItemSelectListener<String> listener) {
        spinner.setItems(items, selectedIndex, listener);
    }

    /**
     * A field that is not editable shows its text without the arrow and opens no choice dialog.
     */
    public void setEditable(boolean editable) {
        spinner.setEnabled(editable);
        // Making the field editable again always restores the arrow, even if the showArrow
        // attribute hid it at creation.
        setArrowVisible(editable);
    }

    public void setDialogTitle(String title) {
        spinner.setDialogTitle(title);
    }

    /**
     * Sets only the displayed text; the spinner's selected item, which the dialog uses to mark the
     * current choice, is not changed.
     */
    public void setSpinnerText(String text) {

        spinner.setText(text);

    }

    /**
     * Label color used when the labelColor attribute is absent.
     */
    private static final int DEFAULT_LABEL_COLOR = Color.parseColor("#0093ff");

}
