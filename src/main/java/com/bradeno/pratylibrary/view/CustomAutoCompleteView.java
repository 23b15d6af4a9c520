/*
 * An AutoCompleteTextView that shows a clear icon in its right compound-drawable slot only while
 * it has focus and holds text. Releasing a touch inside that icon empties the text. The
 * constructors all end in initClearDrawable, which picks the icon, hides it and registers the view
 * as its own focus listener. onFocusChange and onTextChanged share the cached hasFocus flag, and
 * both drive setClearIconVisible, which changes only the right slot.
 */
package com.bradeno.pratylibrary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.bradeno.pratylibrary.R;

public class CustomAutoCompleteView extends AutoCompleteTextView
        implements View.OnFocusChangeListener {
    /**
     * 删除按钮的引用
     */
    private Drawable clearDrawable;
    /**
     * 控件是否有焦点
     */
    private boolean hasFocus;

    public CustomAutoCompleteView(Context context) {
        this(context, null);
    }

    public CustomAutoCompleteView(Context context, AttributeSet attrs) {
        // 使用 editTextStyle 作为默认样式
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CustomAutoCompleteView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        initClearDrawable();
    }

    /**
     * init函数，初始化删除按钮
     */
    private void initClearDrawable() {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        clearDrawable = getCompoundDrawables()[2];
        // Falls back to the library icon when no drawableRight was given. Bounds must be set
        // explicitly because setCompoundDrawables draws with each drawable's existing bounds.
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.clear_icon);
        }
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                clearDrawable.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度 - 图标到控件右边的间距
     * - 图标的宽度 和 EditText的宽度 - 图标到控件右边的间距之间，且竖直方向落在图标高度范围内，我们就算点击了图标
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hidden icon leaves the right slot null, so taps on that area do nothing while it
            // is hidden.
            if (getCompoundDrawables()[2] != null) {
                // Horizontal hit test runs from width minus totalPaddingRight to width minus
                // paddingRight. Example: width 400, paddingRight 10, totalPaddingRight 60 gives x
                // strictly between 340 and 390.
                boolean touchable = (int) event.getX() > (getWidth()
                        - getTotalPaddingRight())
                        && ((int) event.getX() < ((getWidth() - getPaddingRight())));
                boolean touchable1 = false;
                int yInt = (int) event.getY();
                int height = getCompoundDrawables()[2].getBounds().height();
                // Treats the icon as vertically centred. Example: view height 100 and icon height
                // 40 give margin 30, so y must be 31 to 69.
                int margin = (getHeight() - height) / 2;
                if (yInt > margin && yInt < margin + height) {
                    touchable1 = true;
                }
                if (touchable && touchable1) {
                    this.setText("");
                }
            }

        }
        // The event still goes to super, so normal cursor and dropdown handling runs even after
        // clearing.
        return super.onTouchEvent(event);
    }

    /**
     * 当焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Cached because onTextChanged has no focus argument.
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 文字变化时，有焦点则根据是否有文字显示清除图标
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (hasFocus) {
            // hasFocus stays false until the first focus change, so text set before then,
            // including during construction, never shows the icon.
            setClearIconVisible(text.length() > 0);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     *
     * @param visible
     */
    public void setClearIconVisible(boolean visible) {
        // The other three compound drawables are passed back unchanged, so only the right slot
        // toggles.
        Drawable right = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

}
