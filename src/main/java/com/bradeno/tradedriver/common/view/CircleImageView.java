package com.bradeno.tradedriver.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round picture (avatars); the same widget as the square's CircleImageView.
 */
public class CircleImageView extends com.bradeno.square.view.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
