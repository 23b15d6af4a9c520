/*
 * Compound input row that inflates a label and a ClearEditText, then styles both from the
 * LabelClearEditText XML attributes. It also moves the attribute paddings from the outer layout
 * onto the inner edit text. When labelCharCount is positive, each layout pass resets the edit
 * text's right padding so its text area spans about that many ideograph widths. The widths are
 * measured at the input text size. getEditText exposes the inner field to callers.
 */
package com.bradeno.lbc.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;

public class LabelClearEditText extends RelativeLayout {

    private TextView labelView;
    private ClearEditText editText;
    private String labelText;
    private int labelColor;
    private int labelTextSize;
    private int leftPadding;
    private int rightPadding;
    /**
     * Zero, the default, turns off the per-layout right-padding calculation in onLayout.
     */
    private int labelCharCount = 0;

    public LabelClearEditText(Context context) {
        this(context, null);
    }

    public LabelClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clears the no-draw flag so the ViewGroup's own onDraw is called.
        setWillNotDraw(false);
        // Attaching to this layout must happen before the findViewById calls below, which look up
        // children of the inflated layout.
        LayoutInflater.from(context).inflate(Resources2.Layout.labelClearEditText, this, true);
        labelView = (TextView) findViewById(Resources2.Id.label);
        editText = (ClearEditText) findViewById(Resources2.Id.input);
        initAttributes(context, attrs);
    }

    /**
     * Reads every attribute into locals or fields before recycling the TypedArray, then applies
     * them to the child views.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, Resources2.Styleable.LabelClearEditText);
        labelText = a.getString(Resources2.Styleable.LabelClearEditText_labelText);
        labelColor = a.getColor(Resources2.Styleable.LabelClearEditText_labelColor, DEFAULT_LABEL_COLOR);
        // The default is 14dp in pixels: at density 2.0, 14 * 2.0 gives 28px.
        labelTextSize = a.getDimensionPixelSize(Resources2.Styleable.LabelClearEditText_labelTextSize,
                (int) (14 * getResources().getDisplayMetrics().density));
        int textColor = a.getColor(Resources2.Styleable.LabelClearEditText_textColor, DEFAULT_TEXT_COLOR);
        int hintTextColor = a.getColor(Resources2.Styleable.LabelClearEditText_hintTextColor, DEFAULT_HINT_COLOR);
        int textSize = a.getDimensionPixelSize(Resources2.Styleable.LabelClearEditText_textSize, (int) (16 * getResources().getDisplayMetrics().density));
        boolean singleLine = a.getBoolean(Resources2.Styleable.LabelClearEditText_singleLine, false);
        int background = a.getColor(Resources2.Styleable.LabelClearEditText_background, DEFAULT_BACKGROUND_COLOR);
        int inputType = a.getInt(Resources2.Styleable.LabelClearEditText_inputType, DEFAULT_INPUT_TYPE);
        String hint = a.getString(Resources2.Styleable.LabelClearEditText_hint);
        // The Integer.MAX_VALUE default makes the length filter below impose no practical limit.
        int maxLength = a.getInt(Resources2.Styleable.LabelClearEditText_maxLength, Integer.MAX_VALUE);
        // These two paddings go to the inner edit text and are also subtracted from the outer
        // padding further down.
        rightPadding = a.getDimensionPixelSize(Resources2.Styleable.LabelClearEditText_paddingRight, 0);
        leftPadding = a.getDimensionPixelSize(Resources2.Styleable.LabelClearEditText_paddingLeft, 0);
        labelCharCount = a.getInt(Resources2.Styleable.LabelClearEditText_labelCharCount, 0);
        // The TypedArray must not be read after recycle, which is why all values are copied out
        // first.
        a.recycle();

        labelView.setText(labelText);
        // The size is already in pixels from getDimensionPixelSize, so COMPLEX_UNIT_PX avoids a
        // second density scaling.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX,labelTextSize);
        labelView.setTextColor(labelColor);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        editText.setTextColor(textColor);
        editText.setHintTextColor(hintTextColor);
        editText.setInputType(inputType);
        editText.setBackgroundColor(background);
        // The transformation is captured after setInputType, because setSingleLine replaces the
        // transformation method. Restoring it keeps password masking for password input types.
        TransformationMethod inputTransformation = editText.getTransformationMethod();
        editText.setSingleLine(singleLine);
        if (inputTransformation instanceof PasswordTransformationMethod) {
            editText.setTransformationMethod(inputTransformation);
        }

        editText.setPadding(leftPadding, editText.getPaddingTop(), rightPadding,
                editText.getPaddingBottom());
        editText.setHint(hint);
        // setFilters replaces any existing filters with this single length filter.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        editText.setFilters(filters);
        // The attribute padding moves from the outer layout into the edit text: outer padding 20px
        // with a paddingLeft attribute of 8px leaves 12px outside and 8px inside.
        int paddingLeft = getPaddingLeft() - leftPadding;
        int paddingRight = getPaddingRight() - rightPadding;
        setPadding(paddingLeft, getPaddingTop(), paddingRight, getPaddingBottom());

        // Kept for onLayout, which measures an ideograph at the input size rather than the label
        // size.
        this.inputTextSize = textSize;
    }

    int inputTextSize;

    /**
     * With labelCharCount 0 the edit text keeps the paddings set in initAttributes.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (labelCharCount > 0) {
            // A fresh paint is created on every layout pass, so the measurement always uses the
            // current inputTextSize.
            TextPaint p = new TextPaint();
            p.setTextSize(inputTextSize);
            float hanziSize = p.measureText("一"); // 汉字的宽度
            // Example: a 600px-wide row, a 48px glyph width and labelCharCount 5 give 600 - 5 * 48
            // = 360px of right padding. The field is overwritten each pass, so the result never
            // accumulates.
            rightPadding = (int) (right - left - labelCharCount * hanziSize);
            editText.setPadding(leftPadding, editText.getPaddingTop(), rightPadding,
                    editText.getPaddingBottom());
        }
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Colors used when the matching attribute is absent from the XML.
     */
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#20304b");
    private static final int DEFAULT_HINT_COLOR = Color.parseColor("#c4c9d5");
    private static final int DEFAULT_BACKGROUND_COLOR = Color.WHITE;
    private static final int DEFAULT_INPUT_TYPE = InputType.TYPE_CLASS_TEXT;
    private static final int DEFAULT_LABEL_COLOR = Color.parseColor("#68758e");

}
