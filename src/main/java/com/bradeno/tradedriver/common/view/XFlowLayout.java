package com.bradeno.tradedriver.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A layout that places its children in rows, wrapping to the next row when one is full; the same
 * widget as the insurance pages' XFlowLayout.
 */
public class XFlowLayout extends com.bradeno.lujinginsurance.ui.view.XFlowLayout {

    public XFlowLayout(Context context) {
        super(context);
    }

    public XFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
