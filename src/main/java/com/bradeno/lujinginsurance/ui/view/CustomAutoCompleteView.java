/*
 * Extends an autocomplete text field with a clear icon in its right compound-drawable slot. The
 * icon is shown only while the field has focus and holds text. onFocusChange and onTextChanged
 * keep it in sync, and a touch released over it empties the field. The view registers itself as
 * its own focus listener.
 */
package com.bradeno.lujinginsurance.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.view.View.OnFocusChangeListener;

import com.bradeno.lujinginsurance.R2;

//此类是一个可以清除文字的autoCompleteView的实现
//提供三个构造方法
//第一个构造方法CustomAutoCompleteView(Context context)是在new对象时调用
//第二和第三个构造方法CustomAutoCompleteView(Context context, AttributeSet attrs)，
// CustomAutoCompleteView(Context context, AttributeSet attrs, int defStyle)
//是在inflate布局文件的时候才会用到，自定义一个control时，需要定义这两个构造方法
public class CustomAutoCompleteView extends AutoCompleteTextView implements OnFocusChangeListener {
    private Drawable clearDrawable;
    /**
     * Stays false until the first focus change, so text set earlier, including during
     * construction, leaves the icon hidden.
     */
    private boolean focused;    //判断autoCompleteTextView是否聚焦

    public CustomAutoCompleteView(Context context) {
        this(context, null);
    }

    public CustomAutoCompleteView(Context context, AttributeSet attrs) {
        // 这里构造方法也很重要，不加这个很多属性不能在XML里面定义
        this(context, attrs, android.R.attr.editTextStyle);

    }

    public CustomAutoCompleteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearDrawable();
    }

    /**
     * 初始化clearDrawable图片
     */
    private void initClearDrawable() {
        // Index 2 is the right drawable; an icon given in XML is used in place of the default
        // clear_icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R2.drawable2.clear_icon);
        }
        // Bounds must be set because setCompoundDrawables draws with the drawable's existing
        // bounds.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // The field listens to itself; replacing this listener elsewhere would stop the icon from
        // following focus.
        setOnFocusChangeListener(this);
    }

    /**
     * 监听时间，判断是否是删除事件
     *
     * @重写父类中的方法
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The icon is only in slot 2 while visible, so a hidden icon never clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {

            int x = (int) event.getX();
            // Accepts x only within the right padding area that holds the drawable, between the
            // padding edge and the text edge.
            boolean touchable = x > (getWidth() - getTotalPaddingRight())
                    && (x < ((getWidth() - getPaddingRight())));
            //判断竖直方向的值
            int y = (int) event.getY();
            boolean isInnerWidth = false;
            int drawableHeight = this.getCompoundDrawables()[2].getBounds().height();
            // Accepts y in a band of the icon's height centred vertically, e.g. height 100 and
            // icon 40 give 30 < y < 70.
            isInnerWidth = y > (this.getHeight() - drawableHeight) / 2
                    && y < (this.getHeight() - drawableHeight) / 2 + drawableHeight;

            if (touchable && isInnerWidth) {
                this.setText("");
            }
        }

        // The event still goes to the parent, so normal touch handling such as cursor placement
        // continues after clearing.
        return super.onTouchEvent(event);
    }

    /**
     * 监听焦点变化事件
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (focused && hasFocus) {
            setClearIconVisible(this.getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 文字变化时，聚焦状态下根据是否有文字显示clear图标
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (focused) {
            setClearIconVisible(text.length() > 0);
        }
    }

    /**
     * 设置右侧clear图标
     */
    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        // Rewrites only the right slot and passes the other three drawables back unchanged.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

}
