package com.bradeno.tradedriver.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling body of the profile pages (own and stranger's), which scroll it back to the top
 * once their lists are filled.
 */
public class SquareScrollView extends ScrollView {

    public SquareScrollView(Context context) {
        super(context);
    }

    public SquareScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
