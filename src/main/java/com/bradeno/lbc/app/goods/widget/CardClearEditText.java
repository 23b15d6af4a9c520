/*
 * Regroups the text after every edit: it strips spaces, inserts a space after each run of four
 * characters, writes the result back into the same Editable, and then passes the text to the
 * listener. The clear-icon switch works by filtering every setClearIconVisible call that reaches
 * this class.
 */
package com.bradeno.lbc.app.goods.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import com.bradeno.lbc.component.view.ClearEditText;

/**
 * 银行卡号输入框：输入时每 4 位数字之间加一个空格（取值时去掉空格），每次变化通知监听者；
 * 清除图标可以关掉。
 */
public class CardClearEditText extends ClearEditText {

    public interface OnTextChangeListener {
        void onTextChanged(String text);
    }

    private OnTextChangeListener textChangeListener;
    private boolean showClearIcon = true;
    /**
     * Set around s.replace, which notifies the text watchers again and re-enters afterTextChanged;
     * the nested call returns at once, so the text is not reformatted twice.
     */
    private boolean formatting;

    public CardClearEditText(Context context) {
        super(context);
    }

    public CardClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardClearEditText(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    public void setShowClearIcon(boolean show) {
        showClearIcon = show;
        if (!show) {
            setClearIconVisible(false);
        }
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }

    @Override
    protected void setClearIconVisible(boolean visible) {
        // ANDs each request with showClearIcon, so while it is false the icon stays hidden. After
        // showClearIcon is turned back on, the icon appears only at the next
        // setClearIconVisible(true) call.
        super.setClearIconVisible(visible && showClearIcon);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String digits = s.toString().replaceAll(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Example: "123456789" becomes "1234 5678 9". A space typed or deleted by hand is
            // undone, because grouping depends only on how many non-space characters there are.
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        // Replacing only when the text differs skips a needless write, and the extra watcher pass
        // that write would cause, once the text is already grouped.
        if (!grouped.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), grouped);
            formatting = false;
        }
        if (textChangeListener != null) {
            // The listener gets the grouped text with its spaces, e.g. "1234 5". It is skipped
            // during the nested pass, so it fires once per edit.
            textChangeListener.onTextChanged(s.toString());
        }
    }
}
