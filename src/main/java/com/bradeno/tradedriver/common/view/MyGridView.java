package com.bradeno.tradedriver.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A grid that shows all its rows inside a scrolling page; the same widget as the wallet's
 * MyGridView.
 */
public class MyGridView extends tf56.wallet.component.wallet_grid.MyGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
