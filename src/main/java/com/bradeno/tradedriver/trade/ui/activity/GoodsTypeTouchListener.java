/*
 * On any touch of its view, shows GoodsTypeActivity's ok button. It also sets the button's
 * background and click listener from whether the trimmed editText content is empty, using the same
 * rule as the text watcher.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import tf56.tradedriver.test.R;

class GoodsTypeTouchListener implements View.OnTouchListener {
    final GoodsTypeActivity activity;

    GoodsTypeTouchListener(GoodsTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.okView.setVisibility(View.VISIBLE);
        if (this.activity.editText != null) {
            final String content = this.activity.editText.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                this.activity.okView.setBackgroundResource(R.Drawable2.okButtonEnabled);
                this.activity.okView.setOnClickListener(this.activity);
            } else {
                this.activity.okView.setBackgroundResource(R.Drawable2.okButtonDisabled);
                this.activity.okView.setOnClickListener(null);
            }
        }
        // Returning false leaves the touch unconsumed, so the view still handles it normally
        // afterwards.
        return false;
    }
}
