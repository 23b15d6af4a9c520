package com.bradeno.tradedriver.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An input with a clear button; the same widget as the account library's ClearEditorText.
 */
public class ClearEditorText extends com.bradeno.pratylibrary.view.ClearEditorText {

    public ClearEditorText(Context context) {
        super(context);
    }

    public ClearEditorText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditorText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
