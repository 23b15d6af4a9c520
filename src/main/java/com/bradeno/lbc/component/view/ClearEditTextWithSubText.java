/*
 * A composite field that inflates a layout holding an edit text, a sub text label and a clear
 * button, and draws its own divider under the edit text. Every edit runs afterTextChanged. It
 * shows the clear button only for non-empty text while clearing is enabled, hides the sub text,
 * and passes the new text to the registered TextChangeListener. Clicks on the clear button and the
 * sub text, and focus changes of the edit text, go to helper listener objects that each receive
 * this view.
 */
package com.bradeno.lbc.component.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.util.KeyboardUtils;

/**
 * 可清除内容的EditText
 *
 */
public class ClearEditTextWithSubText extends RelativeLayout implements TextWatcher {

    /**
     * All constructors end here. Field initializers such as clearEnabled and dividerVisible have
     * already run when init is called, because they execute right after the super call returns.
     */
    public ClearEditTextWithSubText(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);

        init(context);
    }

    public ClearEditTextWithSubText(Context context) {
        this(context, null);
    }

    public ClearEditTextWithSubText(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private void init(Context context) {
        this.context = context;
        setWillNotDraw(false);

        // The layout is inflated into this view, so the lookups below search its own children; the
        // ids come from Resources2.ColorRes.
        LayoutInflater.from(context).inflate(Resources2.Layout.clear_edit_text_with_sub_text, this, true);

        this.editText = (EditText) this.findViewById(Resources2.ColorRes.edit_text);
        this.subText = (TextView) this.findViewById(Resources2.ColorRes.sub_text);
        this.clearButton = (ImageView) this.findViewById(Resources2.ColorRes.clear_button);

        this.editText.addTextChangedListener(this);

        // The button starts gone and first appears after a text change produces non-empty text.
        setClearVisible(false);

        setBackgroundResource(0);

        dividerPaint = new Paint();
        dividerPaint.setColor(Color.parseColor("#C3C9D5"));
        dividerPaint.setAntiAlias(true);
        // The divider starts grey at the normal line height resource.
        dividerHeight = getResources().getDimensionPixelSize(Resources2.DimenRes.edit_line_height);

        this.clearButton.setOnClickListener(new ClearClickListener(this));
        this.subText.setOnClickListener(new FocusClickListener(this));

        this.editText.setOnFocusChangeListener(new FocusChangeListener(this));
    }

    EditText editText;

    private ImageView clearButton;

    Paint dividerPaint;

    int dividerHeight;

    protected void setClearVisible(boolean visible) {
        this.clearButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Read only in afterTextChanged, so changing it leaves the button as it is until the text next
     * changes.
     */
    boolean clearEnabled = true;

    public void setClearEnabled(boolean clearEnabled) {
        this.clearEnabled = clearEnabled;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0 && clearEnabled) {
            this.clearButton.setVisibility(View.VISIBLE);
        } else {
            this.clearButton.setVisibility(View.GONE);
        }

        // Any edit wipes the sub text, so a message set through setSubText lasts only until the
        // next change.
        this.setSubText("");

        // The listener is optional; with none set, the notification is skipped.
        if (textListener != null) {
            textListener.onTextEdited(s.toString());
        }
    }

    /**
     * 设置晃动动画
     */
    public void shake() {
        this.setAnimation(createShakeAnimation(5));
    }

    /**
     * 晃动动画
     *
     * @param counts 1秒钟内晃动多少下
     */
    public static Animation createShakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    private TextChangeListener textListener;

    public void setTextListener(TextChangeListener listener) {
        this.textListener = listener;
    }

    public interface TextChangeListener {

        /**
         * 内容被编辑
         */
        void onTextEdited(String text);

    }

    public void setText(String text) {
        editText.setText(text);
        // Moves the cursor to the end of the new text. Setting text also runs afterTextChanged,
        // which clears the sub text.
        editText.setSelection(editText.getText().length());
    }

    public EditText getEditText() {
        return editText;
    }

    Context context;
    private TextView subText;

    public void setSubText(String subText) {
        // Null or empty text hides the label, so an empty string is how a message is dismissed.
        if (!TextUtils.isEmpty(subText)) {
            this.subText.setVisibility(View.VISIBLE);
        } else {
            this.subText.setVisibility(View.GONE);
        }
        this.subText.setText(subText);
    }

    public void setInputType(int type) {
        this.editText.setInputType(type);
    }

    @SuppressLint("NewApi")
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        float left;
        // getX includes any translation of the edit text and needs API 14; older versions fall
        // back to the plain left position.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            left = editText.getX();
        } else {
            left = editText.getLeft();
        }

        // The divider runs from the edit text's left edge to the full width and is dividerHeight
        // pixels tall at the bottom. The flag is read at draw time, so setDividerVisible shows on
        // the next redraw.
        if (dividerVisible)
            canvas.drawRect(left, getHeight() - dividerHeight, getWidth(), getHeight(), dividerPaint);
    }

    public void setFocusWithKeyboard(Context context, boolean visible) {
        KeyboardUtils.toggleSoftInput(context, this.editText, visible);
        // Hiding the keyboard also clears the edit text's focus; showing it requests no focus
        // here.
        if (!visible) {
            this.editText.clearFocus();
        }
    }

    private boolean dividerVisible = true;

    public boolean isDividerVisible() {
        return dividerVisible;
    }

    public void setDividerVisible(boolean visible) {
        this.dividerVisible = visible;
    }

}
