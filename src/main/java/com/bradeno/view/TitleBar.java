package com.bradeno.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Title bar of some screens; an LJTitleBar whose right text is its action button.
 */
public class TitleBar extends LJTitleBar {

    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView getRightButton() {
        return getRightTextView();
    }

    /** enables or disables the right action */
    public void setActionEnabled(boolean enabled) {
        setRightEnabled(enabled);
    }
}
