/*
 * Keeps GoodsTypeActivity's controls in step with editText. Each change enables or disables the ok
 * button and the clear icon, judged on the trimmed text, and recomputes maxLen. The counter shows
 * maxLength before a change and maxLen after it, so it settles on the remaining room.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import tf56.tradedriver.test.R;

class GoodsTypeTextWatcher implements TextWatcher {
    final GoodsTypeActivity activity;

    GoodsTypeTextWatcher(GoodsTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start,
                              final int before, final int count) {
        if (this.activity.editText != null) {
            if (this.activity.editText.getText().toString().trim().length() > 0) {
                this.activity.okView.setOnClickListener(this.activity);
                this.activity.editText.setClearVisible(true);
                this.activity.okView.setVisibility(View.VISIBLE);
                this.activity.okView.setBackgroundResource(R.Drawable2.okButtonEnabled);
            } else {
                this.activity.okView.setOnClickListener(null);
                this.activity.editText.setClearVisible(false);
                this.activity.okView.setBackgroundResource(R.Drawable2.okButtonDisabled);
            }
            // The untrimmed length is used, so spaces count; if maxLength were 20, the text "ab "
            // would give maxLen 17.
            this.activity.maxLen = GoodsTypeActivity.maxLength - this.activity.editText.getText().length();
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start,
                                  final int count, final int after) {
        activity.countView.setText("还可输入" + GoodsTypeActivity.maxLength + "个字");
    }

    @Override
    public void afterTextChanged(final Editable text) {
        this.activity.countView.setText("还可输入" + this.activity.maxLen + "个字");
    }
}
