/*
 * Focus handler for the owning field's divider: focus makes it use the focused height and a blue
 * paint, while losing focus restores the normal height and a grey paint. Both changes then trigger
 * a redraw.
 */
package com.bradeno.lbc.component.view;

import android.graphics.Color;
import android.view.View;

import com.bradeno.lbc.Resources2;

class FocusChangeListener implements View.OnFocusChangeListener {

    final ClearEditTextWithSubText owner;

    FocusChangeListener(ClearEditTextWithSubText owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The dimension is read again on each focus change and stored in the owner's field,
            // replacing the previous height.
            this.owner.dividerHeight = this.owner.getResources().getDimensionPixelSize(Resources2.DimenRes.dividerHeightFocused);
        } else {
            this.owner.dividerHeight = this.owner.getResources().getDimensionPixelSize(Resources2.DimenRes.dividerHeight);
        }
        this.owner.dividerPaint.setColor(hasFocus ? Color.parseColor("#0093ff") : Color.parseColor("#C3C9D5"));
        // Without this redraw request, the new height and color would not appear until something
        // else invalidates the owner.
        this.owner.postInvalidate();
    }
}
